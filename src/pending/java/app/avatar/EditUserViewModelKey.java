package app.avatar;

import providers.ClassLookup;

import injectables.Injectable;

public abstract class EditUserViewModelKey implements Injectable {
    /**
     * Throws ClassCastException if ClassLookup.resolve returns anything but a String.
     */
    public static String name() {
        return (String) ClassLookup.resolve(EditUserViewModelName.name());}}
