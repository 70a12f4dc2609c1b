/*
 * Thumbnail click in a viewed profile: passes the album item's image and the thumbnail's position
 * to ProfileTView.loadProfileImage on the load task's profile view.
 */
package kr.welnotix.thai.activity;

import android.view.View;

import model.AlbumItem;

public final class ProfileThumbClickListener implements android.view.View.OnClickListener {

    public final AlbumItem item;

    /**
     * The thumbnail's index, handed on unchanged.
     */
    public final int position;

    public final ProfileTView.ProfileLoadTask holder;

    public ProfileThumbClickListener(ProfileTView.ProfileLoadTask loadTask, AlbumItem albumItem, int pos) {
        super();
        holder = loadTask;
        item = albumItem;
        position = pos;
    }

    @Override
    public final void onClick(View view) {
        ProfileTView.loadProfileImage(holder.profileView, item.image, position);
    }
}
