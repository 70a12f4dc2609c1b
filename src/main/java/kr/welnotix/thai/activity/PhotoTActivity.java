/*
 * Shows one image, from the intent's image_url, in a zoomable PhotoView. Glide loads the image
 * into the view and hides the progress bar on success or failure. A PhotoViewAttacher adds
 * matrix-change and tap listeners whose handlers do nothing. onDestroy releases the attacher, and
 * pause and resume keep MainThaiActivity.isReturning in step.
 */
package kr.welnotix.thai.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.ui.BaseActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoTActivity extends BaseActivity {
	
	public String imgUrl;
    public PhotoViewAttacher attacher;
    public ProgressBar progressBar;
    public TextView matrixText;

	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        setContentView(R.layout.photoview);

        imgUrl = intent.getStringExtra("image_url");
        PhotoView photoView = (PhotoView) findViewById(R.id.iv_photo);
        progressBar = (ProgressBar) findViewById(R.id.hoteldetails_progressBar);
        matrixText = (TextView) findViewById(R.id.tv_current_matrix);
        // Shown here and hidden by either Glide callback, so it stays visible only while the image
        // loads.
        progressBar.setVisibility(View.VISIBLE);

        RequestManager requestManager = Glide.with(this);
        requestManager.asDrawable()
        .load(imgUrl)
        .listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide go on with its default handling, so the target still
                // receives the failure.
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide set the drawable into photoView as usual.
                return false;
            }
        }).into(photoView);
        
        // The attacher wraps the same view Glide fills; it adds pinch and zoom handling to that
        // view.
        attacher = new PhotoViewAttacher(photoView);
        attacher.setOnMatrixChangeListener(new MatrixChangedListener());
        attacher.setOnPhotoTapListener(new PhotoTapListener());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // cleanup is called after super.onDestroy and releases the attacher's hold on the view.
        attacher.cleanup();
    }

    public final class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
        @Override
        public void onPhotoTap(View view, float x, float y) {
        }
    }

    public final class MatrixChangedListener implements PhotoViewAttacher.OnMatrixChangedListener {
        @Override
        public void onMatrixChanged(RectF rect) {
        }
    }
    
    @Override
    public final void onPause() {
        super.onPause();
        MainThaiActivity.isReturning = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        MainThaiActivity.isReturning = true;
    }
}
