/*
 * Calls the registered OnSuccessListener under the registration's lock, and skips the call when
 * the listener is null.
 */
package app.task;

/**
 * Runnable for notifying successful listeners of a task
 */
final class OnSuccessRunnable implements Runnable
{
  final SuccessListenerRegistration registration;
  final Task task;


  OnSuccessRunnable(SuccessListenerRegistration registration, Task task)
  {
    this.registration = registration;
    this.task = task;
  }

  public final void run()
  {
    synchronized (SuccessListenerRegistration.getLock(registration))
    {
      if (SuccessListenerRegistration.getListener(registration) != null)
      {
        // getResult does not throw here, because notifyTask schedules this runnable only for
        // successful tasks.
        SuccessListenerRegistration.getListener(registration).onSuccess(task.getResult());
      }
    }
  }
}
