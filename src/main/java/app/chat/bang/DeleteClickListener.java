/*
 * Confirms deletion of one talk, fixed by the FriendInfo given at construction, so each instance
 * only ever deletes the talk it was built with. On confirmation it runs the adapter's fragment's
 * DeleteTalkTask with that talk's talkSno if the network is up, and otherwise only shows an
 * internet notice.
 */
package app.chat.bang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import util.AppUtils;
import model.FriendInfo;
import kr.welnotix.thai.R;

/**
 * 삭제 확인 다이얼로그를 띄우고, 확인 시 네트워크가 되면 DeleteTalkTask를 실행한다.
 * 네트워크가 없으면 인터넷 안내 다이얼로그를 띄운다.
 */
public final class DeleteClickListener implements View.OnClickListener {
  public final TalkThumbFragment.TalkAdapter adapter;
  public final FriendInfo friend;

  public DeleteClickListener(TalkThumbFragment.TalkAdapter adapter, FriendInfo friend) {
    this.adapter = adapter;
    this.friend = friend;
  }

  @Override
  public final void onClick(View view) {
    // Every dialog here is built on the activity reached through adapter.fragment, so that
    // fragment must still be attached to an activity when the click and the confirmation happen.
    AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.fragment.getActivity());
    builder.setTitle("삭제 확인");
    builder.setMessage("토크를 삭제 하시겠습니까?");
    builder.setPositiveButton(
        R.string.confirm,
        new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialog, int which) {
            if (AppUtils.isNetworkAvailable(adapter.fragment.getActivity())) {
              // talkSno is read from friend when the user confirms, not when the listener was
              // created.
              adapter.fragment.new DeleteTalkTask().execute(friend.talkSno);
            } else {
              new AlertDialog.Builder(adapter.fragment.getActivity())
                  .setTitle(R.string.infor)
                  .setMessage(R.string.internet)
                  .setPositiveButton(
                      R.string.confirm,
                      new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {}
                      })
                  .show();
            }
          }
        });
    builder.setNegativeButton(
        R.string.cancel,
        new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialog, int which) {}
        });
    builder.show();
  }
}
