/*
 * Hosts a two-tab screen that swaps a friends list and a block list into one fragment container.
 * onCreate wires the back button and both tab buttons, stores itself in the static instance, then
 * shows tab 0. showTab is static and reaches the activity through that instance and the static
 * buttons, so it can only run after onCreate has set them. onResume and onPause set and clear a
 * shared flag on MainThaiActivity while this screen is in front.
 */
package kr.welnotix.thai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.chat.bang.BlockListFragment;
import app.chat.bang.FriendsFragment;
import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;
import app.ui.BaseActivity;

public class BlockTActivity extends BaseActivity implements View.OnClickListener {

	public static BlockTActivity instance = null;

		
		@Override
		public final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.block_ac);
			// Must be set before showTab runs, since showTab gets the fragment manager through
			// this static field.
			instance = this;


			TextView txt_page_title = (TextView) findViewById(R.id.txt_page_title);
			txt_page_title.setText(R.string.str18);
			
			RelativeLayout title_back = (RelativeLayout) findViewById(R.id.lay_back);
			title_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
			tab0Button = (Button)findViewById(R.id.tab_0);
			tab0Button.setOnClickListener(this);

			tab1Button = (Button)findViewById(R.id.tab_1);
			tab1Button.setOnClickListener(this);

			showTab(0);
		}		

	/**
	 * Clears both selections, then selects one button and builds its fragment. Each call creates a
	 * new fragment and replaces whatever is in the container, tagged "tName" plus pos; for
	 * example, pos 1 gives a BlockListFragment tagged "tName1".
	 */
	public static void showTab(int pos) {
		tab0Button.setSelected(false);
		tab1Button.setSelected(false);

		Fragment fr = null;

		switch (pos) {
			case 0:
				tab0Button.setSelected(true);
				fr = new FriendsFragment();
				break;
			case 1:
				tab1Button.setSelected(true);
				fr = new BlockListFragment();
				break;

		}

		FragmentTransaction transaction = instance.getSupportFragmentManager().beginTransaction();
		String frName = "tName"+pos;
		transaction.replace(R.id.ll_fragment222, fr, frName);
		transaction.commit();
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tab_0:
				showTab(0);
				break;
			case R.id.tab_1:
				showTab(1);
				break;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

        MainThaiActivity.isReturning = true;
	}

	@Override
	public final void onPause() {
		super.onPause();

		MainThaiActivity.isReturning = false;
	}	

	public static Button tab0Button;
	public static Button tab1Button;
	
}
