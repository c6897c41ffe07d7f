package dormerix.resources;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * An image read from the application's resources; a missing one fails the load that asked.
 */
public final class ImageResource
{
	public Image image;

	public static ImageResource load(String path)
	{
		ImageResource resource = new ImageResource();
		try {
			resource.image = Image.createImage(path);
		}
		catch (IOException e) {
			// Wraps the checked IOException so callers need no try; the message names the path.
			throw new RuntimeException("cannot load " + path);
		}
		return resource;
	}
}
