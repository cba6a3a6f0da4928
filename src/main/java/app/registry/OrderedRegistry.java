/*
 * Keeps ResourceDecoder entries in named buckets whose scan order lives in keys and can be changed
 * with reorder. Queries walk buckets in that order and entries in insertion order, returning every
 * matching decoder, or the distinct resource classes those decoders produce. Every public method
 * is synchronized on the registry.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.ResourceDecoder;

public class OrderedRegistry {
    private final List<String> keys = new ArrayList<String>();
    private final Map<String, List<Entry<?, ?>>> entries = new HashMap<String, List<Entry<?, ?>>>();
    private synchronized List<Entry<?, ?>> getOrCreateBucket(String inputClass) {
        // A name placed in keys by reorder before any entry exists keeps its position here;
        // contains is a linear scan.
        if (!keys.contains(inputClass)) keys.add(inputClass);
        List<Entry<?, ?>> list = entries.get(inputClass);
        if (list == null) {
            list = new ArrayList<Entry<?, ?>>();
            entries.put(inputClass, list);
        }
        return list;
    }

    public synchronized <T, TResource> void add2(
            String inputClass,
            ResourceDecoder<T, TResource> handler,
            Class<T> dataClass,
            Class<TResource> resourceClass
    ) {
        List<Entry<?, ?>> bucket = getOrCreateBucket(inputClass);
        bucket.add(new Entry<T, TResource>(dataClass, resourceClass, handler));
    }

    public synchronized <T, TResource> List<ResourceDecoder<T, TResource>> getHandlers(
            Class<T> dataClass,
            Class<TResource> resourceClass
    ) {
        List<ResourceDecoder<T, TResource>> result = new ArrayList<ResourceDecoder<T, TResource>>();
        for (String inputClass : keys) {
            List<Entry<?, ?>> bucket = entries.get(inputClass);
            // reorder can list names that never got a bucket, so those are skipped.
            if (bucket == null) continue;
            for (Entry<?, ?> entry : bucket) {
                if (!entry.matches(dataClass, resourceClass)) continue;
                @SuppressWarnings("unchecked")
                ResourceDecoder<T, TResource> handler = (ResourceDecoder<T, TResource>) entry.handler;
                result.add(handler);
            }
        }
        return result;
    }

    public synchronized <T, TResource> List<Class<TResource>> getResourceClasses(
            Class<T> dataClass,
            Class<TResource> resourceClass
    ) {
        List<Class<TResource>> result = new ArrayList<Class<TResource>>();
        for (String inputClass : keys) {
            List<Entry<?, ?>> bucket = entries.get(inputClass);
            if (bucket == null) continue;
            for (Entry<?, ?> entry : bucket) {
                if (!entry.matches(dataClass, resourceClass)) continue;
                @SuppressWarnings("unchecked")
                Class<TResource> tClass = (Class<TResource>) entry.resourceClass;
                // Keeps each resource class once, in first-seen order.
                if (!result.contains(tClass)) result.add(tClass);
            }
        }
        return result;
    }

    /**
     * Listed names come first in the given order, then prior names not listed, in their old order;
     * for example keys A, B, C with reorder of C, X become C, X, A, B.
     */
    public synchronized void reorder(List<String> inputClasses) {
        List<String> prior = new ArrayList<String>(keys);
        keys.clear();
        for (String key : inputClasses) keys.add(key);
        for (String key : prior) if (!inputClasses.contains(key)) keys.add(key);
    }

    private static class Entry<T, TResource> {
        private final Class<T> dataClass;
        final Class<TResource> resourceClass;
        final ResourceDecoder<T, TResource> handler;

        public Entry(Class<T> dataClass, Class<TResource> resourceClass, ResourceDecoder<T, TResource> handler) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.handler = handler;
        }

        public boolean matches(Class<?> dataClass, Class<?> resourceClass) {
            // The data side widens and the resource side narrows: an entry for Object and String
            // matches a query for Integer and CharSequence, since Object accepts Integer and
            // CharSequence accepts String.
            return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
