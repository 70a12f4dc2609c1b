/*
 * Starts the chat screen for a member. The member's fields go into a Bundle under gcm_fuser_*
 * keys, and the Bundle is passed as the INFO extra.
 */
package app.chat.bang;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import model.FriendInfo;
import kr.welnotix.thai.activity.ChatTActivity;

// Opens ChatTActivity with the member info bundle
public final class OpenChatClickListener implements android.view.View.OnClickListener {
    public final TalkListFragment memberFragment;
    public final FriendInfo member;

    public OpenChatClickListener(TalkListFragment talkListFragment, FriendInfo member) {
        this.memberFragment = talkListFragment;
        this.member = member;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm_fuser_sno", member.userSno);
        // The name goes through Html.fromHtml, so any markup is dropped and only the text is
        // passed on.
        bundle.putString("gcm_fuser_name", Html.fromHtml(this.member.userName).toString());
        bundle.putString("gcm_fuser_age", member.userAge);
        bundle.putString("gcm_fuser_sex", member.userSex);
        bundle.putString("gcm_fuser_mind", this.member.userMind);
        bundle.putString("gcm_fuser_asset", member.userAsset);
        // Distance and room number are sent as empty strings rather than left out.
        bundle.putString("gcm_fuser_distance", "");
        bundle.putString("gcm_bang_sno", "");

        Intent intent = new Intent(TalkListFragment.appContext, ChatTActivity.class);
        intent.putExtra("INFO", bundle);
        // Together these flags make an existing ChatTActivity in the task receive the intent
        // instead of a new instance being stacked; any activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.memberFragment.startActivity(intent);
    }
}
