package dormerix.core;

/**
 * One touch: where, and whether the pointer went down, moved or came up.
 */
public final class PointerEvent
{
	/**
	 * Values of type. MenuPanel.handlePointer fires a button only on RELEASED.
	 */
	public static final int PRESSED = 0;
	public static final int DRAGGED = 1;
	public static final int RELEASED = 2;
	public final int x;
	public final int y;
	public final int type;

	public PointerEvent(int x, int y, int type)
	{
		this.x = x;
		this.y = y;
		this.type = type;
	}
}
