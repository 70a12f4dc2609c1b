/*
 * Handles a tap on a member row in the talk list. For a logged-in user it builds HTML name and age
 * labels colored by the member's sex. It then either shows a non-cancelable ad loading dialog and
 * runs DelayedChatOpenTask half a second later, or opens the talk dialog at once; the fragment
 * keeps the dialog, timer and task so that the task can dismiss that dialog. A user who is not
 * logged in is asked to join, and confirming opens profile editing through
 * OpenProfileEditListener.
 */
package app.chat.bang;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.Random;
import java.util.Timer;

import model.FriendInfo;
import util.AppUtils;
import helper.ParamBuilder;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.NoOpDialogListener;

// Opens the talk dialog, after an ad loading screen when an ad gap is set; asks non-members to join
public final class MemberItemClickListener implements android.view.View.OnClickListener {
    public final TalkListFragment.TalkAdapter adapter;
    public final FriendInfo friend;

    public MemberItemClickListener(TalkListFragment.TalkAdapter talkAdapter, FriendInfo friendInfo) {
        this.adapter = talkAdapter;
        this.friend = friendInfo;
    }

    @Override
    public final void onClick(View view) {
        if (AppUtils.isUserLoggedIn(TalkListFragment.appContext)) {
            // Built for DelayedChatOpenTask's constructor; for example a talkDistance of 3 gives
            // "3Km".
            String distanceLabel = this.friend.talkDistance + "Km";

            String userNameLabel;
            String ageLabel;

            // Only "F" gets the woman color and label; every other value, including an empty one,
            // gets the man styling.
            if (this.friend.userSex.equals("F")) {
                // The labels are HTML fragments: the color resource's int value goes into a font
                // tag around the name, and the age line joins the sex word with the new_age format
                // of userAge.
                userNameLabel = "<font color='" + this.adapter.fragment.getResources().getColor(R.color.color_woman_text) + "'>" + this.friend.userName + "</font>";
                StringBuilder sb = new StringBuilder();
                sb.append("<font color='").append(this.adapter.fragment.getResources().getColor(R.color.color_woman_text)).append("'>");
                sb.append(this.adapter.fragment.getResources().getString(R.string.str_woman));
                sb.append(" ").append(String.format(this.adapter.fragment.getString(R.string.new_age), this.friend.userAge)).append("</font>");
                ageLabel = sb.toString();
            } else {
                userNameLabel = "<font color='" + this.adapter.fragment.getResources().getColor(R.color.color_man_text) + "'>" + this.friend.userName + "</font>";
                StringBuilder sb = new StringBuilder();
                sb.append("<font color='").append(this.adapter.fragment.getResources().getColor(R.color.color_man_text)).append("'>");
                sb.append(this.adapter.fragment.getResources().getString(R.string.str_man));
                sb.append(" ").append(String.format(this.adapter.fragment.getString(R.string.new_age), this.friend.userAge)).append("</font>");
                ageLabel = sb.toString();
            }

            TalkListFragment fragment = this.adapter.fragment;
            // The loading path is taken only when the member setting ad_gap is above zero.
            if (AppUtils.getMemberInt(TalkListFragment.appContext, "ad_gap") > 0 && new Random().nextInt(1) + 1 == 1) {
                LinearLayout layout = (LinearLayout) View.inflate(TalkListFragment.appContext, R.layout.custom_dialog_ad_loading, null);
                (fragment.authDialog = new Dialog(TalkListFragment.appContext)).setCancelable(false);
                fragment.authDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ParamBuilder.setWindowBackground(Color.TRANSPARENT, fragment.authDialog.getWindow());
                fragment.authDialog.setContentView(layout);
                fragment.authDialog.show();
                // After 500 ms the task runs on the Timer's own thread and starts the ad request.
                fragment.chatOpenTask = new DelayedChatOpenTask(fragment, userNameLabel, ageLabel, distanceLabel, friend);
                (fragment.uiTimer = new Timer()).schedule(fragment.chatOpenTask, 500L);
            } else {
                fragment.showTalkDialog(userNameLabel, ageLabel, friend);
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.fragment.getActivity());
            builder.setMessage(R.string.info_join_go);
            builder.setPositiveButton(R.string.confirm, new OpenProfileEditListener(this)).setNegativeButton(R.string.cancel, new NoOpDialogListener());
            builder.show();
        }
    }
}
