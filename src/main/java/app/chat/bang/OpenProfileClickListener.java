/*
 * Opens a member's profile screen, passing the member's userSno as the view_user extra and
 * launching through TalkListFragment's static context rather than a fragment.
 */
package app.chat.bang;

import android.content.Intent;
import android.view.View;

import model.FriendInfo;
import kr.welnotix.thai.activity.ProfileTView;

// Opens ProfileTView for the given user
public final class OpenProfileClickListener implements android.view.View.OnClickListener {
    public final FriendInfo friend;

    public OpenProfileClickListener(FriendInfo friend) {
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(TalkListFragment.appContext, ProfileTView.class);
        intent.putExtra("view_user", friend.userSno);
        TalkListFragment.appContext.startActivity(intent);
    }
}
