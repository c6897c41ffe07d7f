/*
 * Draws the title over the menu background with a blinking prompt, and begins the game on any key
 * press or touch release.
 */
package dormerix.kartmania;

import dormerix.core.InputEvent;
import dormerix.core.PointerEvent;
import dormerix.core.TextRenderer;
import dormerix.ui.Screen;

/**
 * The title; any key or touch begins the game.
 */
public final class TitleScreen extends Screen
{
	public final void render()
	{
		GameAssets.menuBackgroundImage.draw(0, 0, 20);
		TextRenderer.draw(Strings.text("GAME_TITLE"), Application.screenWidth / 2, Application.screenHeight / 3, 17, 0);
		// elapsedTime times 2 changes parity every half second, so the prompt shows for 0.5 s and
		// hides for 0.5 s.
		if ((int) (elapsedTime * 2) % 2 == 0) {
			TextRenderer.draw(Strings.text("ID_PRESS_ANY_KEY"), Application.screenWidth / 2, Application.screenHeight * 2 / 3, 17, 0);
		}
	}

	public final boolean handleKey(InputEvent event)
	{
		if (event.pressed) {
			Application.instance.beginGame();
		}
		return true;
	}

	public final boolean handlePointer(PointerEvent event)
	{
		// Only a release begins the game; presses and drags are consumed with no effect.
		if (event.type == PointerEvent.RELEASED) {
			Application.instance.beginGame();
		}
		return true;
	}
}
