package dormerix.kartmania;

public final class SoundFx
{
	/** What is left of the fade-out of the current music, in ms; set at the race finish. */
	public static int fadeMs = 0;

	/** Lowers the volume in step with the time passed, so it reaches 0 as the fade ends, then stops. */
	public static void update(int ms)
	{
		// This branch also covers fadeMs 0, so the division below never divides by zero.
		if (ms >= fadeMs) {
			fadeMs = 0;
			Application.audio.stop();
		}
		else {
			// Scales by the part of the fade left: with 1000 ms left, a 100 ms step keeps 90% of
			// the volume.
			Application.audio.setVolume(Application.audio.volume * (fadeMs - ms) / fadeMs);
			fadeMs -= ms;
		}
	}
}
