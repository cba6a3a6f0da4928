/*
 * Returns EditUserViewModelName.name() after Dagger's not-null check, which throws if the name
 * were null.
 */
package app.avatar;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class EditUserViewModelKey implements Factory {
    public static String name() {
        return Preconditions.checkNotNullFromProvides(EditUserViewModelName.name());}}
