package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Builds the plain "loading" dialog that PackageScanTask shows while it scans: a Dialog with the
 * given layout as content and the given drawable as window background.
 */
public class LoadingDialogBuilder {
    private final Context context;
    private Drawable background;
    private int layout;

    public LoadingDialogBuilder(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public Dialog create() {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        if (background != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(background);
        }
        return dialog;
    }
}
