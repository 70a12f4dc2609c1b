/*
 * Opens the profile's photos in PhotoTViewPager. The pager starts at the position fixed when this
 * listener was built and receives all of the profile's imageUrls as imgArray.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import kr.welnotix.thai.activity.PhotoTViewPager;
import kr.welnotix.thai.activity.ProfileTView;

public final class PhotoOpenClickListener implements View.OnClickListener {
	public final ProfileTView activity;
	public final int position;

	public PhotoOpenClickListener(ProfileTView activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		ProfileTView profile = this.activity;
		Intent intent = new Intent(profile, PhotoTViewPager.class);
		intent.putExtra("imgPosition", position);
		intent.putExtra("imgArray", profile.imageUrls);
		profile.startActivity(intent);
	}
}
