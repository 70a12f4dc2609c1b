package app.chat.bang;

import android.content.Intent;
import android.view.View;

import kr.welnotix.thai.activity.ProfileTView;

// More tab: the own photo opens the member profile (view_user = userSno), as BangProfileImageClickListener does
// from the chat-room list.
public final class ProfileImageClickListener implements View.OnClickListener {
  public final String userSno;

  public ProfileImageClickListener(String userSno) {
    this.userSno = userSno;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(MoreFragment.activity, ProfileTView.class);
    intent.putExtra("view_user", this.userSno);
    MoreFragment.activity.startActivity(intent);
  }
}
