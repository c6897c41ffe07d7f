package dormerix.kartmania;

import dormerix.ui.Label;

/**
 * Shown once the demo has run out: buy opens the shop page, and either answer quits.
 */
public final class DemoScreen extends MenuPanel
{
	public DemoScreen()
	{
		super(0, 0, Application.screenWidth, Application.screenHeight, true);
		setTitle(new Label(Strings.text("GAME_TITLE")));
		setMessage(Strings.text("DEMO_EXPIRED_TEXT"));
		setButtons(GameAssets.okImage, GameAssets.okPressedImage, Strings.text("ID_BUY"), GameAssets.cancelImage, GameAssets.cancelPressedImage, Strings.text("ID_QUIT"));
	}

	public final boolean onConfirm()
	{
		try {
			// The shop page is opened first, and the game quits whether or not it opened.
			Application.instance.platformRequest(Application.demoUrl);
		}
		catch (Exception e) {
			DebugLog.log(4, "Cannot open " + Application.demoUrl);
		}
		return onCancel();
	}

	public final boolean onCancel()
	{
		// Either answer ends the game.
		Application.stopRunning();
		return true;
	}
}
