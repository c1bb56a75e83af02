package app.task;

/** Utility class for working with {@link Task}s. */
public abstract class Tasks
{
  /** Returns a {@link Task} that is failed with the given exception. */
  public static Task forException(Exception exception)
  {
    TaskImpl task = new TaskImpl();
    // Completed before returning, so listeners added later are scheduled at once.
    task.setException(exception);

    return task;
  }
}
