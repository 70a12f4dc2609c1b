package app.ui;

import android.content.Context;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

// Text of input fields and labels.
public final class TextUtil {
    private TextUtil() {
    }

    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    // shows string resId (it may carry markup)
    public static void setText(Context context, int resId, TextView textView) {
        textView.setText(Html.fromHtml(context.getString(resId)));
    }
}
