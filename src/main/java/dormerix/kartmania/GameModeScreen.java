/*
 * A full-screen menu of the three race modes, each row drawn with its icon, that opens on the mode
 * chosen last. Quick race and time trial set the default race config and restart the game. The
 * championship first shows its hint, which goes on to the player name dialog or back to a new copy
 * of this screen.
 */
package dormerix.kartmania;

import dormerix.ui.Button;
import dormerix.ui.Label;

/**
 * Quick race (0), time trial (1) or championship (2).
 */
public final class GameModeScreen extends MenuPanel
{
	/** The mode selected when the screen opens. */
	public static int selectedMode = 0;

	public GameModeScreen()
	{
		super(0, 0, Application.screenWidth, Application.screenHeight, true);
		setTitle(new Label(Strings.text("ID_PLAY")));
		addItem(0, Strings.text("GAME_TYPE_QUICK_RACE"));
		addItem(1, Strings.text("GAME_TYPE_TIME_TRIAL"));
		addItem(HintDialog.MODE_CAREER, Strings.text("GAME_TYPE_CHAMPIONSHIPS"));
		selectedItem = selectedMode;
		setButtons(GameAssets.okImage, GameAssets.okPressedImage, Strings.text("ID_OK"), GameAssets.backImage, GameAssets.backPressedImage, Strings.text("ID_BACK"));
	}

	public final void drawContent()
	{
		for (int i = 0; i < items.size(); i++) {
			Button item = (Button) items.elementAt(i);
			// Anchor 6 is VCENTER|LEFT, so each icon sits just inside its row's left edge, centred
			// on the row's height. Icons are indexed by row, and the rows are the ids 0 to 2 in
			// order.
			GameAssets.menuSmallImages[i].draw(item.x + 4, item.y + item.height / 2, 6);
		}
	}

	/** A quick race has three opponents, a time trial none; the championship first shows its hint. */
	public final boolean onButton(int buttonId, boolean pressed)
	{
		// Negative ids are the OK and cancel buttons, which MenuPanel handles.
		if (buttonId < 0) {
			return super.onButton(buttonId, pressed);
		}
		selectedMode = buttonId;
		if (buttonId == HintDialog.MODE_CAREER) {
			HintDialog.showHint(new PlayerNameDialog(), new GameModeScreen(), HintDialog.MODE_CAREER, "GAME_TYPE_CHAMPIONSHIPS");
		}
		else {
			RaceConfig.defaultConfig = new RaceConfig(buttonId == 0 ? 3 : 0);
			RaceState.flagF = false;
			Application.instance.restartGame();
		}
		return true;
	}

	public final boolean onCancel()
	{
		Navigator.show(Navigator.MAIN_MENU);
		return true;
	}
}
