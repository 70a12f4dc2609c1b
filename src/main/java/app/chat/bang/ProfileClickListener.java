/*
 * Opens a profile screen for one friend on tap, passing the friend's userSno as the "view_user"
 * extra and launching through FriendsFragment's static host activity.
 */
package app.chat.bang;

import android.content.Intent;
import android.view.View;

import kr.welnotix.thai.activity.ProfileTView;
import model.FriendInfo;

public final class ProfileClickListener implements View.OnClickListener {
    public final FriendInfo friend;

    public final void onClick(final View view) {
        // The static hostActivity must be set before any click, since it supplies both the
        // Intent's context and the startActivity call below.
        Intent intent = new Intent(FriendsFragment.hostActivity, ProfileTView.class);
        intent.putExtra("view_user", friend.userSno);
        FriendsFragment.hostActivity.startActivity(intent);
    }

    public ProfileClickListener(FriendInfo friend) {
        this.friend = friend;
    }
}
