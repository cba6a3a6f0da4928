/*
 * Abstracts the current language and time zone, and formats millisecond timestamps as text.
 */
package auth.model;

public interface LocaleFormatter {
    String getLanguage();
    String formatTimestamp(long millis);
    String getTimeZone();
}
