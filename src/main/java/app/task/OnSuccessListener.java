package app.task;

/**
 * Receives a successful task's result; failed tasks never call it.
 */
public interface OnSuccessListener {

  /** Notifies the listener that the given task succeeded. */
  void onSuccess(Object result);

}
