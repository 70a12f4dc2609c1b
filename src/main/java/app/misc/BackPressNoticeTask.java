package app.misc;

import android.content.Context;
import android.os.AsyncTask;

// Started when a member without a ticket leaves the store; no server call of the app belongs to it, so it does nothing.
public final class BackPressNoticeTask extends AsyncTask<Void, Void, Void> {
    public BackPressNoticeTask(Context context) {
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }
}
