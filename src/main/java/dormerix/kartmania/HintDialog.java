package dormerix.kartmania;

import dormerix.ui.Label;
import dormerix.ui.Screen;

/**
 * Explains a game mode before it starts: OK goes on to the next screen, back returns.
 */
public final class HintDialog extends BaseHintDialog
{
	/** The championship, as GameModeScreen numbers it; also the mode's icon. */
	public static final int MODE_CAREER = 2;
	/**
	 * onConfirm and onCancel hand these to next instead of showing them at once.
	 */
	private final Screen nextScreen;
	private final Screen backScreen;
	/**
	 * Also the index of the icon in menuSmallImages, so it must be below that array's length.
	 */
	private final int mode;

	private HintDialog(Screen nextScreen, Screen backScreen, int mode, String textKey)
	{
		this.nextScreen = nextScreen;
		this.backScreen = backScreen;
		this.mode = mode;
		setTitle(new Label(Strings.text(textKey)));
		// The message is stored under the title key followed by "_HINT".
		setMessage(Strings.text(textKey + "_HINT"));
		setButtons(GameAssets.okImage, GameAssets.okPressedImage, Strings.text("ID_OK"), GameAssets.backImage, GameAssets.backPressedImage, Strings.text("ID_BACK"));
	}

	public static void showHint(Screen next, Screen back, int mode, String textKey)
	{
		Screen.setCurrent(new HintDialog(next, back, mode, textKey));
	}

	public final void drawContent()
	{
		// The icon is centred at the top of the item area; anchor 17 is HCENTER|TOP.
		GameAssets.menuSmallImages[mode].draw(x + width / 2, layoutTop, 17);
	}

	public final boolean onConfirm()
	{
		next = nextScreen;
		return true;
	}

	public final boolean onCancel()
	{
		next = backScreen;
		return true;
	}
}
