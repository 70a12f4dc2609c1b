/*
 * Handles the choice made in a picture-source dialog on the album screen. Index 1 launches the
 * camera and has it write into the camera file from FileUtils, and index 0 opens a chooser for
 * picking a gallery image. Any other index returns without starting anything. Camera and gallery
 * both start with request code 23, so the activity's result handler cannot tell them apart by code
 * alone.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import util.FileUtils;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.AlbumNew;

public final class AlbumChooserListener implements DialogInterface.OnClickListener {
	public final AlbumNew activity;

	public AlbumChooserListener(AlbumNew activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent photoPickerIntent;
		if (which == 1) {
			photoPickerIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			photoPickerIntent.putExtra("return-data", true);
			Uri uri;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				uri = FileProvider.getUriForFile(AlbumNew.instance, "kr.welnotix.thai.fileprovider", FileUtils.getCameraFile(this.activity.getApplicationContext()));

			} else {
				uri = Uri.fromFile(FileUtils.getCameraFile(this.activity.getApplicationContext()));
			}

			// The "output" extra names the Uri where the camera app writes the full-size image.
			photoPickerIntent.putExtra("output", uri);
		} else if (which == 0) {
			photoPickerIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			photoPickerIntent.setType("image/*");
			// Wrapping the intent in a chooser shows the gallery_app title and lists every app
			// that can handle the pick.
			photoPickerIntent = Intent.createChooser(photoPickerIntent, this.activity.getString(R.string.gallery_app));
		} else {
			return;
		}

		this.activity.startActivityForResult(photoPickerIntent, 23);
	}
}
