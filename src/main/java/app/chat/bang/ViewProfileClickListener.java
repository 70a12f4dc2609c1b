/*
 * Opens ProfileTView for the member held by this listener, passing that member's userSno as the
 * "view_user" extra.
 */
package app.chat.bang;

import android.content.Intent;
import android.view.View;

import model.FriendInfo;
import kr.welnotix.thai.activity.ProfileTView;

/** 클릭 시 해당 회원의 ProfileTView 화면을 연다. */
public final class ViewProfileClickListener implements View.OnClickListener {
  public final FriendInfo friend;

  public ViewProfileClickListener(FriendInfo friend) {
    this.friend = friend;
  }

  @Override
  public final void onClick(View view) {
    // The static TalkThumbFragment.activity serves as both the intent context and the launcher, so
    // it must be set before any click.
    Intent intent = new Intent(TalkThumbFragment.activity, ProfileTView.class);
    intent.putExtra("view_user", friend.userSno);
    TalkThumbFragment.activity.startActivity(intent);
  }
}
