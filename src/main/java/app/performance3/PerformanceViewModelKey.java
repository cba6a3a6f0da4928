package app.performance3;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class PerformanceViewModelKey implements Factory {
    /**
     * Throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
     */
    public static String name() {
        return (String) Preconditions.checkNotNullFromProvides(PerformanceViewModelName.name());}}
