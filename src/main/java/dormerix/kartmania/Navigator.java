/*
 * Switches to a fresh main menu for MAIN_MENU; other numbers do nothing.
 */
package dormerix.kartmania;

import dormerix.ui.Screen;

public final class Navigator
{
	public static final int MAIN_MENU = 4;

	public static void show(int screen)
	{
		if (screen == MAIN_MENU) {
			Screen.setCurrent(new MainMenuScreen());
		}
	}
}
