package app.util.common;

import android.os.SystemClock;

/**
 * A holder class for the actual basic operations to calculate the elapsed time given a
 * timestamp in nanoseconds.
 */
public abstract class ElapsedTime {

  /**
   * A cached value for the nanosecond to millisecond conversion ratio so that unnecessary
   * conversions can be avoided at runtime.
   */
  private static final double NANOS_TO_MILLIS = 1.0 / Math.pow(10, 6);

  /**
   * Returns the elapsed time in milliseconds since the <var>startingTimeNanos</var>
   * timestamp in nanoseconds.
   */
  public static double elapsedMillis(long startingTimeNanos) {
    // Example: a start taken 2,500,000 ns ago gives 2.5 ms. The start must come from nowNanos(),
    // since both values need the same clock.
    return (nowNanos() - startingTimeNanos) * NANOS_TO_MILLIS;
  }

  /**
   * Returns the current timestamp in nanoseconds since boot.
   */
  public static long nowNanos() {
    // A boot-based clock that keeps counting during deep sleep.
    return SystemClock.elapsedRealtimeNanos();
  }
}
