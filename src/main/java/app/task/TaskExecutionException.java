package app.task;

/** Exception thrown when attempting to retrieve the result of a task that failed. */
public class TaskExecutionException extends RuntimeException {
  /**
   * Keeps the task's failure as the cause for callers of getResult.
   */
  public TaskExecutionException(Throwable cause) {
    super(cause);
  }
}
