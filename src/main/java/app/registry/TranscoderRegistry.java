/*
 * Keeps TranscoderFactory entries in registration order; get scans by index and returns the
 * factory of the first entry whose class is the requested one or a supertype of it, else null.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import codec.TranscoderFactory;

public class TranscoderRegistry {
   private final List<Entry<?>> entries = new ArrayList();

   public synchronized <T> void register(Class<T> resourceClass, TranscoderFactory<T> factory) {
      this.entries.add(new Entry(resourceClass, factory));
   }

   public synchronized <T> TranscoderFactory<T> get(Class<T> resourceClass) {
      int size = this.entries.size();

      for(int index = 0; index < size; ++index) {
         Entry entry = this.entries.get(index);
         if (entry.matches(resourceClass)) {
            return entry.factory;
         }
      }

      return null;
   }

   private static final class Entry<T> {
      private final Class<T> resourceClass;
      final TranscoderFactory<T> factory;

      Entry(Class<T> resourceClass, TranscoderFactory<T> factory) {
         this.resourceClass = resourceClass;
         this.factory = factory;
      }

      /**
       * Example: an entry for CharSequence matches a String lookup, but an entry for String does
       * not match CharSequence.
       */
      boolean matches(Class<?> other) {
         return this.resourceClass.isAssignableFrom(other);
      }
   }
}
