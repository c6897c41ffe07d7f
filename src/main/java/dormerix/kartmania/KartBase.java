package dormerix.kartmania;

import javax.microedition.m3g.Node;

/**
 * One kart on the track: how far it has come, where it is across the road and how fast it goes.
 */
public class KartBase
{
	/** The kart models, null where the scene did not load. */
	public static Node[] models = new Node[4];
	/** Metres from the line, counted over all laps; negative on the grid. */
	public float distance;
	/** Across the road: -1 to 1 is on it. */
	public float offset;
	/** Metres a second. */
	public float speed;
	public float topSpeed;
	/** -1 left, 0 straight, 1 right. */
	public int steer;
	public boolean braking;
	/** Seconds of KERS boost left. */
	public float boostTime;
	/** The lap KERS was last used in, 0 for none. */
	public int kersLap;
	/** 1 for the first kart home, 0 while racing. */
	public int finishOrder;
	public Node model;

	/**
	 * Takes the first four car bodies, so GameAssets must have loaded them first.
	 */
	public static void loadResources()
	{
		for (int k = 0; k < models.length; k++) {
			models[k] = GameAssets.carBodyNodes[k];
		}
	}

	public boolean isOffRoad()
	{
		return offset < -1.0f || offset > 1.0f;
	}

	/**
	 * Accelerates towards the top speed, which KERS raises by half and leaving the road halves;
	 * curve pushes the kart outwards, the faster the more.
	 */
	public void drive(float seconds, float curve)
	{
		// With top speed 20, boost and off-road give 20 × 1.5 × 0.5 = 15.
		float limit = topSpeed * (boostTime > 0 ? 1.5f : 1.0f) * (isOffRoad() ? 0.5f : 1.0f);
		if (braking || speed > limit) {
			// Braking slows the kart by 20 a second down to 0. Over the limit without braking, it
			// slows only down to the limit.
			speed = Math.max(braking ? 0 : limit, speed - 20.0f * seconds);
		}
		else {
			speed = Math.min(limit, speed + 8.0f * seconds);
		}
		// Offset stays within -2 to 2, up to one unit past each road edge. At speed 20 on curve 1
		// the push is 0.6 a second, half the steering rate of 1.2.
		offset = Math.max(-2.0f, Math.min(2.0f, offset + (steer * 1.2f - curve * speed * 0.03f) * seconds));
		distance += speed * seconds;
		// boostTime goes below zero once it has run out; only its sign is read.
		boostTime -= seconds;
		if (model != null) {
			// The kart moves forward along -z.
			model.setTranslation(offset, 0.0f, -distance);
		}
	}
}
