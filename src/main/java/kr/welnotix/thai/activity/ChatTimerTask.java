/*
 * Drives the verification-code countdown on ChatTActivity. Each timer tick posts work to the UI
 * thread. While time remains, that work shows the remaining time as mm:ss on the request button
 * and keeps the code input visible. Once the window has passed, it resets authStartTime to 0,
 * restores the button label, and hides and clears the input.
 */
package kr.welnotix.thai.activity;

import android.view.View;

import java.util.Date;
import java.util.Locale;
import java.util.TimerTask;

public final class ChatTimerTask extends TimerTask {
    public final ChatTActivity activity;

    public ChatTimerTask(ChatTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // TimerTask.run executes on the Timer's background thread, so all view changes are wrapped
        // and posted with runOnUiThread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (activity.authStartTime == 0) {
                    activity.authNumInput.setVisibility(View.GONE);
                    activity.sendCompButton.setVisibility(View.GONE);
                    activity.authNumInput.setText("");
                    if (activity.authTimer != null) {
                        activity.authTimer.cancel();
                        activity.authTimer = null;
                    }
                }

                Date nowDate = new Date();
                // Elapsed whole seconds since the request. With authStartTime 0 this becomes the
                // full epoch time in seconds, so the else branch normally runs and reapplies the
                // reset.
                int afterTime = (int) ((nowDate.getTime() - activity.authStartTime) / 1000);
                if (afterTime < activity.remainingSeconds) {
                    // Example: remainingSeconds 180 and afterTime 45 give count 135, minute 2 and
                    // second 15, shown as "02:15".
                    int count = activity.remainingSeconds - afterTime;
                    int minute = count / 60;
                    int second = count % 60;
                    String timerStr = String.format(Locale.KOREA, "%02d:%02d", minute, second);
                    activity.sendNumButton.setText(timerStr);
                    activity.authNumInput.setVisibility(View.VISIBLE);
                    activity.sendCompButton.setVisibility(View.VISIBLE);
                } else {
                    activity.authStartTime = 0;
                    activity.sendNumButton.setText("인증번호요청");
                    activity.authNumInput.setVisibility(View.GONE);
                    activity.sendCompButton.setVisibility(View.GONE);
                    activity.authNumInput.setText("");
                }
            }
        };
        activity.runOnUiThread(runnable);
    }
}
