/*
 * Starts the camera from the chat screen after closing the activity's open dialog, if there is
 * one. The photo goes to a file that the activity's createImageFile makes.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import kr.welnotix.thai.activity.ChatTActivity;

public final class ChatCameraClickListener implements View.OnClickListener {
	public final ChatTActivity activity;

	public ChatCameraClickListener(ChatTActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.dialog != null) {
			this.activity.dialog.dismiss();
		}

		Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The camera starts only when some app can handle the capture intent; otherwise the click
		// only dismisses the dialog.
		if (takePictureIntent.resolveActivity(this.activity.getPackageManager()) != null) {
			File photoFile = null;

			// An IOException leaves photoFile null, and the camera launch is then skipped without
			// notice.
			try {
				photoFile = this.activity.createImageFile();
			} catch (IOException e) {
			}

			if (photoFile != null) {
				Uri photoURI = FileProvider.getUriForFile(this.activity, "kr.welnotix.thai.fileprovider", photoFile);
				takePictureIntent.putExtra("output", photoURI);
				// Request code 58945 marks camera results; gallery picks use 58944.
				this.activity.startActivityForResult(takePictureIntent, 58945);
			}

		}
	}
}
