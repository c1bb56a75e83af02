/*
 * Pairs an OnSuccessListener with its Executor; notifyTask, called by ListenerQueue.drain,
 * schedules an OnSuccessRunnable only for a successful task.
 */
package app.task;

import java.util.concurrent.Executor;

/**
 * Pairing of a {@link OnSuccessListener} to an {@link Executor}.
 */
final class SuccessListenerRegistration implements TaskListener
{
  private final Executor executor;
  private final Object lock = new Object();
  private OnSuccessListener listener;

  public SuccessListenerRegistration(Executor executor, OnSuccessListener listener)
  {
    this.executor = executor;
    this.listener = listener;
  }

  static OnSuccessListener getListener(SuccessListenerRegistration registration)
  {
    return registration.listener;
  }

  static Object getLock(SuccessListenerRegistration registration)
  {
    return registration.lock;
  }

  public final void notifyTask(Task task)
  {
    // A failed or canceled task still drains this registration from the queue, so its listener is
    // never called for that task.
    if (task.isSuccessful())
    {
      synchronized (lock)
      {
        if (listener == null)
          return;
      }
      executor.execute(new OnSuccessRunnable(this, task));
    }
  }
}
