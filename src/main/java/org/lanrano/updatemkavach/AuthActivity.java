/*
 * Acts as a lock gate that asks for the device credential through KeyguardManager's
 * confirm-credential screen and, on success, launches the app whose package arrives in the "pkg"
 * extra. Creating the activity starts the prompt, and the result comes back to onActivityResult
 * under request code 221. On failure, or when the user presses back, the user is sent to the home
 * screen instead. The static lastAuthPackage is set to "UNVERIFIED_TASK" while a prompt is
 * pending, to the package name after success, and to "Default" after failure.
 */
package org.lanrano.updatemkavach;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class AuthActivity extends AppCompatActivity {
	/**
	 * It is static, so its value is shared by all instances and outlives any one activity.
	 */
	static String lastAuthPackage = "Default";  // last package that was authenticated
	
	/**
	 * This takes a View so it can serve as a click handler that retries the prompt.
	 */
	public void authenticateAgain(View view) {
		startDeviceAuth();
	}

	private void startDeviceAuth() {
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		
		// The call returns null when no secure lock screen is set, so the addFlags inside the try
		// then throws and is logged, and no prompt starts.
		Intent authIntent = keyguardManager.createConfirmDeviceCredentialIntent(getResources().getString(R.string.unlock), getResources().getString(R.string.confirm_pattern));
		try {
			// NO_HISTORY keeps the credential screen out of the back stack once it is left.
			authIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(authIntent, 221);
			// The state is marked unverified only after the prompt has actually been started.
			lastAuthPackage = "UNVERIFIED_TASK";
			
		} catch(Exception e) {
			Log.d("authenticateapp", "=================================Exception=================================" + e);
		}
	}
	private boolean isDeviceSecure() {
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		return keyguardManager.isKeyguardSecure();
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
		Log.d("authActivity", "=================================authActivity=================================");
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("codes", "=================================" + requestCode + "\t" + resultCode + "=================================");
		
		switch (requestCode) {
		case 233:
			// This code is not started from this class; here the target opens whenever the device
			// is secure, without looking at resultCode.
			if(isDeviceSecure()) {
				String pkg = getIntent().getStringExtra("pkg");
				Log.d("AuthAct_Settings", "text view data is..."+pkg);
				startActivity(getPackageManager().getLaunchIntentForPackage(pkg));
				
			}
			break;
			
		case 221:
			if(resultCode == RESULT_OK) {
				Log.d("authActivity", "=================================if=================================");
				String pkg = getIntent().getStringExtra("pkg");
				Log.d("MyAuth", "text view data is..."+pkg);

				// This returns null for packages that have no launcher activity, and in that case
				// the gate just closes.
				Intent i = getPackageManager().getLaunchIntentForPackage(pkg);
				if (i == null) {
					finish();
					break;
				}
				int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP;

				i.addFlags(flags);
				lastAuthPackage = pkg;
				i.putExtra("result", true);  //result of authentication
				// The gate finishes before launching so that it does not remain under the target
				// app.
				finish();
				startActivity(i);

			} else {
				Log.d("authActivity", "=================================else=================================");
				
				// A cancelled or failed check goes to the home screen, so the locked app is never
				// shown.
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_HOME);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Log.d("authActivity", "=================================else================================= "+getIntent().getStringExtra("pkg"));
				
				lastAuthPackage = "Default";
				finish();
				startActivity(i);
			}
			break;
		
		default:
			break;
		}
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startDeviceAuth();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d("", " *****************Keydown******************** "+keyCode);
		// Back leaves for the home screen rather than revealing whatever lies beneath the gate.
		if(keyCode==KeyEvent.KEYCODE_BACK) { 
			Log.d("", " *****************KeyBack******************** "+keyCode);
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);			
			finish();
			startActivity(i);
			
			return true;
		}
		
		if(keyCode==KeyEvent.KEYCODE_HOME) {
			Log.d("", " *****************KeyHome******************** "+keyCode);
			
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);			
			finish();
			startActivity(i);
			onUserLeaveHint();
		}
		
		// Returning true consumes every other key as well.
		return true;
	}
	
	@Override
	public void onBackPressed() {
		// Only when the gate is the root of its task does back go home; otherwise normal back
		// handling applies.
		if (isTaskRoot()) {
			Log.d("", " ***************** if:authback presssedd******************************* ");
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);			
			finish();
			startActivity(i);
			
		} else {
			Log.d("", " *****************else:authback presssedd******************************* ");
			super.onBackPressed();
		}
	}
	
}
