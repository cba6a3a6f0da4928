/*
 * Holds ResourceEncoders in registration order and returns the first one registered for the
 * requested class or one of its supertypes, or null when none matches.
 */
package app.registry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

  public class EncoderRegistry {
    private final List<Entry<?>> entries = new ArrayList();

    public synchronized <T> void register(Class<T> dataClass, ResourceEncoder<T> encoder) {
      this.entries.add(new Entry(dataClass, encoder));
    }

    public synchronized <T> ResourceEncoder<T> get(Class<T> dataClass) {
      Iterator<Entry<?>> iterator = this.entries.iterator();

      Entry entry;
      // First match wins, so an encoder registered for Object before one for String also answers
      // String lookups.
      do {
        if (!iterator.hasNext()) {
          return null;
        }

        entry = iterator.next();
      } while(!entry.matches(dataClass));

      return entry.factory;
    }

    private static final class Entry<T> {
      private final Class<T> type;
      final ResourceEncoder<T> factory;

      Entry(Class<T> type, ResourceEncoder<T> factory) {
        this.type = type;
        this.factory = factory;
      }

      boolean matches(Class<?> other) {
        return this.type.isAssignableFrom(other);
      }
    }
  }
