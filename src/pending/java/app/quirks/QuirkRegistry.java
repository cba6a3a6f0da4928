/*
 * Holds one shared CameraX Quirks set, built from QuirkLoader when the class initializes, and
 * answers lookups by quirk class from it.
 */
package app.quirks;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;

import java.util.List;

public abstract class QuirkRegistry {
    private static final Quirks registry = new Quirks(QuirkLoader.loadQuirks());

    public static Quirk getQuirk(Class cls) {
        return registry.get(cls);
    }

    public static Quirks getRegistry() {
        return registry;
    }

    public static List getQuirks(Class cls) {
        return registry.getAll(cls);
    }
}
