/*
 * Buffers listener registrations; drain removes and notifies each one once, and the running flag
 * keeps a second thread's drain from looping alongside the active one.
 */
package app.task;

import java.util.ArrayDeque;
import java.util.Queue;

/** Thread-safe queue for {@link TaskListener}s. */
final class ListenerQueue
{
  private Queue queue;
  private boolean running;

  private final Object lock = new Object();

  public final void enqueue(TaskListener listener)
  {
    synchronized (lock)
    {
      if (queue == null)
        queue = new ArrayDeque();
      queue.add(listener);
    }
  }

  public final void drain(Task task)
  {
    synchronized (lock)
    {
      // The queue stays null until the first enqueue.
      if (queue == null || running)
        return;

      running = true;
    }

    while (true)
    {
      TaskListener item;
      synchronized (lock)
      {
        item = (TaskListener) queue.poll();
        if (item == null)
        {
          running = false;
          return;
        }
      }
      try
      {
        item.notifyTask(task);
      }
      catch (RuntimeException e)
      {
        synchronized (lock)
        {
          running = false;
        }
        // When a listener throws, the remaining registrations are still notified before the
        // exception propagates.
        drain(task);
        throw e;
      }
    }
  }
}
