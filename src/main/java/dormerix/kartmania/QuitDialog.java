/*
 * A yes/no panel as wide as the screen minus the dialog margin on each side. Yes clears the main
 * loop's running flag, so the game thread destroys the MIDlet after its current frame; No returns
 * to the main menu.
 */
package dormerix.kartmania;

import dormerix.ui.Label;
import dormerix.ui.Screen;

// Quit confirmation dialog
public final class QuitDialog extends MenuPanel
{
	public QuitDialog()
	{
		super(UiConfig.dialogX, UiConfig.dialogY, Application.screenWidth - 2 * UiConfig.dialogX, UiConfig.dialogHeight, false);
		updateLayout();
		setTitle(new Label(Application.texts.get(Strings.language, "ID_QUIT")));
		setMessage(Application.texts.get(Strings.language, "ABORT_GAME_TEXT"));
		setButtons(GameAssets.okImage, GameAssets.okPressedImage, Application.texts.get(Strings.language, "ID_YES"), GameAssets.cancelImage, GameAssets.cancelPressedImage, Application.texts.get(Strings.language, "ID_NO"));
	}
	
	public final boolean onCancel()
	{
		Screen.setCurrent(new MainMenuScreen());
		return true;
	}
	
	public final boolean onConfirm()
	{
		Application.stopRunning();
		return true;
	}
}
