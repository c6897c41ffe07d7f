package dormerix.kartmania;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import dormerix.ui.Label;

/**
 * Asks whether to play sound; yes plays soundPath, loopCount times, and waits delayMs for it to
 * start. Either answer then loads the game and shows the title.
 */
public final class SoundSplash extends MenuPanel
{
	private final String soundPath;
	private final int loopCount;
	private final long delayMs;

	public SoundSplash(String title, String question, int fontIndex, String soundPath, int loopCount, long delayMs)
	{
		// made by startApp, before the game loop has set Application.screenWidth
		super(0, 0, Application.canvas.getWidth(), Application.canvas.getHeight(), true);
		this.fontIndex = fontIndex;
		this.soundPath = soundPath;
		this.loopCount = loopCount;
		this.delayMs = delayMs;
		setTitle(new Label(title));
		setMessage(question);
		setButtons(GameAssets.okImage, GameAssets.okPressedImage, Strings.text("ID_YES"), GameAssets.cancelImage, GameAssets.cancelPressedImage, Strings.text("ID_NO"));
	}

	public final boolean onConfirm()
	{
		// Set before trying, so it stays on even if the sound cannot be played.
		Strings.soundOn = true;
		try {
			Player sound = Manager.createPlayer(getClass().getResourceAsStream(soundPath), "audio/midi");
			sound.setLoopCount(loopCount);
			sound.start();
			// Blocks the caller for delayMs before the game loads.
			Thread.sleep(delayMs);
		}
		catch (Exception e) {
			// Any failure to open or play the sound still goes on to the title.
			DebugLog.log(4, "No sound: " + e);
		}
		return proceed();
	}

	public final boolean onCancel()
	{
		Strings.soundOn = false;
		return proceed();
	}

	private boolean proceed()
	{
		// Both answers load in the same order: settings, then promo settings, then the title.
		Application.instance.loadSettings();
		Application.loadPromoSettings();
		Application.showTitleScreen();
		return true;
	}
}
