package app.util.common;

import java.util.concurrent.Executor;

/**
 * A Simple holder class for shared {@link Executor}s so that we don't need to keep creating new
 * objects for the same purposes.
 */
public abstract class ExecutorHolder {

  /**
   * An {@link Executor} which executes tasks synchronously on the current thread.
   */
  private static final Executor DIRECT_EXECUTOR =
      new Executor() {

        @Override
        public void execute(Runnable command) {
          // Runs inline, so any exception from the command propagates to whoever called execute.
          command.run();
        }
      };

  /**
   * An {@link Executor} that hands every command to {@link MainThreadPoster}.
   */
  private static final Executor MAIN_THREAD_EXECUTOR =
      new Executor() {
        @Override
        public void execute(Runnable command) {
          MainThreadPoster.post(command);
        }
      };

  /**
   * An {@link Executor} that always executes runnables <em>on the same thread</em> that
   * submits them.
   */
  public static Executor directExecutor() {
    // Returns the same shared instance on every call.
    return DIRECT_EXECUTOR;
  }

  /**
   * An {@link Executor} that hands every command to {@link MainThreadPoster}.
   */
  public static Executor mainThreadExecutor() {
    // Returns the same shared instance on every call; the thread and ordering are whatever
    // MainThreadPoster.post provides.
    return MAIN_THREAD_EXECUTOR;
  }
}
