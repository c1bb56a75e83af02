package app.task;

/**
 * Represents a listener pairing which can be enqueued in a {@link ListenerQueue}.
 */
interface TaskListener
{
  /**
   * Notifies this listener of the given task.
   */
  void notifyTask(Task result);
}
