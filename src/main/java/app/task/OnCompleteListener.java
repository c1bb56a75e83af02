package app.task;

/** Listener for when a {@link Task} completes. */
public interface OnCompleteListener {

  /** Notifies the listener that the given task completed. */
  void onComplete(Task task);

}
