package dormerix.kartmania;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import org.microemu.app.Headless;

import dormerix.core.InputEvent;
import dormerix.core.InputQueue;
import dormerix.ui.Button;
import dormerix.ui.Screen;

/**
 * Runs the real MIDlet in MicroEmulator's headless 360x640 device, in this JVM, and plays it
 * through the canvas' key and pointer events. Surefire gives each test class a JVM of its own.
 */
public abstract class MidletHarness
{
	static void start(String jad)
	{
		// --appclassloader system loads the MIDlet with this JVM's class loader, so the tests see
		// the same static fields that the game uses. --rms memory keeps the records in memory, so
		// every test class starts with no saved profile.
		String[] args = { "--appclassloader", "system", "--rms", "memory", "--resizableDevice", "360", "640",
				"dormerix.kartmania.Application", "--propertiesjad", jad };
		Thread host = new Thread(() -> Headless.main(args));
		// As a daemon, the emulator thread does not keep the JVM alive after the last test.
		host.setDaemon(true);
		host.start();
		waitFor(() -> Screen.getCurrent() != null && Application.canvas.isShown());
	}

	/** Starts and answers the sound question with no, up to the main menu. */
	static void startToMainMenu(String jad)
	{
		start(jad);
		waitForScreen(SoundSplash.class);
		press(Application.softButton2Code);
		waitForScreen(TitleScreen.class);
		press(Canvas.KEY_NUM5);
		waitForScreen(MainMenuScreen.class);
	}

	static void waitFor(BooleanSupplier condition)
	{
		// Every wait fails after 10 s, and the message names the screen and race state it was
		// stuck on.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out on " + Screen.getCurrent() + " " + Application.raceState, System.currentTimeMillis() < end);
			Thread.yield();
		}
	}

	static void waitForScreen(Class<?> screen)
	{
		waitFor(() -> screen.isInstance(Screen.getCurrent()));
	}

	/** Waits until the game loop has handled every queued event. */
	static void settle()
	{
		waitFor(() -> InputQueue.peekKey(false) == null && InputQueue.peekPointer(false) == null);
		// An empty queue only shows that the loop has taken the events. The 100 ms hold gives it
		// time to act on them.
		hold(100);
	}

	/** Lets the game loop run on for the given time. */
	static void hold(long ms)
	{
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			Thread.yield();
		}
	}

	static void press(int keyCode)
	{
		Application.canvas.keyPressed(keyCode);
		Application.canvas.keyReleased(keyCode);
		settle();
	}

	static void pressAction(int gameAction)
	{
		press(Application.canvas.getKeyCode(gameAction));
	}

	/** Types a cheat code on the keypad: *, the digits, #. */
	static void cheat(String digits)
	{
		press(Canvas.KEY_STAR);
		for (int i = 0; i < digits.length(); i++) {
			// The char widens to its code, which is the keypad code: '0'..'9' are 48..57, the same
			// as KEY_NUM0..KEY_NUM9.
			press(digits.charAt(i));
		}
		press(Canvas.KEY_POUND);
	}

	static void touch(int x, int y)
	{
		Application.canvas.pointerPressed(x, y);
		Application.canvas.pointerReleased(x, y);
		settle();
	}

	static void touchButton(int id)
	{
		Button button = ((MenuPanel) Screen.getCurrent()).findButton(id);
		// Touches the centre of the button. The current screen must be a MenuPanel that has a
		// button with this id.
		touch(button.x + button.width / 2, button.y + button.height / 2);
	}

	static String encoded(String text)
	{
		return Application.font.encode(text);
	}

	/** Waits until a pixel of the canvas' off-screen buffer has the colour: frames are drawn in steps. */
	static void waitForPixel(int x, int y, int rgb)
	{
		int[] pixel = new int[1];
		waitFor(() -> {
			try {
				// This relies on the emulator's private field name. If the field is renamed, the
				// wait fails with an AssertionError.
				Field buffer = GameCanvas.class.getDeclaredField("offscreenBuffer");
				buffer.setAccessible(true);
				((Image) buffer.get(Application.canvas)).getRGB(pixel, 0, 1, x, y, 1, 1);
			}
			catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
			// The alpha byte is masked off, so rgb is given as 0xRRGGBB.
			return (pixel[0] & 0xFFFFFF) == rgb;
		});
	}

	/**
	 * Hands a key to the race as the game loop does. While the MIDlet is paused the loop spins so
	 * fast that a queued key can fall between its last look at the queue and its clearKeys.
	 */
	static void drive(int gameAction, boolean pressed)
	{
		Application.raceState.onKeyEvent(new InputEvent(Application.canvas.getKeyCode(gameAction), gameAction, pressed));
	}
}
