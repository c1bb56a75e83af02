/*
 * Dialog click action that starts its stored intent for a result through an
 * ActivityCallbackManager. A null intent makes the click do nothing.
 */
package app.client;

import android.content.Intent;

import app.signin.api.ActivityCallbackManager;

final class IntentStartAction extends DialogClickListener {
   final Intent intent;
   final ActivityCallbackManager fragment;

   @Override
   public final void execute() {
      Intent pending = this.intent;
      if (pending != null) {
         this.fragment.startActivityForResult(this.intent, 2);
      }

   }

   IntentStartAction(Intent intent, ActivityCallbackManager fragment, int requestCode) {
      this.intent = intent;
      this.fragment = fragment;
   }
}
