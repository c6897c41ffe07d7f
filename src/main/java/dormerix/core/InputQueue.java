/*
 * Two FIFO queues, one of key events and one of pointer events, that the canvas callbacks fill and
 * the game loop drains. Each queue is read from its head through one shared peek, which returns
 * null on an empty queue and removes the head only when asked. Every Vector access runs inside a
 * method synchronized on the class.
 */
package dormerix.core;

import java.util.Vector;

/**
 * Key and pointer events from the canvas, in arrival order, until the game loop takes them.
 */
public final class InputQueue
{
	private static final Vector keys = new Vector();
	private static final Vector pointers = new Vector();

	/**
	 * removeKey and removePointer discard the head by peeking with remove set, and they do nothing
	 * on an empty queue.
	 */
	private static synchronized Object peek(Vector queue, boolean remove)
	{
		if (queue.isEmpty()) {
			return null;
		}
		Object first = queue.elementAt(0);
		if (remove) {
			queue.removeElementAt(0);
		}
		return first;
	}

	public static synchronized void addKey(InputEvent event)
	{
		keys.addElement(event);
	}

	public static InputEvent peekKey(boolean remove)
	{
		return (InputEvent) peek(keys, remove);
	}

	public static void removeKey()
	{
		peek(keys, true);
	}

	public static synchronized void clearKeys()
	{
		keys.removeAllElements();
	}

	public static synchronized void addPointer(PointerEvent event)
	{
		pointers.addElement(event);
	}

	public static PointerEvent peekPointer(boolean remove)
	{
		return (PointerEvent) peek(pointers, remove);
	}

	public static void removePointer()
	{
		peek(pointers, true);
	}

	public static synchronized void clearPointers()
	{
		pointers.removeAllElements();
	}
}
