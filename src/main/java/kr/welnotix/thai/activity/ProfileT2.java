/*
 * Second signup step: the user picks a birth date, which is kept in birthDate and written to the
 * chat_join preferences as user_birth before ProfileT3 opens. onCreate restores any user_birth
 * saved earlier. The Birth button opens BirthPickerClickListener, whose BirthDateSetListener
 * updates birthDate and birthText on this activity. Back, from the button or the system key,
 * starts ProfileT1 again and finishes this screen.
 */
package kr.welnotix.thai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;

public class ProfileT2 extends Activity {
	/**
	 * Set in onCreate; BirthPickerClickListener uses it as the picker dialog's context.
	 */
	public static ProfileT2 instance;
	public String birthDate;
	public Button saveButton;
	public TextView birthText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile2);instance = this;
		SharedPreferences baseDataPref = this.getSharedPreferences("chat_join", MODE_PRIVATE);
		// Empty until a date is picked or was saved earlier; the picker and the save check expect
		// the yyyy-MM-dd form.
		birthDate = baseDataPref.getString("user_birth", "");
		
		Button backButton = (Button)this.findViewById(R.id.btnBack);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProfileT2.this, ProfileT1.class);
				startActivity(intent);
				ProfileT2.this.finish();
				ProfileT2.this.overridePendingTransition (R.anim.slide__100to0, R.anim.slide_0to100);
			}
		});
		saveButton = (Button)this.findViewById(R.id.btnSave);
		birthText = (TextView)this.findViewById(R.id.txtBirth);
		if(!birthDate.equals("")) {
			birthText.setText(birthDate);
		}
	
		((Button)this.findViewById(R.id.btnBirth)).setOnClickListener(new BirthPickerClickListener(this));
		
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any yyyy-MM-dd date has 10 characters, so the empty default fails this check and
				// brings up the birth-date reminder.
				if(birthDate.length() < 10) {
					new AlertDialog.Builder(instance, 5).setTitle(R.string.infor)
						.setMessage(R.string.join_birth)
						.setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
				} else {
					SharedPreferences.Editor editor = ProfileT2.this.getSharedPreferences("chat_join", MODE_PRIVATE).edit();
					editor.putString("user_birth", birthDate);
					// join_step 2 marks this step as done, committed together with user_birth.
					editor.putString("join_step", "2");
					editor.commit();
					
					Intent intent = new Intent(ProfileT2.this, ProfileT3.class);
					startActivity(intent);
					ProfileT2.this.finish();
					ProfileT2.this.overridePendingTransition (R.anim.slide_100to0, R.anim.slide_0to_100);
				}
			}
		});	
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MainThaiActivity.isReturning = true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MainThaiActivity.isReturning = false;
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(ProfileT2.this, ProfileT1.class);
		startActivity(intent);
		ProfileT2.this.finish();
		ProfileT2.this.overridePendingTransition (R.anim.slide__100to0, R.anim.slide_0to100);
	}
}
