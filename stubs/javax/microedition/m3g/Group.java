// Stand-in for the JSR 184 (M3G) renderer, which no registry serves: only the members Kart Mania calls.
package javax.microedition.m3g;

import java.util.Vector;

public class Group extends Node {
    private final Vector children = new Vector();

    /** Like M3G, a node may have one parent only. */
    public void addChild(Node child) {
        if (child == null || child == this || child.parent != null) {
            throw new IllegalArgumentException();
        }
        child.parent = this;
        children.addElement(child);
    }

    /** Like M3G, a null child throws; a node that is not a child is ignored. */
    public void removeChild(Node child) {
        if (child == null) {
            throw new NullPointerException();
        }
        if (children.removeElement(child)) {
            child.parent = null;
        }
    }

    public Object3D find(int userID) {
        Object3D found = super.find(userID);
        for (int i = 0; found == null && i < children.size(); i++) {
            found = ((Object3D) children.elementAt(i)).find(userID);
        }
        return found;
    }
}
