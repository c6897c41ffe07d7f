package dormerix.platform;

import javax.microedition.lcdui.game.GameCanvas;

/**
 * Full-screen canvas of the platform layer, with the store's answers on bought content.
 */
public abstract class BaseCanvas extends GameCanvas
{
	/** Set by pauseApp and never cleared; startApp returns early on a resume while it is set. */
	public static boolean suspended = false;
	/**
	 * Content A to D as the platform's store reports it bought. No store is reachable, so this
	 * stand-in answers unpaid; only a test sets an entry.
	 */
	public static boolean[] purchased = new boolean[4];

	protected BaseCanvas()
	{
		// false leaves key events delivered to the key handlers, not only polled.
		super(false);
		setFullScreenMode(true);
	}

	public boolean isUnlockedA()
	{
		// Entries 0 to 3 stand for content A to D.
		return purchased[0];
	}

	public boolean isUnlockedB()
	{
		return purchased[1];
	}

	public boolean isUnlockedC()
	{
		return purchased[2];
	}

	public boolean isUnlockedD()
	{
		return purchased[3];
	}
}
