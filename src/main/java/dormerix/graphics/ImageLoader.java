/*
 * Loads an image resource and wraps its Image in a GameImage.
 */
package dormerix.graphics;

import dormerix.resources.ImageResource;

public final class ImageLoader
{
	public static GameImage load(String path)
	{
		return new GameImage(ImageResource.load(path).image);
	}
}
