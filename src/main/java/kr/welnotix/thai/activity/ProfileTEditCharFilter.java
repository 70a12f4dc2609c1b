/*
 * Input filter that rejects typed or pasted text containing anything beyond ASCII letters, digits,
 * space, underscore and listed punctuation.
 */
package kr.welnotix.thai.activity;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class ProfileTEditCharFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Pattern regex = Pattern.compile("^[-!@#$%^&*()+=\\[\\]\\{}'\";:\\/?.,<>\\\\|~` _a-zA-Z0-9]+$", Pattern.MULTILINE);

        // Returning "" drops the rejected insertion, and null keeps it unchanged.
        if (!regex.matcher(source).matches()) {
            return "";
        }

        return null;
    }
}
