package app.splash;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class SplashViewModelKey implements Factory {
    /**
     * Throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
     */
    public static String name() {
        return (String) Preconditions.checkNotNullFromProvides(SplashViewModelName.name());}}
