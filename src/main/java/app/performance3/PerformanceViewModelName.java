/*
 * Holds the performance view model's fully qualified class name as a constant string.
 */
package app.performance3;

public abstract class PerformanceViewModelName {
    public static String name() {
        return "com.lanrenor.platinumleague.melmenia.PerformanceViewModel";}}
