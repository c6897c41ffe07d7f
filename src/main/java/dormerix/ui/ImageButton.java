package dormerix.ui;

import dormerix.graphics.GameImage;

/**
 * A button drawn as an image, with other images when selected and pressed; x is its centre and
 * y its top.
 */
public class ImageButton extends Button
{
	private final GameImage normal;
	private final GameImage selectedImage;
	private final GameImage pressedImage;

	public ImageButton(int x, int y, GameImage normal, GameImage selected, GameImage pressed, int id)
	{
		// The bounds start half an image left of x, so x is the centre: a 60-wide image at x 100
		// spans 70 to 129.
		super(id, x - normal.getWidth() / 2, y, normal.getWidth(), normal.getHeight());
		this.normal = normal;
		this.selectedImage = selected;
		this.pressedImage = pressed;
	}

	public void setLabel(String encoded)
	{
		label = encoded;
	}

	public void draw()
	{
		(pressed ? pressedImage : selected ? selectedImage : normal).draw(x, y, 20);
		drawLabel();
	}
}
