/*
 * Static helpers for value objects: null-aware equality, array-based hash codes, and a builder
 * that formats an object as its simple class name followed by name=value pairs in braces.
 * ToStringHelper collects the pairs in call order and joins them only when toString is called.
 */
package app.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.gms.common.internal.Preconditions;

public abstract class ObjectHelper {
   public static int hashCodeOf(Object... values) {
      return Arrays.hashCode(values);
   }

   public static boolean equal(Object first, Object second) {
      boolean result = true;
      // The same reference, including two nulls, is equal. A null first value against a non-null
      // second is unequal, and otherwise first.equals decides.
      if (first != second) {
         if (first != null) {
            result = first.equals(second);
         } else {
            result = false;
         }
      }

      return result;
   }

   public static ToStringHelper toStringHelper(Object target) {
      return new ToStringHelper(target, null);
   }

   public static final class ToStringHelper {
      private final Object target;
      private final List valueList;

      public ToStringHelper add(String name, Object value) {
         List values = this.valueList;
         Preconditions.checkNotNull(name);
         values.add(name + "=" + value);
         return this;
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder(100);
         builder.append(this.target.getClass().getSimpleName());
         builder.append('{');
         int size = this.valueList.size();

         for(int i = 0; i < size; ++i) {
            builder.append((String)this.valueList.get(i));
            // The separator goes only between entries. Pairs a=1 and b=null on a Foo render as
            // Foo{a=1, b=null}.
            if (i < size - 1) {
               builder.append(", ");
            }
         }

         return builder.append('}').toString();
      }

      ToStringHelper(Object target, AbstractAdapter adapter) {
         Preconditions.checkNotNull(target);
         this.target = target;
         this.valueList = new ArrayList();
      }
   }
}
