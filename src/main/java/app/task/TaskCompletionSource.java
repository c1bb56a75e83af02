package app.task;

/**
 * A source of {@link Task}s which is used to control the {@link Task}'s state.
 *
 * <p>This source gives external users access to its task and supports resolving it manually.
 *
 * <p>Note that even though {@code TaskCompletionSource} keeps handing out the same {@link Task}
 * which can only be completed once, users of the {@link Task} could consume results using listeners
 * multiple times.
 */
public class TaskCompletionSource
{
  /**
   * The single task handed out by getTask; it completes only once, so later setters throw or
   * return false.
   */
  private final TaskImpl           taskImpl;

  /** Initializes a new instance of the {@code TaskCompletionSource}. */
  public TaskCompletionSource()
  {
    taskImpl = new TaskImpl();
  }

  /** Returns a token that can be used to register to be notified on completion of the operation. */
  public Task getTask()
  {
    // Returns the same instance on every call, so all holders observe the one completion.
    return taskImpl;
  }

  /**
   * Changes the state of the task contained by this {@code TaskCompletionSource} to be completed
   * with an exception. If the task is already completed, calling this method will fail.
   *
   * @param exception the exception to use as the failure cause.
   *
   * @throws IllegalArgumentException if {@code exception} is null
   * @throws IllegalStateException if the task had already been completed
   * @see #trySetException(Exception)
   */
  public void setException(Exception exception)
  {
    // Null is rejected before the completion state is checked, so it fails even on a completed
    // task.
    taskImpl.setException(exception);
  }

  /**
   * Changes the state of the task contained by this {@code TaskCompletionSource} to be completed
   * with a result. If the task is already completed, calling this method will fail.
   *
   * @param result the result value to use.
   *
   * @throws IllegalStateException if the task had already been completed
   * @see #trySetResult(Object)
   */
  public void setResult(Object result)
  {
    // A null result is accepted and still completes the task successfully.
    taskImpl.setResult(result);
  }

  /**
   * Changes the state of the task contained by this {@code TaskCompletionSource} to be completed
   * with an exception. If the task is already completed, calling this method will fail silently.
   *
   * @param exception the exception to use as the failure cause.
   *
   * @return {@code true} if the exception was set as the task state as a result of this call;
   *         {@code false} if the task was already completed such that this call did not result
   *         in a change.
   *
   * @throws IllegalArgumentException if {@code exception} is null
   * @see #setException(Exception)
   */
  public boolean trySetException(Exception exception)
  {
    // Suits paths that race to complete the task: only the first caller gets true.
    return taskImpl.trySetException(exception);
  }

  /**
   * Changes the state of the task contained by this {@code TaskCompletionSource} to be completed
   * with a result. If the task is already completed, calling this method will fail silently.
   *
   * @param result the result value to use.
   *
   * @return {@code true} if the result was set as the task state as a result of this call;
   *         {@code false} if the task was already completed such that this call did not result
   *         in a change.
   *
   * @see #setResult(Object)
   */
  public boolean trySetResult(Object result)
  {
    // Same first-wins rule; a null result is accepted.
    return taskImpl.trySetResult(result);
  }
}
