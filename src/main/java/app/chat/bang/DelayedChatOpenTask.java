package app.chat.bang;

import java.util.TimerTask;

import model.FriendInfo;
import app.misc.AdInterstitial;

// Shows an interstitial ad, then the talk dialog
public final class DelayedChatOpenTask extends TimerTask {
    public final TalkListFragment memberFragment;
    public final FriendInfo member;
    public final String leftLabel;
    public final String rightLabel;

    public DelayedChatOpenTask(TalkListFragment talkListFragment, String str, String str2, String str3, FriendInfo friendInfo) {
        this.memberFragment = talkListFragment;
        this.leftLabel = str;
        this.rightLabel = str2;
        member = friendInfo;
    }

    @Override
    public final void run() {
        new AdInterstitial(memberFragment.getActivity(), "talk") {
            @Override
            public final void onAdClosed() {
                memberFragment.authDialog.dismiss();
                memberFragment.showTalkDialog(leftLabel, rightLabel, member);
            }

            @Override
            public final void onAdFailed() {
                memberFragment.authDialog.dismiss();
                memberFragment.showTalkDialog(leftLabel, rightLabel, member);
            }
        }.execute(new String[0]);
    }
}
