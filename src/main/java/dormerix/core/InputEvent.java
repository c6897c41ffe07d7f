package dormerix.core;

/**
 * One key press or release, with the game action the canvas gave its key code.
 */
public final class InputEvent
{
	/** Set by the canvas when its size changes; landscape is wider than tall. */
	static boolean landscape = false;
	/**
	 * gameAction is 0 when the canvas gives the key no action.
	 */
	public final int keyCode;
	public final int gameAction;
	public final boolean pressed;

	public InputEvent(int keyCode, int gameAction, boolean pressed)
	{
		this.keyCode = keyCode;
		this.gameAction = gameAction;
		this.pressed = pressed;
	}

	/**
	 * Only sizeChanged on the canvas sets this.
	 */
	public static boolean isLandscape()
	{
		return landscape;
	}
}
