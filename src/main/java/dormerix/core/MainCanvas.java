/*
 * Forwards each key and touch callback to InputQueue as an event, with key events stamped with
 * their game action, and passes every key press to CheatCodes as well. The off-screen Graphics is
 * handed to Gfx at construction and again on each size change, which also records the orientation.
 */
package dormerix.core;

import dormerix.gfx.Gfx;
import dormerix.kartmania.CheatCodes;
import dormerix.platform.BaseCanvas;

/**
 * The game's one canvas: turns keys and touches into queued events and hands its off-screen
 * Graphics to Gfx. Mode 3 is the menus, 4 the race.
 */
public final class MainCanvas extends BaseCanvas
{
	private int mode = 3;

	public MainCanvas()
	{
		Gfx.init(this, getGraphics());
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public boolean isInGame()
	{
		return mode == 4;
	}

	private int actionOf(int keyCode)
	{
		try {
			// getGameAction throws IllegalArgumentException for a code that is not a key, so such
			// codes get action 0, which matches none of Canvas's game actions.
			return getGameAction(keyCode);
		}
		catch (IllegalArgumentException e) {
			return 0;
		}
	}

	public void keyPressed(int keyCode)
	{
		InputQueue.addKey(new InputEvent(keyCode, actionOf(keyCode), true));
		CheatCodes.handleKey(keyCode);
	}

	public void keyReleased(int keyCode)
	{
		InputQueue.addKey(new InputEvent(keyCode, actionOf(keyCode), false));
	}

	public void pointerPressed(int x, int y)
	{
		InputQueue.addPointer(new PointerEvent(x, y, PointerEvent.PRESSED));
	}

	public void pointerDragged(int x, int y)
	{
		InputQueue.addPointer(new PointerEvent(x, y, PointerEvent.DRAGGED));
	}

	public void pointerReleased(int x, int y)
	{
		InputQueue.addPointer(new PointerEvent(x, y, PointerEvent.RELEASED));
	}

	public void sizeChanged(int width, int height)
	{
		InputEvent.landscape = width > height;
		Gfx.init(this, getGraphics());
	}
}
