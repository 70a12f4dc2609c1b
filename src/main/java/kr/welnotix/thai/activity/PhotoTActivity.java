package kr.welnotix.thai.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.ui.BaseActivity;
import e3.f_2;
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
        progressBar.setVisibility(View.VISIBLE);

        RequestManager requestManager = Glide.b(this).c(this);
        new RequestBuilder<>(requestManager.s, requestManager, Drawable.class, requestManager.t)
        .B(imgUrl)
        .A(new f_2<Drawable>() {
            @Override
            public void b() {
                progressBar.setVisibility(View.GONE);
            }
            @Override
            public void a(Object obj) {
                progressBar.setVisibility(View.GONE);
            }
        }).into(photoView);
        
        attacher = new PhotoViewAttacher(photoView);
        attacher.G = new MatrixChangedListener();
        attacher.H = new PhotoTapListener();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        attacher.e();
    }

    public final class PhotoTapListener implements PhotoViewAttacher.e {
    }

    public final class MatrixChangedListener implements PhotoViewAttacher.d_2 {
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
