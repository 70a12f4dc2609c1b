/*
 * Hosts the point history list. onCreate shows the point title header, sets the page title and
 * wires the back button. It then adds a PointHistoryFragment into fragmentContainer if that
 * container is empty. Pause and resume keep MainThaiActivity.isReturning in step with this screen.
 */
package kr.welnotix.thai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.chat.bang.PointHistoryFragment;
import app.ui.BaseActivity;
import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;

public class PointTActivity extends BaseActivity {
	/**
	 * Static, so it holds the title view of the most recently created point screen.
	 */
	public static TextView pointTitle;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.point_ac);
		
		pointTitle = (TextView) findViewById(R.id.txt_point_title);
		// The header title view is made visible here rather than in the layout.
		pointTitle.setVisibility(View.VISIBLE);

		// 타이틀 수정
		TextView pageTitle = (TextView) findViewById(R.id.txt_page_title);
		pageTitle.setText(R.string.point_list);

		RelativeLayout btnLayBack = (RelativeLayout) findViewById(R.id.lay_back);
		btnLayBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		FragmentManager manager = getSupportFragmentManager();
		Fragment fragment = manager.findFragmentById(R.id.fragmentContainer);
		// After the activity is recreated, the fragment manager restores the earlier fragment. A
		// new one is added only when the container is empty, which avoids two stacked copies.
		if(fragment == null) {
			fragment = new PointHistoryFragment();
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.add(R.id.fragmentContainer, fragment);
			transaction.commit();
		}
	}
	
	@Override
    public final void onPause() {
        super.onPause();
        // Cleared while this screen is in the background and set again in onResume.
        MainThaiActivity.isReturning = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        MainThaiActivity.isReturning = true;
    }
}
