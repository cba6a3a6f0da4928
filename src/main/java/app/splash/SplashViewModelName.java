/*
 * Holds the splash screen view model's fully qualified class name as a constant string.
 */
package app.splash;

public abstract class SplashViewModelName {
    public static String name() {
        return "com.lanrenor.platinumleague.splashscreen.SplashscreenViewModel";}}
