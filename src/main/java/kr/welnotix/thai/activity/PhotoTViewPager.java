/*
 * Swipeable gallery over the image URLs in the intent extra imgArray, opening at imgPosition.
 * ImagePagerAdapter creates a PhotoView per page and has Picasso load that page's URL, and
 * destroyItem removes the view again. updateCounter writes "current / total" after setup and on
 * each page change, and hides the counter when there is only one image.
 */
package kr.welnotix.thai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.ui.BaseActivity;
import kr.welnotix.thai.R;
import uk.co.senab.photoview.PhotoView;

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
		// Replaced by the intent's list two lines below; that list is null when the extra is
		// missing.
		imageUrls = new ArrayList<>();
		
		Intent intent = getIntent();
		imgPosition = intent.getIntExtra("imgPosition", 0);
		imageUrls = intent.getStringArrayListExtra("imgArray");
		
		viewPager.setAdapter(new ImagePagerAdapter());
		// Must come after setAdapter, because ViewPager clamps the index to the page count: with 3
		// images and imgPosition 5 it opens on the last page.
		viewPager.setCurrentItem(imgPosition);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageScrollStateChanged(int state) {}
			@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override public void onPageSelected(int position) {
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
	
	public final class ImagePagerAdapter extends PagerAdapter {
        @Override
        public final int getCount() {
            return imageUrls.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Each page object is its PhotoView itself, so identity comparison matches a view to
            // its page.
            return view == object;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            Picasso.get().load(imageUrls.get(position)).into(photoView);
            // Added to the container before being returned, as PagerAdapter requires for the view
            // to show.
            container.addView(photoView);
            return photoView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
	
	// - 현재 등록한 사진 갯수 변경
	public final void updateCounter() {
		// Converts the zero-based page to one-based, so page 0 of 4 reads "1 / 4".
		int index = viewPager.getCurrentItem() + 1;
		countText.setText(String.valueOf(index) + " / " + String.valueOf(imageUrls.size()));
		// Hidden only for a single image; the list size doesn't change while the screen is open,
		// so the counter is never shown again.
		if(imageUrls.size() == 1) {
			countText.setVisibility(View.GONE);
		}
	}
}
