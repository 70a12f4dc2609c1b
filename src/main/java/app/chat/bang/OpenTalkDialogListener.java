/*
 * Click handler for one friend entry in the talk thumbnail list, holding the adapter to reach its
 * TalkThumbFragment. Non-members stop at a prompt whose confirm button opens profile editing. For
 * members it builds coloured HTML title and subtitle strings from the friend's fields. It hands
 * them to the fragment directly, or through a loading dialog and a timer task. On the delayed path
 * it writes the fragment's dialog, talkDialogTask and timer fields, replacing any previous ones.
 */
package app.chat.bang;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.Random;
import java.util.Timer;

import util.AppUtils;
import model.FriendInfo;
import helper.ParamBuilder;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.ProfileTEdit;

/**
 * 회원이 아니면 가입 안내 후 ProfileTEdit로 이동한다.
 * 회원이면 닉네임/성별·나이 HTML 문구를 만들어 showTalkDialog를 띄우며,
 * ad_gap 값이 있으면 광고 로딩 다이얼로그를 먼저 띄우고 500ms 뒤 DelayedTalkDialogTask를 실행한다.
 */
public final class OpenTalkDialogListener implements View.OnClickListener {
  /**
   * Only used to reach its fragment, for resources, the activity and the target of the talk
   * dialog.
   */
  public final TalkThumbFragment.TalkAdapter adapter;
  public final FriendInfo friend;

  public OpenTalkDialogListener(TalkThumbFragment.TalkAdapter adapter, FriendInfo friend) {
    this.adapter = adapter;
    this.friend = friend;
  }

  @Override
  public final void onClick(View view) {
    // Membership is checked against the static TalkThumbFragment.activity, while the prompt is
    // built on the adapter fragment's activity.
    if (!AppUtils.isUserLoggedIn(TalkThumbFragment.activity)) {
      AlertDialog.Builder builder =
          new AlertDialog.Builder(adapter.fragment.getActivity(), AlertDialog.THEME_HOLO_LIGHT);
      builder.setMessage(R.string.info_join_go);
      builder.setPositiveButton(
              R.string.confirm,
              new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                  Intent intent = new Intent(adapter.fragment.getActivity(), ProfileTEdit.class);
                  adapter.fragment.startActivity(intent);
                }
              })
          .setNegativeButton(
              R.string.cancel,
              new DialogInterface.OnClickListener() {
                // Cancel only closes the prompt.
                @Override
                public final void onClick(DialogInterface dialog, int which) {}
              });
      builder.show();
      // Returning here keeps non-members from building or opening any talk dialog.
      return;
    }

    // For example, talkDistance 3 gives "3Km". The direct showTalkDialog call does not receive it,
    // and only the delayed task does.
    String distance = friend.talkDistance + "Km";
    String title;
    String sub;
    // Only the exact value "F" takes the woman colours and label. Any other value takes the man
    // branch, and a null userSex throws here.
    if (friend.userSex.equals("F")) {
      // The colour goes into the font tag as the int that getColor returns, written in decimal.
      title = "<font color='" + adapter.fragment.getResources().getColor(R.color.color_woman_text) + "'>" + friend.userName + "</font>";
      // The new_age format string receives userAge, and the sex label comes first, separated by a
      // space.
      sub = "<font color='" + adapter.fragment.getResources().getColor(R.color.color_woman_text) + "'>" + adapter.fragment.getResources().getString(R.string.str_woman) + " " + String.format(adapter.fragment.getString(R.string.new_age), friend.userAge) + "</font>";
    } else {
      title = "<font color='" + adapter.fragment.getResources().getColor(R.color.color_man_text) + "'>" + friend.userName + "</font>";
      sub = "<font color='" + adapter.fragment.getResources().getColor(R.color.color_man_text) + "'>" + adapter.fragment.getResources().getString(R.string.str_man) + " " + String.format(adapter.fragment.getString(R.string.new_age), friend.userAge) + "</font>";
    }
    TalkThumbFragment fragment = adapter.fragment;
    // 광고 간격이 설정되어 있으면 광고 로딩 다이얼로그 후 타이머로 광고를 띄운다.
    if (AppUtils.getMemberInt(TalkThumbFragment.activity, "ad_gap") > 0
        && new Random().nextInt(1) + 1 == 1) {
      LinearLayout layout =
          (LinearLayout)
              View.inflate(TalkThumbFragment.activity, R.layout.custom_dialog_ad_loading, null);
      fragment.dialog = new Dialog(TalkThumbFragment.activity);
      // Not cancelable, so back or an outside touch cannot close the loading dialog.
      fragment.dialog.setCancelable(false);
      // Android requires window features to be requested before setContentView.
      fragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      ParamBuilder.setWindowBackground(Color.TRANSPARENT, fragment.dialog.getWindow());
      fragment.dialog.setContentView(layout);
      fragment.dialog.show();
      fragment.talkDialogTask =
          new DelayedTalkDialogTask(fragment, title, sub, distance, friend.userSno, friend.userMeAuth);
      // Each click makes a new Timer, whose thread runs the task after 500 ms, and overwrites the
      // fragment's reference to any earlier one.
      fragment.timer = new Timer();
      fragment.timer.schedule(fragment.talkDialogTask, 500L);
    } else {
      // Without ad_gap the dialog opens at once, with no loading dialog or timer.
      fragment.showTalkDialog(title, sub, friend.userSno, friend.userMeAuth);
    }
  }
}
