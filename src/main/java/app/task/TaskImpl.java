/*
 * Implements Task as state that is completed once: setResult, setException or their try forms mark
 * it complete under lock, then drain the ListenerQueue outside that lock. Listeners added before
 * completion wait in the queue, and later ones are drained as soon as they are enqueued. Readers
 * take the same lock, except isCanceled, which reads a volatile flag.
 */
package app.task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import app.client.Preconditions;

final class TaskImpl extends Task
{
  private final Object       lock = new Object();
  private final ListenerQueue listenerQueue = new ListenerQueue();
  private boolean            complete;
  private volatile boolean   canceled;
  private Object             result;
  private Exception          exception;

  private final void checkComplete()
  {
    Preconditions.checkState(complete, "Task is not yet complete");
  }

  private final void checkNotCanceled()
  {
    if (canceled)
      throw new CancellationException("Task is already canceled.");
  }

  private final void checkNotComplete()
  {
    if (complete)
      throw TaskStateExceptions.of(this);
  }

  /**
   * Callers enqueue before this check. A listener that races with completion is then drained
   * either here or by the completing call, because complete is set under the lock before that call
   * drains.
   */
  private final void notifyListenersIfComplete()
  {
    synchronized (lock)
    {
      if (!complete)
        return;
    }
    listenerQueue.drain(this);
  }

  public final Task addOnSuccessListenerOn(Executor executor, OnSuccessListener listener)
  {
    listenerQueue.enqueue(new SuccessListenerRegistration(executor, listener));
    notifyListenersIfComplete();
    return this;
  }

  public final Task addOnCompleteListener(Executor executor, OnCompleteListener listener)
  {
    listenerQueue.enqueue(new CompleteListenerRegistration(executor, listener));
    notifyListenersIfComplete();
    return this;
  }

  public final Task addOnCompleteListener(OnCompleteListener listener)
  {
    Executor executor = TaskExecutors.MAIN_THREAD_EXECUTOR;
    listenerQueue.enqueue(new CompleteListenerRegistration(executor, listener));
    notifyListenersIfComplete();
    return this;
  }

  public final Task addOnSuccessListener(OnSuccessListener listener)
  {
    addOnSuccessListenerOn(TaskExecutors.MAIN_THREAD_EXECUTOR, listener);
    return this;
  }

  public final Exception getException()
  {
    synchronized (lock)
    {
      return exception;
    }
  }

  public final boolean isCanceled()
  {
    return canceled;
  }

  public final Object getResult()
  {
    synchronized (lock)
    {
      // Order matters: an incomplete task fails checkState, and a canceled one throws
      // CancellationException. A failed one wraps its exception in TaskExecutionException. Only
      // then is the result returned, which may be null.
      checkComplete();
      checkNotCanceled();
      if (exception != null)
        throw new TaskExecutionException(exception);
      else
        return result;
    }
  }

  public final boolean isComplete()
  {
    synchronized (lock)
    {
      return complete;
    }
  }

  public final boolean isSuccessful()
  {
    synchronized (lock)
    {
      // setResult(null) still counts as success: complete is true, canceled is false and exception
      // is null.
      return complete && !canceled && exception == null;
    }
  }

  public final void setException(Exception exception)
  {
    // Null is rejected before locking, so a bad argument never marks the task complete.
    Preconditions.checkNotNull(exception, "Exception must not be null");
    synchronized (lock)
    {
      // A second completion throws whatever TaskStateExceptions.of builds, and the first result or
      // exception stays in place.
      checkNotComplete();
      complete = true;
      this.exception = exception;
    }
    listenerQueue.drain(this);
  }

  public final void setResult(Object result)
  {
    synchronized (lock)
    {
      checkNotComplete();
      complete = true;
      this.result = result;
    }
    listenerQueue.drain(this);
  }

  public final boolean trySetException(Exception exception)
  {
    Preconditions.checkNotNull(exception, "Exception must not be null");
    synchronized (lock)
    {
      // When the task is already complete, this returns false without changing state or notifying
      // listeners again.
      if (complete)
      {
        return false;
      }
      else
      {
        complete = true;
        this.exception = exception;
      }
    }
    listenerQueue.drain(this);
    return true;
  }

  public final boolean trySetResult(Object result)
  {
    synchronized (lock)
    {
      if (complete)
      {
        return false;
      }
      else
      {
        complete = true;
        this.result = result;
      }
    }
    listenerQueue.drain(this);
    return true;
  }

}
