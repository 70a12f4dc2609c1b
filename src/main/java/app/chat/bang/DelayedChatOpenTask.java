/*
 * Runs once from a Timer after MemberItemClickListener has shown the fragment's ad loading dialog,
 * and starts an interstitial ad request. Whether the ad closes or fails, the fragment's loading
 * dialog is dismissed and the talk dialog opens with the prepared name and age labels, so the talk
 * dialog follows in both outcomes.
 */
package app.chat.bang;

import java.util.TimerTask;

import model.FriendInfo;
import app.misc.AdInterstitial;

// Shows an interstitial ad, then the talk dialog
public final class DelayedChatOpenTask extends TimerTask {
    public final TalkListFragment memberFragment;
    public final FriendInfo member;
    public final String nameLabel;
    public final String ageLabel;

    public DelayedChatOpenTask(TalkListFragment talkListFragment, String nameLabel, String ageLabel, String distanceLabel, FriendInfo friendInfo) {
        this.memberFragment = talkListFragment;
        this.nameLabel = nameLabel;
        this.ageLabel = ageLabel;
        member = friendInfo;
    }

    @Override
    public final void run() {
        new AdInterstitial(memberFragment.getActivity(), "talk") {
            @Override
            public final void onAdClosed() {
                // Dismissing first keeps the non-cancelable loading screen from staying over the
                // talk dialog.
                memberFragment.authDialog.dismiss();
                memberFragment.showTalkDialog(nameLabel, ageLabel, member);
            }

            @Override
            public final void onAdFailed() {
                memberFragment.authDialog.dismiss();
                memberFragment.showTalkDialog(nameLabel, ageLabel, member);
            }
        }.execute(new String[0]);
    }
}
