package dormerix.kartmania;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * The music: 0 plays on the menus, 1 in the race. A device without sound leaves the game silent.
 */
public final class AudioManager
{
	/**
	 * The index is the music id given to play.
	 */
	private static final String[] paths = { "/music_menu.mid", "/music_race.mid" };
	private final Player[] players = new Player[paths.length];
	private Player current = null;
	/** Volume of the current music, 0 to 100. */
	public int volume = 100;

	public void load()
	{
		for (int i = 0; i < paths.length; i++) {
			try {
				// A track that fails to load stays null and play skips it; the other tracks still
				// load.
				players[i] = Manager.createPlayer(getClass().getResourceAsStream(paths[i]), "audio/midi");
				players[i].realize();
				// A loop count of -1 repeats the music until it is stopped.
				players[i].setLoopCount(-1);
			}
			catch (Exception e) {
				DebugLog.log(4, "No sound: " + e);
			}
		}
	}

	/** Stops the current music, and any fade of it, then starts id when sound is on. */
	public void play(int id, PlayerListener listener)
	{
		// Clearing the fade first stops a running fade from changing the volume of the new music.
		SoundFx.fadeMs = 0;
		stop();
		// With sound off nothing plays, and current stays null after stop.
		if (!Strings.soundOn || players[id] == null) {
			return;
		}
		current = players[id];
		try {
			if (listener != null) {
				current.addPlayerListener(listener);
			}
			// Every start is at full volume, whatever level a fade left behind.
			setVolume(100);
			current.start();
		}
		catch (Exception e) {
			DebugLog.log(4, "No sound: " + e);
		}
	}

	public void stop()
	{
		if (current != null) {
			try {
				current.stop();
			}
			catch (Exception e) {
			}
			current = null;
		}
	}

	public void setVolume(int level)
	{
		volume = level;
		// With no music playing, only volume is recorded. A player without a volume control keeps
		// its level.
		VolumeControl control = current == null ? null : (VolumeControl) current.getControl("VolumeControl");
		if (control != null) {
			control.setLevel(level);
		}
	}

	public void release()
	{
		stop();
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null) {
				players[i].close();
				// Players are nulled after close, so play does nothing until load runs again.
				players[i] = null;
			}
		}
	}
}
