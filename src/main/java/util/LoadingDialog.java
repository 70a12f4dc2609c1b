/*
 * Dialog with no title, holding only a ProgressBar on a transparent window background. Neither the
 * back key nor a touch outside dismisses it, so the caller must dismiss the instance showLoading
 * returns.
 */
package util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

// The non-cancelable progress shown while a server call runs.
public final class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        // This has to come before setContentView, because requesting a window feature after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // creates and shows it
    public static LoadingDialog showLoading(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        return dialog;
    }
}
