/*
 * Runs the MIDlet's life cycle and its single game thread. startApp loads the canvas, fonts,
 * language and texts on the first start. Each later start that is not a resume makes a fresh
 * RaceState and starts a thread running run(). run() loops until stopRunning() clears running: it
 * times the frame, steps the race when no Screen covers it, updates and renders the current
 * Screen, and sends queued keys and touches to the Screen first and the race second. It then
 * counts down the demo and moves to the Screen's successor. Most state is static and read by other
 * classes, with instance as the handle to the MIDlet.
 */
package dormerix.kartmania;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import dormerix.core.BitmapFont;
import dormerix.core.InputEvent;
import dormerix.core.InputQueue;
import dormerix.core.MainCanvas;
import dormerix.core.PointerEvent;
import dormerix.core.TextBank;
import dormerix.core.TextRenderer;
import dormerix.gfx.Gfx;
import dormerix.gfx.Renderer;
import dormerix.platform.BaseCanvas;
import dormerix.ui.Screen;

public class Application extends MIDlet implements Runnable {
    /**
     * Set by loadPromoSettings; it stays true only when a non-empty upsell URL was also found.
     */
    public static boolean upsellEnabled;
    public static String upsellUrl;
    public static boolean demoEnabled;
    public static boolean demoExpired;
    /**
     * When true, run() subtracts each frame's delta from timedDemoRemaining and marks the demo
     * expired once it reaches zero.
     */
    public static boolean timedDemoActive;
    public static boolean secondaryTimerActive;
    public static String demoUrl;
    /**
     * Milliseconds of demo left; -1 until set elsewhere, and clamped to 0 by run() when it
     * expires.
     */
    public static int timedDemoRemaining;
    public static int secondaryTimerRemaining;
    /**
     * Chosen in startApp: true shows IntroScreen first, false goes straight to the sound splash.
     * It stays true only when no locale property is given.
     */
    private static boolean showIntroSplash;
    public boolean gameReady;
    private boolean firstStart;
    /**
     * Set by pauseApp and cleared by startApp; while true, run() keeps re-anchoring its clock
     * instead of updating the game.
     */
    private boolean paused;
    public static boolean premiumSmsEnabled;
    /**
     * Loop condition of run(); cleared only through stopRunning(), after which the game thread
     * tears the MIDlet down itself.
     */
    private boolean running;
    public static boolean flagO;
    private static boolean flagN;
    /**
     * Delta of the last active frame in milliseconds, published for other classes. It is not
     * updated while paused, hidden, transitioning's screen-only path aside, or in landscape.
     */
    public static long frameDeltaMs;
    /**
     * When true, the next frame is timed with a delta of 0 and the clock is re-anchored, so a long
     * gap before it is never fed to the race.
     */
    public static boolean firstFrame;
    private static long savedTime;
    /**
     * Wall-clock time of the previous loop pass, the base for the next frame's delta.
     */
    private long lastTickTime;
    /**
     * Sum of deltas since the last reset; zeroed whenever the game is paused, hidden or
     * transitioning.
     */
    private long elapsedTime;
    /**
     * Refreshed from the canvas on every loop pass, and swapped while the device is held in
     * landscape.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static BitmapFont font;
    private static BitmapFont fontBackupA;
    public static BitmapFont secondaryFont;
    private static BitmapFont fontBackupB;
    public static TextBank texts;
    public static GameFlags gameFlags;
    public static Application instance;
    public static RaceState raceState;
    public static MainCanvas canvas;
    public static GameEngine engine;
    public static AudioManager audio;
    public static Camera camera;
    public static boolean multilanguage;
    public static boolean vibrationDisabled;
    public static int softButton1Code;
    public static int softButton2Code;
    private static boolean stateFlagI;
    private static boolean stateFlagJ;
    public static String appVersion;
    /**
     * Phone numbers and messages read from the TEL1..3 and MSG1..3 properties in loadSettings;
     * empty strings when a property is absent.
     */
    private static String[] smsNumbers;
    private static String[] smsMessages;
    /**
     * Lines of the landscape notice, wrapped again on every landscape frame.
     */
    private static Vector noLandscapeLines;

    static {
        // Defaults: demo and upsell off, both timers at -1, intro splash on, and firstFrame true
        // so the very first frame gets a zero delta.
        Application.upsellEnabled = false;
        Application.upsellUrl = null;
        Application.demoEnabled = false;
        Application.demoExpired = false;
        Application.timedDemoActive = false;
        Application.secondaryTimerActive = false;
        Application.demoUrl = null;
        Application.timedDemoRemaining = -1;
        Application.secondaryTimerRemaining = -1;
        Application.showIntroSplash = true;
        Application.premiumSmsEnabled = false;
        Application.firstFrame = true;
        Application.frameDeltaMs = 0L;
        Application.stateFlagI = false;
        Application.stateFlagJ = false;
        Application.appVersion = "";
        Application.smsNumbers = new String[] { "", "", "" };
        Application.smsMessages = new String[] { "", "", "" };
        Application.flagO = false;
        Application.flagN = false;
        Application.savedTime = 0L;
        Application.font = null;
        Application.fontBackupA = null;
        Application.secondaryFont = null;
        Application.fontBackupB = null;
        Application.texts = null;
        Application.gameFlags = null;
        Application.canvas = null;
        // Audio and camera exist from class load, before any start method runs, so loadSettings
        // can use them straight away.
        Application.audio = new AudioManager();
        Application.camera = new Camera();
        Application.softButton1Code = 0;
        Application.softButton2Code = 0;
        Application.noLandscapeLines = new Vector();
    }

    public static Application getInstance() {
        return Application.instance;
    }

    public static RaceState getRaceState() {
        return Application.raceState;
    }

    /**
     * Publishes itself through instance, which vibrate, loadPromoSettings and the shutdown at the
     * end of run() depend on.
     */
    public Application() {
        this.running = false;
        this.gameReady = false;
        this.firstStart = true;
        this.paused = false;
        Application.instance = this;
    }

    /**
     * Only indices 0 and 2 map to loaded fonts; 1, 3 and any other value give null, so callers
     * must handle a null font.
     */
    public static BitmapFont getFont(final int index) {
        switch (index) {
            case 0: {
                return Application.font;
            }
            case 1: {
                return null;
            }
            case 2: {
                return Application.secondaryFont;
            }
            case 3: {
                return null;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * The current screen is cleared and raceState replaced with one built from the default config
     * before gc is requested. The new race is started only afterwards, and the canvas then
     * switches to mode 4.
     */
    public final void restartGame() {
        Application.gameFlags = new GameFlags();
        this.gameReady = false;
        Screen.setCurrent(null);
        Application.raceState = new RaceState(RaceConfig.defaultConfig);
        Runtime.getRuntime().gc();
        Application.raceState.start();
        Application.canvas.setMode(4);
    }

    /**
     * Vibrates only when the vibration setting in Strings is on and the DisableVibration property
     * did not turn it off.
     */
    public static void vibrate(final int durationMs) {
        if (Strings.vibrationOn && !Application.vibrationDisabled) {
            Display.getDisplay(Application.instance).vibrate(50);
        }
    }

    /**
     * Shows the main menu and puts the canvas in mode 3, the same mode beginGame ends in.
     */
    public final void returnToMenu() {
        Application.audio.play(0, null);
        Navigator.show(Navigator.MAIN_MENU);
        Application.canvas.setMode(3);
    }

    /**
     * Resets the selected mode to career and clears RaceState.flagF before choosing the first
     * screen. An enabled and expired demo gets DemoScreen; every other case gets MainMenuScreen.
     */
    public final void beginGame() {
        Application.audio.play(0, null);
        GameModeScreen.selectedMode = HintDialog.MODE_CAREER;
        RaceState.flagF = false;
        Navigator.show(Navigator.MAIN_MENU);
        if (Application.demoEnabled) {
            if (Application.demoExpired) {
                Screen.setCurrent(new DemoScreen());
            }
            else {
                Screen.setCurrent(new MainMenuScreen());
            }
        }
        else {
            Screen.setCurrent(new MainMenuScreen());
        }
        Application.canvas.setMode(3);
    }

    /**
     * Texts are looked up in the current language, so Strings.language and texts must already be
     * set, as startApp does before calling this.
     */
    public static void showSoundSplash() {
        Screen.setCurrent(new SoundSplash(Application.texts.get(Strings.language, "GAME_TITLE"), Application.texts.get(Strings.language, "SPLASH_ENABLESOUND"), 0, "/sndTube", 1, 100L));
    }

    public static void showTitleScreen() {
        Screen.setCurrent(new TitleScreen());
    }

    public static void loadPromoSettings() {
        // The assignment inside the condition stores the flag and tests it in one step.
        if (Application.upsellEnabled = Application.instance.getBooleanProperty("Glu-Upsell-Enabled", false)) {
            if ((Application.upsellUrl = Application.instance.getStringProperty("Glu-Upsell-URL", null)) == null) {
                Application.upsellEnabled = false;
            }
            else if (Application.upsellUrl.length() == 0) {
                Application.upsellUrl = null;
                Application.upsellEnabled = false;
            }
            else if (!Application.upsellUrl.startsWith("http://")) {
                Application.upsellUrl = "http://" + Application.upsellUrl;
            }
        }
        Application.demoEnabled = Application.instance.getBooleanProperty("Glu-Demo-Enabled", false);
        if (Application.demoEnabled) {
            if ((Application.demoUrl = Application.instance.getStringProperty("Glu-Demo-URL", null)) == null) {
                Application.demoEnabled = false;
            }
            else if (Application.demoUrl.length() == 0) {
                Application.demoUrl = null;
                Application.demoEnabled = false;
            }
            else if (!Application.demoUrl.startsWith("http://")) {
                Application.demoUrl = "http://" + Application.demoUrl;
            }
        }
    }

    /**
     * Needs canvas from startApp's first start, since it reads the canvas size below. It also
     * creates, initialises and starts the engine.
     */
    public final void loadSettings() {
        GameAssets.loadGameImages();
        this.getIntProperty("ColorSnow", -3307712);
        this.getIntProperty("ColorAmerica", -3024417);
        this.getIntProperty("ColorAfrica", -11109876);
        Application.smsNumbers[0] = this.getStringProperty("TEL1", "");
        Application.smsMessages[0] = this.getStringProperty("MSG1", "");
        Application.smsNumbers[1] = this.getStringProperty("TEL2", "");
        Application.smsMessages[1] = this.getStringProperty("MSG2", "");
        Application.smsNumbers[2] = this.getStringProperty("TEL3", "");
        Application.smsMessages[2] = this.getStringProperty("MSG3", "");
        this.getBooleanProperty("FitSplashToView", false);
        Application.vibrationDisabled = this.getBooleanProperty("DisableVibration", false);
        Application.premiumSmsEnabled = this.getBooleanProperty("EnablePremiumSMS", false);
        Application.audio.load();
        this.getBooleanProperty("EnableFlares", false);
        this.getBooleanProperty("EnableShadows", false);
        this.getBooleanProperty("EnableSmokes", false);
        Application.multilanguage = this.getBooleanProperty("EnableMultilanguage", true);
        Application.softButton1Code = this.getIntProperty("SoftButton1_Code", -6);
        Application.softButton2Code = this.getIntProperty("SoftButton2_Code", -7);
        // Falls back to 1.0.0 when the MIDlet-Version attribute is missing.
        Application.appVersion = this.getStringProperty("MIDlet-Version", "1.0.0");
        Application.engine = new GameEngine();
        Application.engine.init();
        Application.engine.start();
        GameFlags.reset();
        Application.screenWidth = Application.canvas.getWidth();
        Application.screenHeight = Application.canvas.getHeight();
        Application.camera.setSize(140, 140);
        Application.raceState = new RaceState(0);
    }

    /**
     * A resume after pauseApp finds BaseCanvas.suspended set and only clears paused, leaving the
     * game thread already running in place. Otherwise the first start loads everything once, and
     * each start then begins a new game thread.
     */
    public void startApp() {
        if (BaseCanvas.suspended) {
            this.paused = false;
            return;
        }
        if (this.firstStart) {
            Application.canvas = new MainCanvas();
            Renderer.init(0, 0);
            Application.font = BitmapFont.load(UiConfig.fontPath, UiConfig.fontChars, UiConfig.fontMetrics);
            Application.font.spacing = 0;
            Application.font.lineOffset = -11;
            Application.font.baselineOffset = -5;
            // When both font paths are equal, the secondary font is the same object, so no second
            // load happens and the offset settings land on one shared font.
            if (UiConfig.fontPath.compareTo(UiConfig.secondFontPath) == 0) {
                Application.secondaryFont = Application.font;
                Application.secondaryFont.spacing = 0;
                Application.secondaryFont.lineOffset = -11;
                Application.secondaryFont.baselineOffset = -5;
            }
            else {
                Application.secondaryFont = BitmapFont.load(UiConfig.secondFontPath, UiConfig.secondFontChars, UiConfig.secondFontMetrics);
                Application.secondaryFont.spacing = 0;
                Application.secondaryFont.lineOffset = -11;
                Application.secondaryFont.baselineOffset = -5;
            }
            Application.softButton1Code = this.getIntProperty("SoftButton1_Code", -6);
            Application.softButton2Code = this.getIntProperty("SoftButton2_Code", -7);
            Physics.init();
            Physics.load();
            Strings.setup();
            Strings.reset();
            // The string NULL marks a missing locale property: without the property the player may
            // choose a language and sees the intro; with it the language is fixed.
            final String locale = Application.instance.getStringProperty("Glu-Locale", "NULL");
            if (locale.compareTo("NULL") == 0) {
                Application.multilanguage = true;
                Application.showIntroSplash = true;
                Strings.language = 0;
            }
            else {
                Application.multilanguage = false;
                Application.showIntroSplash = false;
                Strings.language = 0;
                // Each known code maps to an index: en 0, de 1, es 2, it 3, fr 4, pt 5, ptbr 6.
                // Any other code keeps 0. The tests are exact matches, so at most one of them
                // applies.
                if (locale.compareTo("en") == 0) {
                    Strings.language = 0;
                }
                if (locale.compareTo("de") == 0) {
                    Strings.language = 1;
                }
                if (locale.compareTo("es") == 0) {
                    Strings.language = 2;
                }
                if (locale.compareTo("it") == 0) {
                    Strings.language = 3;
                }
                if (locale.compareTo("fr") == 0) {
                    Strings.language = 4;
                }
                if (locale.compareTo("pt") == 0) {
                    Strings.language = 5;
                }
                if (locale.compareTo("ptbr") == 0) {
                    Strings.language = 6;
                }
            }
            // Texts are loaded only after the language is fixed, and the default player name below
            // depends on them.
            Application.texts = TextBank.load("/gameTexts.EEE", Strings.language);
            GameAssets.loadMenuImages();
            // A name already set is kept; only a null name gets the localised default.
            if (PlayerNameDialog.playerName == null) {
                PlayerNameDialog.playerName = Application.texts.get(Strings.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
            }
            this.firstStart = false;
            // The canvas is shown before the first Screen is set, which is IntroScreen when the
            // language is open to choice and the sound splash otherwise.
            Display.getDisplay(this).setCurrent(Application.canvas);
            if (Application.showIntroSplash) {
                Screen.setCurrent(new IntroScreen());
            }
            else {
                showSoundSplash();
            }
        }
        this.paused = false;
        // Every start that is not a resume replaces the race and re-anchors the clock, so the new
        // thread's first delta is measured from now.
        Application.raceState = new RaceState();
        this.lastTickTime = System.currentTimeMillis();
        this.elapsedTime = 0L;
        this.running = true;
        new Thread(this).start();
    }

    public static void resetFlags() {
        Application.stateFlagI = false;
        Application.stateFlagJ = false;
    }

    /**
     * Each unlock check is true if the canvas reports it or the matching RaceState flag is set, so
     * either source alone is enough.
     */
    public static boolean isUnlockedA() {
        return ((BaseCanvas)Application.canvas).isUnlockedA() || RaceState.flagL;
    }

    public static boolean isUnlockedB() {
        return ((BaseCanvas)Application.canvas).isUnlockedB() || RaceState.flagM;
    }

    public static boolean isUnlockedC() {
        return ((BaseCanvas)Application.canvas).isUnlockedC() || RaceState.flagJ;
    }

    public static boolean isUnlockedD() {
        return ((BaseCanvas)Application.canvas).isUnlockedD() || RaceState.flagK;
    }

    /**
     * Only the exact string true gives true. Any other present value, such as TRUE or 1, gives
     * false, and only a missing property gives the default.
     */
    public final boolean getBooleanProperty(final String key, final boolean defaultValue) {
        final String property = this.readProperty(key);
        if (property == null) {
            return defaultValue;
        }
        if (property.compareTo("true") == 0) {
            return true;
        }
        return false;
    }

    /**
     * A missing property gives the default; a present value is parsed as decimal, and a
     * non-numeric one throws NumberFormatException to the caller.
     */
    public final int getIntProperty(final String key, final int defaultValue) {
        final String property = this.readProperty(key);
        if (property == null) {
            return defaultValue;
        }
        return Integer.parseInt(property);
    }

    public final String getStringProperty(final String key, final String defaultValue) {
        final String property = this.readProperty(key);
        if (property == null) {
            return defaultValue;
        }
        return property;
    }

    /**
     * Any exception from getAppProperty is treated like a missing property, so the typed getters
     * fall back to their defaults.
     */
    private String readProperty(final String key) {
        try {
            return this.getAppProperty(key);
        }
        catch (Exception ex) {
            return null;
        }
    }

    /**
     * Setting BaseCanvas.suspended makes the next startApp a resume rather than a full start, so
     * no second game thread is created.
     */
    public void pauseApp() {
        this.paused = true;
        BaseCanvas.suspended = true;
    }

    /**
     * Releases audio, flags, strings and engine; run() calls this itself once its loop ends.
     */
    public void destroyApp(final boolean unconditional) {
        if (Application.audio != null) {
            Application.audio.release();
        }
        GameFlags.release();
        Strings.release();
        Application.engine.release();
    }

    /**
     * The loop checks the flag only at the top of each pass, so the current frame finishes before
     * shutdown.
     */
    public static void stopRunning() {
        Application.instance.running = false;
    }

    /**
     * One pass per frame: timing, update, render, input, demo timer, then screen change. An
     * exception ends the loop just as stopRunning() does, and in both cases the MIDlet destroys
     * itself and clears instance.
     */
    public void run() {
        try {
            while (this.running) {
                long frameDeltaMs = 0L;
                // Works on a local copy of elapsedTime and writes it back once the delta is known.
                long elapsedTime = this.elapsedTime;
                Application.screenWidth = Application.canvas.getWidth();
                Application.screenHeight = Application.canvas.getHeight();
                if (InputEvent.isLandscape()) {
                    // landscape is not supported: only a notice is drawn, with width and height swapped
                    InputQueue.clearKeys();
                    // Both input queues are emptied, so nothing pressed while the device is
                    // sideways reaches a screen or the race.
                    InputQueue.clearPointers();
                    // After the swap, screenHeight holds the canvas width and screenWidth its
                    // height. That is why the clip and fill below pass them in that order, to
                    // cover the real canvas.
                    Application.screenHeight = Application.canvas.getWidth();
                    Application.screenWidth = Application.canvas.getHeight();
                    // A race in progress with no screen over it is reset.
                    if (Application.canvas.isInGame() && Screen.getCurrent() == null) {
                        RaceState.resetRace();
                    }
                    Gfx.setColor(0);
                    Gfx.setClip(0, 0, Application.screenHeight, Application.screenWidth);
                    Gfx.fillRect(0, 0, Application.screenHeight, Application.screenWidth);
                    final String noLandscapeText = Application.texts.get(Strings.language, "ID_NO_LANDSCAPE");
                    // Wrapped to the real canvas width. Lines then start at the vertical centre
                    // and go downward, one font height apart, each placed at centerX.
                    Application.noLandscapeLines = TextRenderer.wrap(noLandscapeText, Application.font.encode("+"), Application.screenHeight, 0);
                    final int centerX = Application.screenHeight / 2;
                    final int centerY = Application.screenWidth / 2;
                    final int lineCount = Application.noLandscapeLines.size();
                    final int lineHeight = Application.font.getHeight();
                    for (int j = 0; j < lineCount; ++j) {
                        TextRenderer.draw((String)Application.noLandscapeLines.elementAt(j), centerX, j * lineHeight + centerY, 17, 0);
                    }
                    Gfx.flush();
                    // re-anchored as while paused, so turning back does not feed the landscape time
                    this.lastTickTime = System.currentTimeMillis();
                    // Skipping the rest of the pass also skips the demo countdown and screen
                    // changes while in landscape.
                    continue;
                }
                long lastTickTime;
                // The first frame after firstFrame was raised gets a zero delta and zeroed elapsed
                // time. Otherwise the delta is wall time since the previous pass; for example, a
                // pass at 1040 after one at 1000 gives 40 ms.
                if (Application.firstFrame) {
                    Application.firstFrame = false;
                    frameDeltaMs = 0L;
                    elapsedTime = 0L;
                    lastTickTime = System.currentTimeMillis();
                    this.lastTickTime = lastTickTime;
                }
                else {
                    lastTickTime = System.currentTimeMillis();
                    frameDeltaMs = lastTickTime - this.lastTickTime;
                    elapsedTime += frameDeltaMs;
                }
                this.elapsedTime = elapsedTime;
                this.lastTickTime = lastTickTime;
                // While paused or hidden, the clock is re-anchored each pass and nothing is
                // updated or drawn, so returning does not deliver the time away as one big delta.
                // The input handling below still runs.
                if (this.paused || !Application.canvas.isShown()) {
                    this.lastTickTime = System.currentTimeMillis();
                    this.elapsedTime = 0L;
                }
                else {
                    Application.frameDeltaMs = frameDeltaMs;
                    // While the race is transitioning, only the screen runs; the race is neither
                    // stepped nor idled.
                    if (!Application.raceState.isTransitioning()) {
                        if (Screen.getCurrent() == null && Application.canvas.isInGame()) {
                            // whole 150 ms steps first, then the remainder
                            final int steps = (int)(frameDeltaMs / 150L);
                            final int remainder = (int)(frameDeltaMs % 150L);
                            // Example: a 400 ms delta gives two 0.15 s updates and one 0.1 s
                            // update. A 100 ms delta gives only the 0.1 s update, and an exact
                            // multiple of 150 ends with an update of 0.
                            for (int step = 0; step < steps; ++step) {
                                Application.raceState.update(0.15f);
                            }
                            Application.raceState.update(remainder / 1000.0f);
                        }
                        if (Screen.getCurrent() != null) {
                            // A screen gets preUpdate, updateLayout and then update with the delta
                            // in seconds, in that order, on every active frame.
                            Screen.getCurrent().preUpdate();
                            Screen.getCurrent().updateLayout();
                            Screen.getCurrent().update(frameDeltaMs / 1000.0f);
                        }
                        if (Application.canvas.isInGame() && Screen.getCurrent() == null) {
                            Application.raceState.updateIdle();
                            // Sound fades advance only while a fade is pending and no screen
                            // covers the race.
                            if (SoundFx.fadeMs > 0 && Screen.getCurrent() == null) {
                                SoundFx.update((int)frameDeltaMs);
                            }
                        }
                        if (Screen.getCurrent() != null) {
                            Screen.getCurrent().render();
                        }
                        Gfx.flush();
                    }
                    else {
                        // Re-anchoring on every transition frame keeps the transition's duration
                        // out of the first race step that follows it.
                        this.lastTickTime = System.currentTimeMillis();
                        this.elapsedTime = 0L;
                        if (Screen.getCurrent() != null) {
                            Screen.getCurrent().preUpdate();
                            Screen.getCurrent().updateLayout();
                            Screen.getCurrent().update(frameDeltaMs / 1000.0f);
                        }
                        if (Screen.getCurrent() != null) {
                            Screen.getCurrent().render();
                        }
                        Gfx.flush();
                    }
                }
                InputEvent keyEvent;
                // Each queued key goes to the current screen first, and to the race only if the
                // screen does not handle it. It is then removed, and the queue is cleared once
                // empty.
                while ((keyEvent = InputQueue.peekKey(false)) != null) {
                    boolean handled = false;
                    if (Screen.getCurrent() != null) {
                        handled = Screen.getCurrent().handleKey(keyEvent);
                    }
                    if (!handled) {
                        Application.raceState.onKeyEvent(keyEvent);
                    }
                    InputQueue.removeKey();
                }
                InputQueue.clearKeys();
                PointerEvent pointerEvent;
                // Pointer events follow the same screen-first, race-second rule.
                while ((pointerEvent = InputQueue.peekPointer(false)) != null) {
                    boolean handled = false;
                    if (Screen.getCurrent() != null) {
                        handled = Screen.getCurrent().handlePointer(pointerEvent);
                    }
                    if (!handled) {
                        Application.raceState.onTouchEvent(pointerEvent);
                    }
                    InputQueue.removePointer();
                }
                InputQueue.clearPointers();
                // Only an enabled, unexpired demo counts down. For example, 1000 ms left and a 40
                // ms frame leave 960, and the pass that reaches 0 or below clamps it to 0 and sets
                // demoExpired.
                if (Application.demoEnabled && !Application.demoExpired) {
                    if (Application.timedDemoActive && (Application.timedDemoRemaining = (int)(Application.timedDemoRemaining - frameDeltaMs)) <= 0) {
                        Application.timedDemoRemaining = 0;
                        Application.demoExpired = true;
                    }
                    if (Application.secondaryTimerActive && Application.secondaryTimerRemaining <= 0) {
                        Application.secondaryTimerRemaining = 0;
                        Application.demoExpired = true;
                    }
                }
                // A screen with a successor is replaced at the end of the pass. A null successor
                // leaves no screen, and only a non-null one gets onActivate.
                if (Screen.getCurrent() == null || !Screen.getCurrent().hasNext()) {
                    continue;
                }
                final Screen next = Screen.getCurrent().getNext();
                Screen.setCurrent(next);
                if (next == null) {
                    continue;
                }
                next.onActivate();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached after a normal stop or an exception. instance is cleared last, so static helpers
        // that use it must not run afterwards.
        Application.instance.destroyApp(true);
        Application.instance.notifyDestroyed();
        Application.instance = null;
    }

    /**
     * Wall-clock milliseconds; TextEntryDialog uses it for its key debounce.
     */
    public static long now() {
        return System.currentTimeMillis();
    }
}
