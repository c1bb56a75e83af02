package app.task;

import java.util.concurrent.Executor;

/** Simple {@link Executor} that runs commands directly on the calling thread. */
final class DirectExecutor implements Executor
{
  /**
   * Runs the command synchronously, on the thread that called execute.
   */
  public final void execute(Runnable runnable)
  {
    runnable.run();
  }
}
