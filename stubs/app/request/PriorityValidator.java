// Stand-in for Play services' location priority check: only the four Priority values are valid.
package app.request;

public final class PriorityValidator {
   private PriorityValidator() {
   }

   public static void check(int priority) {
      if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
         throw new IllegalArgumentException("priority " + priority + " must be a Priority.PRIORITY_* value");
      }
   }
}
