/*
 * Keeps an ordered list of transcoder entries and answers two queries: which transcoder converts
 * one class to another, and which output classes are reachable. Every method is synchronized on
 * the registry, so registering and lookups may run on different threads.
 */
package app.transcode;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class TranscoderRegistry {

    private final List<TranscoderEntry<?, ?>> entries = new ArrayList<>();

    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(
            Class<Z> resourceClass,
            Class<R> transcodedClass
    ) {
        // Identity wins over every entry; for example Bitmap to Object returns IdentityTranscoder
        // even if a Bitmap-to-Object entry exists.
        if (transcodedClass.isAssignableFrom(resourceClass)) {
            return (ResourceTranscoder<Z, R>) IdentityTranscoder.getInstance();
        }

        // First match in registration order wins, so earlier entries shadow later ones.
        for (TranscoderEntry<?, ?> entry : entries) {
            if (entry.handles(resourceClass, transcodedClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }

        // No identity path and no matching entry: lookup throws rather than returning null.
        throw new IllegalArgumentException(
                "No transcoder registered to transcode from " + resourceClass + " to "
                        + transcodedClass);
    }

    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
            Class<Z> resourceClass,
            Class<R> transcodeClass
    ) {
        List<Class<R>> result = new ArrayList<>();

        if (transcodeClass.isAssignableFrom(resourceClass)) {
            result.add(transcodeClass);
            return result;
        }

        for (TranscoderEntry<?, ?> entry : entries) {
            if (entry.handles(resourceClass, transcodeClass)) {
                // Duplicates are dropped in first-seen order; an empty list means no path.
                if (!result.contains(entry.transcodeClass)) {
                    result.add((Class<R>) entry.transcodeClass);
                }
            }
        }
        return result;
    }

    public synchronized <Z, R> void register(
            Class<Z> resourceClass,
            Class<R> transcodedClass,
            @SuppressWarnings("SameParameterValue") ResourceTranscoder<Z, R> transcoder) {
        entries.add(new TranscoderEntry<>(resourceClass, transcodedClass, transcoder));
    }

    private static final class TranscoderEntry<Z, R> {
        final Class<Z> resourceClass;

        final Class<R> transcodeClass;

        final ResourceTranscoder<Z, R> transcoder;

        TranscoderEntry(
                Class<Z> resourceClass,
                Class<R> transcodeClass,
                ResourceTranscoder<Z, R> transcoder) {
            this.resourceClass = resourceClass;
            this.transcodeClass = transcodeClass;
            this.transcoder = transcoder;
        }

        public boolean handles(Class<?> resourceClass, Class<?> transcodeClass) {
            // For example, an entry Bitmap to BitmapDrawable handles a request for Bitmap to
            // Drawable, since the entry's output is a subtype of the asked target.
            return this.resourceClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(this.transcodeClass);
        }
    }
}
