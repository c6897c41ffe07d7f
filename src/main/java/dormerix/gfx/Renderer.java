package dormerix.gfx;

import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.World;

import dormerix.kartmania.Camera;

/**
 * Draws an M3G world into the 3D view: its top-left is set by init, its size is the camera's.
 */
public final class Renderer
{
	private static int viewX;
	private static int viewY;

	public static void init(int x, int y)
	{
		viewX = x;
		viewY = y;
	}

	public static void render(World world)
	{
		Graphics3D g3d = Graphics3D.getInstance();
		// The 3D view goes into the same off-screen buffer as the 2D drawing.
		g3d.bindTarget(Gfx.graphics);
		try {
			g3d.setViewport(viewX, viewY, Camera.width, Camera.height);
			g3d.render(world);
		}
		finally {
			// releaseTarget is in finally because a target still bound after an exception would
			// make the next bindTarget throw.
			g3d.releaseTarget();
		}
	}
}
