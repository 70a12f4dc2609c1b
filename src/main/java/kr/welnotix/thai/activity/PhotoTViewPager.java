package kr.welnotix.thai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import uk.co.senab.photoview.PhotoView;

import java.util.ArrayList;

import app.ui.BaseActivity;
import kr.welnotix.thai.R;

public class PhotoTViewPager extends BaseActivity {
	public ViewPager viewPager;
	public ArrayList<String> imageUrls;
	public int imgPosition;
	public TextView countText;
	
	public static final int pageIndex = 0;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		
		countText = (TextView) findViewById(R.id.txtCount);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		imageUrls = new ArrayList<>();
		
		Intent intent = getIntent();
		imgPosition = intent.getIntExtra("imgPosition", 0);
		imageUrls = intent.getStringArrayListExtra("imgArray");
		
		viewPager.setAdapter(new ImagePagerAdapter());
		viewPager.setCurrentItem(imgPosition);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void a() {}
			@Override public void b() {}
			@Override public void c() {
				updateCounter();
			}
		});
		
		ImageView imgClose = (ImageView) findViewById(R.id.imgClose);
		imgClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		updateCounter();
	}
	
	public final class ImagePagerAdapter extends v1.a_2 {
        @Override
        public final int a() {
            return imageUrls.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // one zoomable photo a page
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            Glide.with(PhotoTViewPager.this).load(imageUrls.get(position)).into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
	
	// - 현재 등록한 사진 갯수 변경
	public final void updateCounter() {
		int index = viewPager.getCurrentItem() + 1;
		countText.setText(String.valueOf(index) + " / " + String.valueOf(imageUrls.size()));
		if(imageUrls.size() == 1) {
			countText.setVisibility(View.GONE);
		}
	}
}
