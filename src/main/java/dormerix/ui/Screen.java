package dormerix.ui;

import dormerix.core.InputEvent;
import dormerix.core.PointerEvent;

/**
 * A full screen or dialog that the game loop updates, draws and feeds input to. A screen asks the
 * loop for a switch by setting next.
 */
public abstract class Screen
{
	/**
	 * One current screen for the whole game. It is null during a race, as DemoTest waits for.
	 */
	private static Screen current = null;
	/** Seconds since the screen was made. */
	protected float elapsedTime = 0;
	protected Screen next = null;

	public static void setCurrent(Screen screen)
	{
		current = screen;
	}

	public static Screen getCurrent()
	{
		return current;
	}

	public void preUpdate()
	{
	}

	public void updateLayout()
	{
	}

	public void update(float seconds)
	{
		// Subclasses that override update must call this, since TitleScreen's blinking reads
		// elapsedTime.
		elapsedTime += seconds;
	}

	public abstract void render();

	/** True when the screen used the key. */
	public boolean handleKey(InputEvent event)
	{
		return false;
	}

	/** True when the screen used the touch. */
	public boolean handlePointer(PointerEvent event)
	{
		return false;
	}

	public boolean hasNext()
	{
		return next != null;
	}

	public Screen getNext()
	{
		return next;
	}

	public void onActivate()
	{
	}
}
