package dormerix.kartmania;

/**
 * A start position of a track, in the track's coordinates: x runs along the road from the line,
 * z across it.
 */
public final class GridSlot
{
	public final float x;
	public final float y;
	public final float z;

	/**
	 * The values are kept as given; nothing checks them against the track.
	 */
	public GridSlot(float x, float y, float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
