/*
 * Pairs an OnCompleteListener with its Executor; notifyTask, called by ListenerQueue.drain, hands
 * an OnCompleteRunnable to that executor, and the runnable rereads the listener under the same
 * lock.
 */
package app.task;

import java.util.concurrent.Executor;

/**
 * Pairing of a {@link OnCompleteListener} to an {@link Executor}.
 *
 */
final class CompleteListenerRegistration implements TaskListener
{
  private final Executor executor;
  private final Object lock = new Object();
  private OnCompleteListener listener;

  public CompleteListenerRegistration(Executor executor, OnCompleteListener listener)
  {
    this.executor = executor;
    this.listener = listener;
  }

  static OnCompleteListener getListener(CompleteListenerRegistration registration)
  {
    return registration.listener;
  }

  static Object getLock(CompleteListenerRegistration registration)
  {
    return registration.lock;
  }

  public final void notifyTask(Task task)
  {
    synchronized (lock)
    {
      // With no listener nothing is scheduled; otherwise a runnable is posted for the completed
      // task, whatever its outcome.
      if (listener == null)
        return;
    }
    executor.execute(new OnCompleteRunnable(this, task));
  }
}
