/*
 * Asks for the player's name with the on-screen keyboard, starting from the stored name. A
 * non-empty confirmed name is stored and leads to player setup; an empty one opens NameEntryScreen
 * with this dialog passed along. Cancel goes back through a career-mode hint.
 */
package dormerix.kartmania;

import dormerix.ui.Label;
import dormerix.ui.Screen;

// Karting Player Name Dialog
public final class PlayerNameDialog extends TextEntryDialog
{
	public static String playerName = null;
	
	public PlayerNameDialog()
	{
		super(playerName);
		setButtons(GameAssets.okImage, GameAssets.okPressedImage, Application.texts.get(Strings.language, "ID_YES"), GameAssets.backImage, GameAssets.backPressedImage, Application.texts.get(Strings.language, "ID_NO"));
		setTitle(new Label(Application.texts.get(Strings.language, "ID_ENTER_PLAYER_NAME")));
	}
	
	public final boolean onCancel()
	{
		HintDialog.showHint(new PlayerNameDialog(), new GameModeScreen(), HintDialog.MODE_CAREER, "GAME_TYPE_CHAMPIONSHIPS");
		return true;
	}
	
	public final boolean onConfirm()
	{
		if (text.length() > 0)
		{
			playerName = text;
			Screen.setCurrent(new PlayerSetupScreen());
			return true;
		}
		else
		{
			Screen.setCurrent(new NameEntryScreen(false, 0, false, this));
			return true;
		}
	}
}
