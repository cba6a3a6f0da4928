package app.performance3;

import providers.ClassLookup;

import injectables.Injectable;

public abstract class PerformanceViewModelKey implements Injectable {
    /**
     * Throws ClassCastException if ClassLookup.resolve returns anything but a String.
     */
    public static String name() {
        return (String) ClassLookup.resolve(PerformanceViewModelName.name());}}
