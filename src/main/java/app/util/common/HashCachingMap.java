package app.util.common;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * An array map that caches its {@link #hashCode()} to avoid its potentially expensive
 * recomputation until the contents of the map have been modified.
 */
public final class HashCachingMap extends ArrayMap {

  /**
   * Zero means no cached value.
   */
  private int cachedHash;

  public HashCachingMap() {}

  @Override
  public Object setValueAt(int index, Object value) {
    // This map is about to be modified, so invalidate the cache.
    cachedHash = 0;
    return super.setValueAt(index, value);
  }

  @Override
  public void putAll(SimpleArrayMap array) {
    // This map is about to be modified, so invalidate the cache.
    cachedHash = 0;
    super.putAll(array);
  }

  @Override
  public Object removeAt(int index) {
    // This map is about to be modified, so invalidate the cache.
    cachedHash = 0;
    return super.removeAt(index);
  }

  @Override
  public void clear() {
    // This map is about to be modified, so invalidate the cache.
    cachedHash = 0;
    super.clear();
  }

  /**
   * A map whose real hash is zero gets recomputed on every call, because zero also marks an empty
   * cache.
   */
  @Override
  public int hashCode() {
    // If the current cached value is zero, we must recompute it.
    if (cachedHash == 0) {
      // Not synchronized; concurrent callers may each compute and store the same value.
      cachedHash = super.hashCode();
    }
    return cachedHash;
  }

  @Override
  public Object put(Object key, Object value) {
    // This map is about to be modified, so invalidate the cache.
    cachedHash = 0;
    return super.put(key, value);
  }
}
