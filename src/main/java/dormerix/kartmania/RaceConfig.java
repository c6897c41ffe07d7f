package dormerix.kartmania;

/**
 * What one race is run on: the track, the laps and how many karts race the player.
 */
public final class RaceConfig
{
	/** What restartGame races; the mode screens set it. */
	public static RaceConfig defaultConfig = new RaceConfig(3);
	/** 0: the player starts last on the grid; 1 (cheat 123): on pole. */
	public static int spawnMode = 0;
	/**
	 * Every race uses this one track and three laps; only the number of opponents varies.
	 */
	public final String track = "AA_100_0_1_506_COM_BRIDGE";
	public final int laps = 3;
	public final int opponents;
	/** Metres a lap. */
	public final float trackLength = 400.0f;

	public RaceConfig(int opponents)
	{
		this.opponents = opponents;
	}
}
