package app.task;

import java.util.concurrent.Executor;

/** Holder of {@link Executor}s commonly used with {@link Task}s. */
public abstract class TaskExecutors
{
  /** Executor that runs callbacks on the Android main thread. */
  public static final Executor MAIN_THREAD_EXECUTOR = new MainThreadExecutor();

  /** Executor that runs callbacks directly from the thread that completes the task. */
  static final Executor DIRECT_EXECUTOR = new DirectExecutor();
}
