package dormerix.kartmania;

/**
 * What happened once in the current race.
 */
public final class GameFlags
{
	public boolean lastLapShown = false;

	/**
	 * A new instance starts every flag at false for the new race.
	 */
	public static void reset()
	{
		Application.gameFlags = new GameFlags();
	}

	public static void release()
	{
		Application.gameFlags = null;
	}
}
