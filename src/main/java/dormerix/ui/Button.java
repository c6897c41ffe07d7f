/*
 * A rectangular button that keeps selected and pressed states and draws a filled highlight behind
 * its centred label when either is set.
 */
package dormerix.ui;

import dormerix.core.TextRenderer;
import dormerix.gfx.Gfx;

/**
 * A touch and key target: an id, its bounds and an encoded label.
 */
public class Button
{
	public final int id;
	public int x;
	public int y;
	public int width;
	public int height;
	public String label;
	protected boolean selected;
	protected boolean pressed;

	public Button(int id, int x, int y, int width, int height)
	{
		this.id = id;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public void setPressed(boolean pressed)
	{
		this.pressed = pressed;
	}

	public boolean contains(int px, int py)
	{
		// Right and bottom edges are exclusive: a button at x 0 with width 10 contains x 0 to 9.
		return px >= x && py >= y && px < x + width && py < y + height;
	}

	public void draw()
	{
		if (selected || pressed) {
			// Pressed takes the colour over selected when both are set.
			Gfx.setColor(pressed ? 0xBDA65B : 0xAD763E);
			Gfx.fillRect(x, y, width, height);
		}
		drawLabel();
	}

	protected void drawLabel()
	{
		if (label != null) {
			TextRenderer.draw(label, x + width / 2, y + height / 2, 3, 0);
		}
	}
}
