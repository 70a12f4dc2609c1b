/*
 * Opens a user's profile screen on click, using the user number captured when the listener was
 * built.
 */
package app.chat.bang;

import android.content.Intent;
import android.view.View;

import kr.welnotix.thai.activity.ProfileTView;

/** 클릭 시 ProfileTView로 이동한다(view_user = userSno). */
public final class BangProfileImageClickListener implements View.OnClickListener {
  public final String userSno;

  public BangProfileImageClickListener(String userSno) {
    this.userSno = userSno;
  }

  @Override
  public final void onClick(View view) {
    // The context comes from the static BangFragment.appActivity, not from the clicked view, so
    // that field must be non-null at click time.
    Intent intent = new Intent(BangFragment.appActivity, ProfileTView.class);
    intent.putExtra("view_user", this.userSno);
    BangFragment.appActivity.startActivity(intent);
  }
}
