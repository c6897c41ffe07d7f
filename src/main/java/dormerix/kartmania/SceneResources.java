/*
 * Loads every scene image by index from its numbered file, then the track as an RGBA M3G image; a
 * missing track resource throws.
 */
package dormerix.kartmania;

import javax.microedition.m3g.Image2D;

import dormerix.graphics.ImageLoader;
import dormerix.resources.ImageResource;

public final class SceneResources
{
	public static void load()
	{
		for (int i = 0; i < GameAssets.sceneImages.length; i++) {
			GameAssets.sceneImages[i] = ImageLoader.load("/scene_" + i + ".png");
		}
		GameAssets.trackImage = new Image2D(Image2D.RGBA, ImageResource.load("/track.png").image);
	}
}
