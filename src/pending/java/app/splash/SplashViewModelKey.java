package app.splash;

import providers.ClassLookup;

import injectables.Injectable;

public abstract class SplashViewModelKey implements Injectable {
    /**
     * Throws ClassCastException if ClassLookup.resolve returns anything but a String.
     */
    public static String name() {
        return (String) ClassLookup.resolve(SplashViewModelName.name());}}
