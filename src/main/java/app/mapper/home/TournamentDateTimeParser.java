/*
 * Builds a TournamentDateTime from ISO date text and optional ISO time text, giving null instead
 * of throwing on bad input.
 */
package app.mapper.home;

import com.lanrenor.platinumleague.shared.feature.home.repository.model.TournamentDateTime;

import kotlin.text.StringsKt;

import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalTime;

public abstract class TournamentDateTimeParser {
    // Returns null when the date is missing or either value cannot be parsed.
    public static final TournamentDateTime parse(String dateText, String timeText) {
        LocalTime time;
        String trimmedTime;
        if (dateText == null) {
            return null;
        }
        try {
            LocalDate date = LocalDate.Companion.parse(dateText, LocalDate.Formats.INSTANCE.getISO());
            // A trailing Z is stripped before parsing, so "10:30:00Z" is read as 10:30:00; a null
            // time gives a result holding the date and a null time.
            if (timeText != null && (trimmedTime = StringsKt.removeSuffix(timeText, "Z")) != null) {
                time = LocalTime.Companion.parse(trimmedTime, LocalTime.Formats.INSTANCE.getISO());
            } else {
                time = null;
            }
            return new TournamentDateTime(date, time);
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Default-argument entry: when bit 2 of mask is set, timeText is replaced by null before
     * delegating to parse.
     */
    public static TournamentDateTime parse$default(String dateText, String timeText, int mask, Object unused) {
        if ((mask & 2) != 0) {
            timeText = null;
        }
        return parse(dateText, timeText);
    }
}
