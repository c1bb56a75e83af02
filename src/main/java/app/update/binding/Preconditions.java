/*
 * Null check for provider results: returns the argument unchanged, or throws NullPointerException
 * when it is null.
 */
package app.update.binding;

public abstract class Preconditions
{

   public static Object checkNotNullProvided(Object obj)
   {
      if (obj == null)
      {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      } else
      {
         return obj;
      }
   }
}
