// Stand-in for the JSR 184 (M3G) renderer, which no registry serves: only the members Kart Mania calls.
package javax.microedition.m3g;

public abstract class Object3D {
    private int userID;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    /** Finds this object or one below it with the given user id, or null. */
    public Object3D find(int userID) {
        return this.userID == userID ? this : null;
    }
}
