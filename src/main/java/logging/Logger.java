/*
 * Static hooks taking message and stack-trace text, needing no instance.
 */
package logging;

// No-op logging hooks.
public abstract class Logger {
    public static void logError(String message, String stackTrace) {
    }

    public static void logDebug(String message, String stackTrace) {
    }
}
