/*
 * Handles the confirm button of a BangFragment store prompt. It opens the fragment's storeUrl, or
 * this app's own store details page when storeUrl has no known scheme, and then finishes the
 * activity.
 */
package app.chat.bang;

public final class MarketRedirectOkClick implements android.content.DialogInterface.OnClickListener {

    public final BangFragment.ListTask owner;

    public MarketRedirectOkClick(BangFragment.ListTask owner) {
        this.owner = owner;
    }

    public void onClick(android.content.DialogInterface dialog, int which) {
        String url;
        android.content.Intent intent = new android.content.Intent("android.intent.action.VIEW");
        if ((this.owner.fragment.storeUrl.contains("market://"))
                || (this.owner.fragment.storeUrl.contains("http://"))
                || (this.owner.fragment.storeUrl.contains("https://"))) {
            url = this.owner.fragment.storeUrl;
        } else {
            // The fallback puts the running app's package name after id=, so the store opens this
            // app's own listing.
            url = ("market://details?id=" + this.owner.fragment.getActivity().getPackageName());
        }
        intent.setData(android.net.Uri.parse(url));
        this.owner.fragment.startActivity(intent);
        // finish runs after startActivity, so the store intent is already sent when this screen
        // closes.
        this.owner.fragment.getActivity().finish();
    }
}
