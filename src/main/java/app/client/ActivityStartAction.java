/*
 * Dialog click action that launches its stored intent for a result from the given activity, using
 * the stored request code. A null intent makes the click do nothing.
 */
package app.client;

import android.app.Activity;
import android.content.Intent;

final class ActivityStartAction extends DialogClickListener {
   final Intent intent;
   final Activity activity;
   final int requestCode;

   @Override
   public final void execute() {
      Intent pending = this.intent;
      if (pending != null) {
         this.activity.startActivityForResult(this.intent, this.requestCode);
      }

   }

   ActivityStartAction(Intent intent, Activity activity, int requestCode) {
      this.intent = intent;
      this.activity = activity;
      this.requestCode = requestCode;
   }
}
