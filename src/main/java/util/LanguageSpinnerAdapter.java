/*
 * ArrayAdapter of strings for a Spinner, using the platform's simple item and dropdown layouts.
 * addItem appends one entry through ArrayAdapter.add.
 */
package util;

import android.content.Context;
import android.widget.ArrayAdapter;

// A spinner of plain strings (languages, subjects, heights, ...).
public final class LanguageSpinnerAdapter extends ArrayAdapter<String> {
    public LanguageSpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public void addItem(String item) {
        add(item);
    }
}
