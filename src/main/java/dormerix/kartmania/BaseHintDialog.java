package dormerix.kartmania;

/**
 * A dialog of the size UiConfig gives, over the menu background.
 */
public class BaseHintDialog extends MenuPanel
{
	public BaseHintDialog()
	{
		// The panel is centred across the screen, with a dialogX margin on each side.
		super(UiConfig.dialogX, UiConfig.dialogY, Application.screenWidth - 2 * UiConfig.dialogX, UiConfig.dialogHeight, true);
	}
}
