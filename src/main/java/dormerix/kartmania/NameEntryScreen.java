/*
 * A dialog sized by UiConfig that says a player name is required. OK and cancel both set next to
 * the screen given at construction.
 */
package dormerix.kartmania;

import dormerix.ui.Label;
import dormerix.ui.Screen;

/**
 * Says that a name is needed, then returns to the screen that asked.
 */
public final class NameEntryScreen extends MenuPanel
{
	private final Screen back;

	public NameEntryScreen(boolean showCancel, int fontIndex, boolean background, Screen back)
	{
		super(UiConfig.dialogX, UiConfig.dialogY, Application.screenWidth - 2 * UiConfig.dialogX, UiConfig.dialogHeight, background);
		this.fontIndex = fontIndex;
		this.back = back;
		setTitle(new Label(Strings.text("ID_ENTER_PLAYER_NAME")));
		setMessage(Strings.text("ID_NAME_REQUIRED"));
		// When showCancel is false the cancel image is null, so setButtons adds only OK and
		// cancelText goes unused.
		setButtons(GameAssets.okImage, GameAssets.okPressedImage, Strings.text("ID_OK"), showCancel ? GameAssets.cancelImage : null, GameAssets.cancelPressedImage, Strings.text("ID_NO"));
	}

	public final boolean onConfirm()
	{
		next = back;
		return true;
	}

	public final boolean onCancel()
	{
		next = back;
		return true;
	}
}
