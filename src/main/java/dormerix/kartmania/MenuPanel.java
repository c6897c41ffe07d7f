package dormerix.kartmania;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import dormerix.core.InputEvent;
import dormerix.core.PointerEvent;
import dormerix.core.TextRenderer;
import dormerix.gfx.Gfx;
import dormerix.graphics.GameImage;
import dormerix.ui.Button;
import dormerix.ui.ImageButton;
import dormerix.ui.Label;
import dormerix.ui.Screen;

/**
 * The panel every menu and dialog is made of: a title, a wrapped message, rows of items that
 * up and down select and fire presses, other buttons, and the two soft buttons.
 */
public class MenuPanel extends Screen
{
	/**
	 * Soft button ids are negative so they never clash with item ids, which the menus number from
	 * 0.
	 */
	public static final int BUTTON_OK = -1;
	public static final int BUTTON_CANCEL = -2;
	/**
	 * Pixel height of an item row; each item is 4 pixels shorter, which leaves a gap.
	 */
	protected static final int ROW_HEIGHT = 44;
	/**
	 * This key code is handled as back.
	 */
	private static final int KEY_CLEAR = -8;
	protected final int x;
	protected final int y;
	protected final int width;
	protected final int height;
	/** True: the menu background fills the screen first; false: the panel is drawn over the last frame. */
	private final boolean background;
	protected int fontIndex = 0;
	/** Top of the content, below the title. */
	public int panelTop;
	/** Top of the items, below the message. */
	public int layoutTop;
	/** How far the items are scrolled up to keep the selected one in the panel. */
	public int layoutOffset = 0;
	private Label title = null;
	private Vector messageLines = new Vector();
	/** Every button, items included, for touch. */
	private final Vector buttons = new Vector();
	protected final Vector items = new Vector();
	protected int selectedItem = 0;

	public MenuPanel(int x, int y, int width, int height, boolean background)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.background = background;
		// Without a title, the content starts 8 pixels below the top.
		panelTop = y + 8;
		layoutTop = panelTop;
	}

	public void setTitle(Label title)
	{
		this.title = title;
		// The title is drawn at y + 12, and the content starts at the font height plus 24 below y.
		panelTop = y + Application.getFont(fontIndex).getHeight() + 24;
	}

	public void setMessage(String encoded)
	{
		// The encoded "+" marks forced line breaks. The lines fill the width less 12 pixels on
		// each side.
		messageLines = TextRenderer.wrap(encoded, Application.font.encode("+"), width - 24, fontIndex);
	}

	/** okText and cancelText are encoded; a null cancel image leaves the cancel button out. */
	public void setButtons(GameImage okImage, GameImage okPressed, String okText, GameImage cancelImage, GameImage cancelPressed, String cancelText)
	{
		// OK's x is half its width in from the left edge and cancel's is half its width in from
		// the right; both sit on the panel's bottom edge.
		ImageButton ok = new ImageButton(x + okImage.getWidth() / 2, y + height - okImage.getHeight(), okImage, okImage, okPressed, BUTTON_OK);
		ok.setLabel(okText);
		addButton(ok);
		if (cancelImage != null) {
			ImageButton cancel = new ImageButton(x + width - cancelImage.getWidth() / 2, y + height - cancelImage.getHeight(), cancelImage, cancelImage, cancelPressed, BUTTON_CANCEL);
			cancel.setLabel(cancelText);
			addButton(cancel);
		}
	}

	public void addButton(Button button)
	{
		buttons.addElement(button);
	}

	/** Adds a row of encoded text; the rows are laid out one below the other under the message. */
	protected void addItem(int id, String text)
	{
		// updateLayout sets y. The row is 16 pixels in from each side.
		Button item = new Button(id, x + 16, 0, width - 32, ROW_HEIGHT - 4);
		item.label = text;
		items.addElement(item);
		addButton(item);
	}

	public Button findButton(int id)
	{
		for (int i = 0; i < buttons.size(); i++) {
			// The first button with the id is returned.
			if (((Button) buttons.elementAt(i)).id == id) {
				return (Button) buttons.elementAt(i);
			}
		}
		return null;
	}

	public void clearSelection()
	{
		for (int i = 0; i < buttons.size(); i++) {
			((Button) buttons.elementAt(i)).setSelected(false);
		}
	}

	public void updateLayout()
	{
		// Items start 8 pixels below the message lines.
		layoutTop = panelTop + messageLines.size() * Application.getFont(fontIndex).getHeight() + 8;
		int bottom = y + height - GameAssets.okImage.getHeight();
		// Scrolls up only enough to keep the selected row above the soft buttons. With bottom 280
		// and layoutTop 100, item 2 gives 280 - (100 + 132) = 48, clamped to 0; item 5 gives 280 -
		// 364 = -84.
		layoutOffset = Math.min(0, bottom - (layoutTop + (selectedItem + 1) * ROW_HEIGHT));
		for (int i = 0; i < items.size(); i++) {
			Button item = (Button) items.elementAt(i);
			item.y = layoutTop + layoutOffset + i * ROW_HEIGHT;
			item.setSelected(i == selectedItem);
		}
	}

	public void render()
	{
		if (background) {
			// Anchor 20 is TOP|LEFT, so the background is drawn from the screen corner.
			GameAssets.menuBackgroundImage.draw(0, 0, 20);
		}
		// Without the background, the fill covers only the panel's own rectangle of the last
		// frame.
		Gfx.setColor(0x202838);
		Gfx.fillRect(x, y, width, height);
		if (title != null) {
			// 17 is HCENTER|TOP.
			TextRenderer.draw(title.text, x + width / 2, y + 12, 17, fontIndex);
		}
		int lineHeight = Application.getFont(fontIndex).getHeight();
		for (int i = 0; i < messageLines.size(); i++) {
			TextRenderer.draw((String) messageLines.elementAt(i), x + width / 2, panelTop + i * lineHeight, 17, fontIndex);
		}
		// Buttons are drawn in the order they were added, so a later one covers an earlier one.
		for (int i = 0; i < buttons.size(); i++) {
			((Button) buttons.elementAt(i)).draw();
		}
		// drawContent comes last, over the buttons.
		drawContent();
	}

	/** Draws what a panel shows beside its title, message and buttons. */
	public void drawContent()
	{
	}

	public boolean handleKey(InputEvent event)
	{
		// Releases are ignored.
		if (!event.pressed) {
			return false;
		}
		// Soft keys and the clear key are checked by code before game actions, so they still work
		// on a device that maps them to an action.
		if (event.keyCode == Application.softButton1Code) {
			return onConfirm();
		}
		if (event.keyCode == Application.softButton2Code) {
			return onCancel();
		}
		if (event.keyCode == KEY_CLEAR) {
			return onBack();
		}
		switch (event.gameAction) {
			case Canvas.LEFT:
				return onLeft();
			case Canvas.RIGHT:
				return onRight();
			case Canvas.UP:
				return onUp();
			case Canvas.DOWN:
				return onDown();
			case Canvas.FIRE:
				return onFire();
			default:
				return false;
		}
	}

	/** A button shows pressed while touched; a release on a button gives onButton. */
	public boolean handlePointer(PointerEvent event)
	{
		Button hit = null;
		// Every button is released first. When buttons overlap, the last one added is the hit.
		for (int i = 0; i < buttons.size(); i++) {
			Button button = (Button) buttons.elementAt(i);
			button.setPressed(false);
			if (button.contains(event.x, event.y)) {
				hit = button;
			}
		}
		// A release fires the button and leaves it unpressed; a press or drag shows it pressed.
		if (hit != null && event.type == PointerEvent.RELEASED) {
			return onButton(hit.id, true);
		}
		if (hit != null) {
			hit.setPressed(true);
		}
		// A touch outside every button returns false.
		return hit != null;
	}

	/** The soft buttons run onConfirm and onCancel. */
	public boolean onButton(int buttonId, boolean pressed)
	{
		// Returns true for any id, including item ids it does nothing with.
		if (buttonId == BUTTON_OK) {
			onConfirm();
		}
		else if (buttonId == BUTTON_CANCEL) {
			onCancel();
		}
		return true;
	}

	public boolean onLeft()
	{
		return false;
	}

	public boolean onRight()
	{
		return false;
	}

	public boolean onUp()
	{
		if (items.isEmpty()) {
			return false;
		}
		// Wraps round, so up from the first item goes to the last. Adding size keeps the value
		// from going negative.
		selectedItem = (selectedItem + items.size() - 1) % items.size();
		return true;
	}

	public boolean onDown()
	{
		if (items.isEmpty()) {
			return false;
		}
		selectedItem = (selectedItem + 1) % items.size();
		return true;
	}

	/** Presses the selected item. */
	public boolean onFire()
	{
		if (items.isEmpty()) {
			return false;
		}
		// selectedItem must be below items.size().
		return onButton(((Button) items.elementAt(selectedItem)).id, true);
	}

	public boolean onConfirm()
	{
		// OK presses the selected item unless a subclass overrides this.
		return onFire();
	}

	public boolean onCancel()
	{
		// Cancel does nothing unless a subclass overrides it.
		return false;
	}

	public boolean onBack()
	{
		return onCancel();
	}
}
