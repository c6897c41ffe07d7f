package dormerix.kartmania;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The career profile and the karts' handling. Every change is saved to the record store at once,
 * with the unlock flags of RaceState.
 */
public final class Physics
{
	private static final String storeName = "KartManiaProfile";
	/** The chosen kart, 0 to 3. */
	public static int profile;
	public static int bonus;
	/** The level of each kart, 1 to 3. */
	public static int[] levels = new int[4];

	/**
	 * Defaults for a new profile: kart 0, no bonus, and every kart at level 1.
	 */
	public static void init()
	{
		profile = 0;
		bonus = 0;
		for (int k = 0; k < levels.length; k++) {
			levels[k] = 1;
		}
	}

	/** Top speed in m/s: each level adds 2. */
	public static float topSpeed(int kart)
	{
		// Level 1 gives 28 m/s and level 3 gives 32 m/s.
		return 26.0f + 2.0f * levels[kart];
	}

	public static void addBonus(int amount)
	{
		// A negative amount spends bonus. The upgrade passes the cost this way after checking
		// there is enough.
		bonus += amount;
		save();
	}

	public static void setLevel(int kart, int level)
	{
		levels[kart] = level;
		save();
	}

	/** Keeps the defaults when nothing was saved yet. */
	public static void load()
	{
		try {
			RecordStore store = RecordStore.openRecordStore(storeName, true);
			if (store.getNumRecords() > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				// Fields are read in exactly the order save writes them, so a change to one needs
				// the same change in the other.
				profile = in.readInt();
				bonus = in.readInt();
				for (int k = 0; k < levels.length; k++) {
					levels[k] = in.readInt();
				}
				RaceState.flagL = in.readBoolean();
				RaceState.flagM = in.readBoolean();
				RaceState.flagJ = in.readBoolean();
				RaceState.flagK = in.readBoolean();
			}
			store.closeRecordStore();
		}
		catch (Exception e) {
			DebugLog.log(4, "Loading profile error " + e);
		}
	}

	public static void save()
	{
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(profile);
			out.writeInt(bonus);
			for (int k = 0; k < levels.length; k++) {
				out.writeInt(levels[k]);
			}
			out.writeBoolean(RaceState.flagL);
			out.writeBoolean(RaceState.flagM);
			out.writeBoolean(RaceState.flagJ);
			out.writeBoolean(RaceState.flagK);
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(storeName, true);
			// The profile is always the store's single record 1. It is added once and overwritten
			// after that.
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			}
			else {
				store.setRecord(1, data, 0, data.length);
			}
			store.closeRecordStore();
		}
		catch (Exception e) {
			DebugLog.log(4, "Saving profile error " + e);
		}
	}
}
