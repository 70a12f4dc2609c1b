package app.chat.bang;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

// Opens the store URL (or the app's market page), then closes the activity
public final class OpenStoreListener implements android.content.DialogInterface.OnClickListener {
    public final TalkListFragment.TalkPageLoader memberTask;

    public OpenStoreListener(TalkListFragment.TalkPageLoader memberTask) {
        this.memberTask = memberTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.intent.action.VIEW");
        if (this.memberTask.fragment.storeUrl.contains("market://") || this.memberTask.fragment.storeUrl.contains("http://") || this.memberTask.fragment.storeUrl.contains("https://")) {
            intent.setData(Uri.parse(this.memberTask.fragment.storeUrl));
        } else {
            intent.setData(Uri.parse("market://details?id=" + this.memberTask.fragment.getActivity().getPackageName()));
        }
        this.memberTask.fragment.startActivity(intent);
        this.memberTask.fragment.getActivity().finish();
    }
}
