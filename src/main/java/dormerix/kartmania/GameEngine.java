package dormerix.kartmania;

import java.util.Vector;

import javax.microedition.m3g.Group;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.World;

/**
 * The race's M3G world: the camera, what every race shares, and the current race's track and karts.
 */
public final class GameEngine
{
	public World world = null;
	private Vector raceNodes = new Vector();

	public void init()
	{
		world = new World();
		// Camera.load must have run before init.
		world.addChild(Camera.node);
		world.setActiveCamera(Camera.node);
	}

	public void start()
	{
		// add skips a null node.
		add(GameAssets.getObject("AA_CHECKPOINT"));
		for (int i = 0; i < GameAssets.stopLightNodes.length; i++) {
			add(GameAssets.stopLightNodes[i]);
		}
	}

	/** Moves a node into the world: one of a loaded scene still hangs in that scene's world. */
	private void add(Node node)
	{
		if (node != null) {
			// An M3G node can have only one parent, and addChild throws if the node already has
			// one, so the node is taken out of its old group first.
			if (node.getParent() != null) {
				((Group) node.getParent()).removeChild(node);
			}
			world.addChild(node);
		}
	}

	/** Puts a race's nodes, none of them null, in the world in place of the last race's. */
	public void setRaceNodes(Vector nodes)
	{
		for (int i = 0; i < raceNodes.size(); i++) {
			// The last race's nodes are removed before the new ones are added, so a node in both
			// lists ends up in the world.
			world.removeChild((Node) raceNodes.elementAt(i));
		}
		for (int i = 0; i < nodes.size(); i++) {
			add((Node) nodes.elementAt(i));
		}
		raceNodes = nodes;
	}

	public void release()
	{
		world = null;
	}

	/** Cheat 888: the player's current lap is completed at once. */
	public static void runCheat()
	{
		// Does nothing outside a race.
		if (Application.raceState != null) {
			Application.raceState.completeLap();
		}
	}
}
