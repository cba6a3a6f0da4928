/*
 * Static argument checks that throw IllegalArgumentException with a message built from the given
 * name. Passing values are returned unchanged, so a check can wrap an assignment.
 */
package app.util.check;

public abstract class Preconditions {
   public static void checkArgument(boolean condition, String message) {
      if (!condition)
         throw new IllegalArgumentException(message);
   }

   /**
    * Zero passes here, unlike checkPositive.
    */
   public static int checkNonNegative(int value, String name) {
      if (value < 0)
         throw new IllegalArgumentException(name + " may not be negative");
      return value;
   }

   /**
    * Null gives IllegalArgumentException rather than NullPointerException.
    */
   public static <T> T checkNotNull(T object, String name) {
      if (object == null)
         throw new IllegalArgumentException(name + " may not be null");
      return object;
   }

   /**
    * For example, checkPositive(0, "size") throws "size may not be negative or zero".
    */
   public static int checkPositive(int value, String name) {
      if (value <= 0)
         throw new IllegalArgumentException(name + " may not be negative or zero");
      return value;
   }
}
