/*
 * Runnable base that runs subclass work and passes any thrown Exception to an optional task
 * completion source.
 */
package app.update.binding;

import app.task.TaskCompletionSource;

public abstract class CallbackTask
   implements Runnable
{

   private final TaskCompletionSource callback;

   /**
    * Without a source, exceptions thrown by execute are caught and dropped.
    */
   CallbackTask()
   {
      callback = null;
   }

   public CallbackTask(TaskCompletionSource taskcompletionsource)
   {
      callback = taskcompletionsource;
   }

   final TaskCompletionSource getCallback()
   {
      return callback;
   }

   protected abstract void execute();

   public final void reportError(Exception exception)
   {
      TaskCompletionSource taskcompletionsource = callback;
      if (taskcompletionsource != null)
      {
         taskcompletionsource.trySetException(exception);
      }
   }

   @Override
   public final void run()
   {
        // Only Exception is caught; an Error still propagates to the thread running the task.
        try
        {
            execute();
        }
        catch (Exception e)
        {
            reportError(e);
        }
   }
}
