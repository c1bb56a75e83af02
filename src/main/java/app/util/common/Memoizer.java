package app.util.common;

import java.util.Objects;

/**
 * <p>
 * A utility class with which you can memoize any {@link ValueSupplier}.
 * </p>
 */
public abstract class Memoizer {

  /**
   * <p>
   * A holder class that supplies a value every time {@link #get()} is called.
   * </p>
   *
   * @see Memoizer#memoize(ValueSupplier)
   */
  public interface ValueSupplier {
    /**
     * <p>
     * Supplies a value every time this method is called.
     * </p>
     */
    Object get();
  }

  /**
   * <p>
   * Returns a new instance of {@link ValueSupplier} that calls <var>valueSupplier.get()</var>
   * once, thread-safely, and then supplies that same value on every call.
   * </p>
   * <p>
   * The supplied value is checked by {@link Objects#requireNonNull}.
   * </p>
   *
   * @param valueSupplier the {@link ValueSupplier} to memoize.
   *
   * @return a {@link ValueSupplier} that supplies the memoized value.
   */
  public static ValueSupplier memoize(ValueSupplier valueSupplier) {
    return new ValueSupplier() {
      // volatile lets threads that skip the lock see a value once it has been published.
      private volatile Object value;
      @Override
            public Object get() {
        // Null marks not yet computed. The lock is taken only until a value is stored, and the
        // supplier runs once unless its result fails Objects.requireNonNull.
        if (value == null) {
          synchronized (this) {
            if (value == null) {
              value = Objects.requireNonNull(valueSupplier.get());
            }
          }
        }
        return value;
      }
    };
  }
}
