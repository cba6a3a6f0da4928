/*
 * Throws IllegalStateException naming the missing state when the given object is null; otherwise
 * it returns nothing.
 */
package app.util.check;

public abstract class StateChecks {
   public static void checkNotNullState(Object state, String name) {
      if (state == null) {
         throw new IllegalStateException(name + " is null");
      }
   }
}
