// Stand-in for the JSR 184 (M3G) renderer, which no registry serves: only the members Kart Mania calls.
package javax.microedition.m3g;

import java.io.IOException;
import java.io.InputStream;

public class Loader {
    /**
     * Throws IOException as M3G does for a missing file; this stand-in parses no M3G data, so a
     * scene that is present cannot be read either.
     */
    public static Object3D[] load(String name) throws IOException {
        InputStream in = Loader.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("no M3G scene " + name);
        }
        in.close();
        throw new IOException("the M3G stand-in cannot parse " + name);
    }
}
