/*
 * Closes the chat screen's dialog if one is open, then opens a chooser over apps that can pick an
 * image from external storage. It starts for result with request code 58944, which keeps gallery
 * results apart from camera ones.
 */
package app.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.ChatTActivity;

public final class ChatGalleryClickListener implements View.OnClickListener {
	public final ChatTActivity activity;

	public ChatGalleryClickListener(ChatTActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.dialog != null) {
			this.activity.dialog.dismiss();
		}

		Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		this.activity.startActivityForResult(Intent.createChooser(intent, this.activity.getResources()
				.getString(R.string.gallery_app)), 58944);
	}
}
