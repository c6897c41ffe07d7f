/*
 * Prints text to standard output, prefixed by its level in brackets.
 */
package dormerix.kartmania;

public final class DebugLog
{
	public static void log(int level, String text)
	{
		System.out.println("[" + level + "] " + text);
	}
}
