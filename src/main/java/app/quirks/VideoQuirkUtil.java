package app.quirks;

/**
 * The quirk's isSupported and appliesTo are never consulted here.
 */
public abstract class VideoQuirkUtil {
    // Always false, whatever quirk is passed.
    public static boolean isEnabled(VideoQuirk videoQuirk) {
        return false;
    }
}
