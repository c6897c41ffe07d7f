/*
 * The main menu. Play opens the game mode screen, more games asks the platform to open the upsell
 * URL, and quit or the cancel key opens the quit dialog.
 */
package dormerix.kartmania;

import dormerix.ui.Label;
import dormerix.ui.Screen;

public final class MainMenuScreen extends MenuPanel
{
	private static final int PLAY = 0;
	private static final int MORE_GAMES = 1;
	private static final int QUIT = 2;

	public MainMenuScreen()
	{
		super(0, 0, Application.screenWidth, Application.screenHeight, true);
		setTitle(new Label(Strings.text("GAME_TITLE")));
		addItem(PLAY, Strings.text("ID_PLAY"));
		// Without upselling this row is left out, so onButton goes by id and not by row.
		if (Application.upsellEnabled) {
			addItem(MORE_GAMES, Strings.text("ID_MORE_GAMES"));
		}
		addItem(QUIT, Strings.text("ID_QUIT"));
		setButtons(GameAssets.okImage, GameAssets.okPressedImage, Strings.text("ID_OK"), GameAssets.cancelImage, GameAssets.cancelPressedImage, Strings.text("ID_QUIT"));
	}

	public final boolean onButton(int buttonId, boolean pressed)
	{
		if (buttonId == PLAY) {
			Screen.setCurrent(new GameModeScreen());
		}
		else if (buttonId == MORE_GAMES) {
			try {
				Application.instance.platformRequest(Application.upsellUrl);
			}
			catch (Exception e) {
				DebugLog.log(4, "Cannot open " + Application.upsellUrl);
			}
		}
		else if (buttonId == QUIT) {
			Screen.setCurrent(new QuitDialog());
		}
		else {
			// The remaining ids, the negative OK and cancel buttons, go to MenuPanel, which runs
			// onConfirm or onCancel.
			return super.onButton(buttonId, pressed);
		}
		return true;
	}

	public final boolean onCancel()
	{
		Screen.setCurrent(new QuitDialog());
		return true;
	}
}
