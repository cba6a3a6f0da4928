package app.avatar;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class EditUserViewModelKey implements Factory {
    /**
     * Throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
     */
    public static String name() {
        return (String) Preconditions.checkNotNullFromProvides(EditUserViewModelName.name());}}
