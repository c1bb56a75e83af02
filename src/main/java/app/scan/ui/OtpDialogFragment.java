package app.scan.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.lanrano.updatemkavach.R;

/**
 * A dialog fragment showing a call-in-progress message with a single button.
 * Dismissing it clears the OTP flag and finishes the host activity.
 */
public class OtpDialogFragment extends DialogFragment {

    SharedPreferences prefs;

    /**
     * Creates an alert dialog containing a message and one button.
     *
     * @param savedInstanceState - The saved state, if any.
     * @return the dialog object
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // onDismiss uses prefs, so it relies on this method having run first.
        this.prefs=requireActivity().getSharedPreferences("isOTP",Context.MODE_PRIVATE);


        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());

        builder.setTitle(R.string.dialog_title);

        builder.setMessage(R.string.dialog_call_in_progress);

        // The button only dismisses. Resetting the flag and finishing the host happen in
        // onDismiss, which runs for every kind of dismissal.
        builder.setNegativeButton(R.string.start, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });


        // Create a dialog object configured to be an alert dialog.
        Dialog dialog = builder.create();



        // Size the dialog window to 280dp wide and wrap its content height.
        Window window = dialog.getWindow();

        // lp copies these attributes, so setAttributes(lp) changes only the width and height.
        WindowManager.LayoutParams wlp = window.getAttributes();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(wlp);
        // 280dp is converted to pixels for the current density, for example 840 px at density 3.0.
        lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        wlp.windowAnimations = R.style.Animation_AppCompat_Dialog;
        return dialog;
    }




    /**
     * Show the dialog, catching an IllegalStateException from the transaction.
     * @param manager - A FragmentManager to use for the transaction.
     * @param tag - A tag for the transaction.
     */
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        try {
            // Remove any fragment with the same tag, then add this dialog fragment.
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment prev = manager.findFragmentByTag(tag);
            if (prev != null) {
                transaction.remove(prev);
            }
            transaction.add(this, tag).addToBackStack(null);
            transaction.commit();

        } catch (IllegalStateException exception) {
            // Log an exception with the error.
            Log.d("ABSDIALOGFRAG", "Exception", exception);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The flag is written asynchronously through apply(). The host activity is finished
        // however the dialog was dismissed.
        SharedPreferences.Editor editor=prefs.edit();
        editor.putBoolean("isOTPReceived",false);
        editor.apply();


        requireActivity().finish();


    }
}
