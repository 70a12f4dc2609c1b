/*
 * Runs the verification-code countdown for a TalkListFragment. Each timer tick moves to the UI
 * thread and compares the seconds since owner.startTime with owner.remainSeconds. While time
 * remains, the send button shows mm:ss and the code field and confirm button stay visible. When
 * time runs out, startTime is reset to 0 and those views are hidden and cleared.
 */
package app.chat.bang;

import android.view.View;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask
{
	public final TalkListFragment owner;

	public CountdownTask(TalkListFragment owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// TimerTask runs on the timer's background thread, and views may only be changed on the
		// main thread.
		this.owner.getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (CountdownTask.this.owner.startTime == 0)
				{
					CountdownTask.this.owner.authNumEdit.setVisibility(View.GONE);
					CountdownTask.this.owner.confirmButton.setVisibility(View.GONE);
					CountdownTask.this.owner.authNumEdit.setText("");
					if (CountdownTask.this.owner.countdownTimer != null)
					{
						CountdownTask.this.owner.countdownTimer.cancel();
						CountdownTask.this.owner.countdownTimer = null;
					}
				}
				// When startTime is 0, elapsed becomes seconds since the epoch, far above remain,
				// so the reset branch runs. Example: remain 180 and elapsed 65 show 01:55.
				int elapsed = (int) ((new java.util.Date().getTime() - CountdownTask.this.owner.startTime) / 1000);
				int remain = CountdownTask.this.owner.remainSeconds;
				if (elapsed < remain)
				{
					CountdownTask.this.owner.sendNumButton.setText(String.format(java.util.Locale.KOREA, "%02d:%02d", new Object[] { Integer.valueOf((remain - elapsed) / 60), Integer.valueOf((remain - elapsed) % 60) }));
					CountdownTask.this.owner.authNumEdit.setVisibility(View.VISIBLE);
					CountdownTask.this.owner.confirmButton.setVisibility(View.VISIBLE);
				}
				else
				{
					CountdownTask.this.owner.startTime = 0;
					CountdownTask.this.owner.sendNumButton.setText("인증번호요청");
					CountdownTask.this.owner.authNumEdit.setVisibility(View.GONE);
					CountdownTask.this.owner.confirmButton.setVisibility(View.GONE);
					CountdownTask.this.owner.authNumEdit.setText("");
				}
			}
		});
	}
}
