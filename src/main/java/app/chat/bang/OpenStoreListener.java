/*
 * Handles a dialog button from TalkPageLoader by opening the fragment's storeUrl with a VIEW
 * intent and then finishing the activity.
 */
package app.chat.bang;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

// Opens the store URL (or the app's market page), then closes the activity
public final class OpenStoreListener implements android.content.DialogInterface.OnClickListener {
    public final TalkListFragment.TalkPageLoader pageLoader;

    public OpenStoreListener(TalkListFragment.TalkPageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.intent.action.VIEW");
        if (this.pageLoader.fragment.storeUrl.contains("market://") || this.pageLoader.fragment.storeUrl.contains("http://") || this.pageLoader.fragment.storeUrl.contains("https://")) {
            intent.setData(Uri.parse(this.pageLoader.fragment.storeUrl));
        } else {
            intent.setData(Uri.parse("market://details?id=" + this.pageLoader.fragment.getActivity().getPackageName()));
        }
        this.pageLoader.fragment.startActivity(intent);
        this.pageLoader.fragment.getActivity().finish();
    }
}
