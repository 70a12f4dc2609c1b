/*
 * Runs a countdown for the auth-number input. Each timer run posts to the UI thread and compares
 * the seconds elapsed since fragment.startTime with fragment.remainingSeconds. While time is left,
 * sendNumButton shows the remaining mm:ss and the code field and complete button are visible. Once
 * time runs out, startTime is reset to 0, the button label is restored, and the field is hidden
 * and cleared. The fragment's fields are the shared state, and the timer is cancelled here through
 * fragment.countdownTimer.
 */
package app.chat.bang;

import android.view.View;

import java.util.Date;
import java.util.Locale;
import java.util.TimerTask;

public final class ThumbCountdownTask extends TimerTask {
    public final TalkThumbFragment fragment;

    public ThumbCountdownTask(TalkThumbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run(){
        // TimerTask.run runs on the timer's own thread, so every view change is posted to the UI
        // thread.
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run(){
                // A startTime of 0 marks no countdown in progress. The input is hidden and
                // cleared, and the timer is cancelled and nulled so no further runs are scheduled.
                if (fragment.startTime == 0) {
                    fragment.authNumEdit.setVisibility(View.GONE);
                    fragment.sendCompleteButton.setVisibility(View.GONE);
                    fragment.authNumEdit.setText("");

                    if (fragment.countdownTimer != null) {
                        fragment.countdownTimer.cancel();
                        fragment.countdownTimer = null;
                    }
                }
                long now = new Date().getTime();
                // Milliseconds since the start are divided by 1000 and truncated to whole seconds,
                // so 65,400 ms gives a gap of 65.
                int gap = (int) ((now - fragment.startTime) / 1000);

                if (gap < fragment.remainingSeconds) {
                    int remaining = fragment.remainingSeconds - gap;
                    // With remainingSeconds 180 and a gap of 65, remaining is 115 and the label
                    // reads 01:55.
                    String newText = String.format(Locale.KOREA, "%02d:%02d", remaining / 60, remaining % 60);
                    fragment.sendNumButton.setText(newText);
                    fragment.authNumEdit.setVisibility(View.VISIBLE);
                    fragment.sendCompleteButton.setVisibility(View.VISIBLE);
                } else { //타이머 종료시
                    // Setting startTime back to 0 sends the next run into the cancel branch above.
                    fragment.startTime = 0;
                    fragment.sendNumButton.setText("인증번호요청");
                    fragment.authNumEdit.setVisibility(View.GONE);
                    fragment.sendCompleteButton.setVisibility(View.GONE);
                    fragment.authNumEdit.setText("");
                }
            }
        });
    }
}
