package app.task;

import java.util.concurrent.Executor;

/**
 * Represents an asynchronous operation.
 *
 * <p>Use {@link TaskCompletionSource} to create a {@code Task} and complete it when its operation
 * completes.
 */
public abstract class Task {

  /**
   * Registers the provided listener to be called when this task completes. Any previously
   * registered listeners are not cleared.
   *
   * <p>The listener will be called with the {@link TaskExecutors#MAIN_THREAD_EXECUTOR} on the main
   * application thread.
   *
   * <p>If multiple listeners or a combination of success and completion listeners are provided,
   * there is no guarantee about the order in which they will be called.
   *
   * <p>If this task has already completed, the listener is scheduled right away.
   *
   * @param listener the listener to be called.
   * @return this task, so that listener registration calls can be chained
   */
  public abstract Task addOnCompleteListener(OnCompleteListener listener);

  /**
   * Registers the provided listener to be called when this task completes. Any previously
   * registered listeners are not cleared.
   *
   * <p>The listener will be called on the provided {@link Executor}.
   *
   * <p>If multiple listeners or a combination of success and completion listeners are provided,
   * there is no guarantee about the order in which they will be called.
   *
   * <p>If this task has already completed, the listener is scheduled right away.
   *
   * @param executor the executor to run the listener on
   * @param listener the listener to be called
   * @return this task, so that listener registration calls can be chained
   */
  public abstract Task addOnCompleteListener(Executor executor,
                                             OnCompleteListener listener);

  /**
   * Registers a listener that will be called when this {@code Task} has completed successfully.
   *
   * <p>When this {@code Task} is completed successfully, the listener is called with the
   * {@link TaskExecutors#MAIN_THREAD_EXECUTOR} on the main application thread.
   */
  public abstract Task addOnSuccessListener(OnSuccessListener listener);

  /**
   * Returns the exception that caused the task to fail. If the task failed as a result of a
   * call to {@link TaskCompletionSource#setException}, that set exception is returned.
   *
   * <p>If the task did not complete yet or has not failed, this method returns {@code null}.
   */
  public abstract Exception getException();

  /**
   * Returns the result of the operation.
   *
   * <p>If the operation failed with an exception, the result retrieval fails with a
   * {@link TaskExecutionException}.
   *
   * <p>If the operation was canceled, the task fails with a {@link java.util.concurrent.CancellationException}.
   *
   * @throws IllegalStateException if the task has not completed yet
   * @throws TaskExecutionException if the task failed with an exception
   * @throws java.util.concurrent.CancellationException if the task was canceled
   */
  public abstract Object getResult();

  /**
   * Returns true if this task has completed.
   */
  public abstract boolean isComplete();

  /**
   * Returns true if this task has completed successfully, that is, it is complete, was not
   * canceled and did not fail with an exception.
   */
  public abstract boolean isSuccessful();

  /**
   * Returns true if this task has been canceled.
   */
  public abstract boolean isCanceled();

}
