/*
 * Delivers completion on the executor's thread, holding the registration's lock so the null check
 * and the onComplete call happen together.
 */
package app.task;

final class OnCompleteRunnable implements Runnable
{
  final CompleteListenerRegistration registration;
  final Task                 task;

  OnCompleteRunnable(CompleteListenerRegistration registration, Task task)
  {
    this.registration = registration;
    this.task = task;
  }

  public final void run()
  {
    synchronized (CompleteListenerRegistration.getLock(registration))
    {
      if (CompleteListenerRegistration.getListener(registration) != null)
      {
        CompleteListenerRegistration.getListener(registration).onComplete(task);
      }
    }
  }
}
