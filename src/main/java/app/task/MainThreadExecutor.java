/*
 * Runs each command later on the Android main thread by posting it to a handler built on the main
 * Looper.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import app.handler.LooperHandler;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor
{
  private final Handler handler = new LooperHandler(Looper.getMainLooper());

  public final void execute(Runnable runnable)
  {
    handler.post(runnable);
  }
}
