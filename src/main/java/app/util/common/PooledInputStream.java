package app.util.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * An implementation of an {@link InputStream} that is recyclable to save up on unnecessary
 * allocations and garbage collections. It remembers the last {@link IOException} thrown by a
 * read or skip of the wrapped stream.
 *
 * @see #recycle()
 */
public final class PooledInputStream extends InputStream {

  /**
   * Recycled instances of {@link PooledInputStream} ready to be reused; filled on
   * {@link #recycle()}.
   */
  private static final Queue POOL = MainThreadPoster.newQueue(0);

  /**
   * Null while the instance sits in the pool. Every delegating method dereferences it, so any call
   * after recycle() throws NullPointerException.
   */
  private InputStream stream;

  /**
   * Set only by read and skip failures; available, close, mark and reset leave it untouched.
   */
  private IOException exception;

  /**
   * @see #obtain(InputStream)
   */
  PooledInputStream() {}

  /**
   * Returns a pooled or new instance of {@link PooledInputStream}, given an instance of
   * {@link InputStream} to be wrapped.
   */
  public static PooledInputStream obtain(InputStream stream) {
    PooledInputStream instance;
    // Only the pool access is locked. The instance is configured after the lock is released, when
    // no other caller can hold it.
    synchronized (POOL) {
      instance = (PooledInputStream) POOL.poll();
    }
    if (instance == null) instance = new PooledInputStream();
    // setStream leaves the exception field alone; recycle() has already cleared it, so a reused
    // instance starts with none.
    instance.setStream(stream);
    return instance;
  }

  /**
   * Replaces the {@link #stream currently wrapped} with <var>stream</var> for reuse.
   */
  void setStream(InputStream stream) {
    this.stream = stream;
  }

  /**
   * Returns the exception last thrown by one of the {@link #read()} or {@link #skip(long)}
   * methods, if any.
   */
  public IOException getException() {
    return exception;
  }

  /**
   * Recycles this instance of {@link PooledInputStream} by adding it back into the {@link #POOL}.
   */
  public void recycle() {
    // Both fields are cleared before the offer, so no thread can obtain an instance that still
    // holds the old stream or exception.
    exception = null;
    stream = null;
    synchronized (POOL) {
      // The wrapped stream is not closed here.
      POOL.offer(this);
    }
  }

  @Override
  public int available() throws IOException {
    return stream.available();
  }

  @Override
  public void close() throws IOException {
    stream.close();
  }

  @Override
  public void mark(int readlimit) {
    stream.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return stream.markSupported();
  }

  @Override
  public int read() throws IOException {
    try {
      return stream.read();
    } catch (IOException ioe) {
      // The exception is stored before being rethrown, so the caller sees it and can also query it
      // later.
      exception = ioe;
      throw ioe;
    }
  }

  @Override
  public synchronized void reset() throws IOException {
    stream.reset();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    try {
      return stream.skip(byteCount);
    } catch (IOException ioe) {
      exception = ioe;
      throw ioe;
    }
  }


  @Override
  public int read(byte[] b) throws IOException {
    try {
      return stream.read(b);
    } catch (IOException ioe) {
      exception = ioe;
      throw ioe;
    }
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    try {
      return stream.read(b, off, len);
    } catch (IOException ioe) {
      exception = ioe;
      throw ioe;
    }
  }
}
