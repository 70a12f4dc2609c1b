/*
 * Consent screen: the user ticks terms, privacy and, when the device language is ko, location,
 * after which save stores term=Y in the chat_permit preferences and opens ProfileT1. If a box is
 * unticked, save instead shows a dialog whose listener gets this activity. Tapping a row toggles
 * its checkbox, and onCheckedChanged keeps the rows' selected state and the button's enabled state
 * in step. On creation CheckProfileTask posts the user and device ids, and server codes 2 or 3
 * show a dialog that cannot be cancelled and exits through ProfileT0ExitListener.
 */
package kr.welnotix.thai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import app.ui.ProfileT0TermsFocusListener;
import app.ui.ProfileT0PrivacyFocusListener;
import app.ui.ProfileT0GpsFocusListener;
import util.AppUtils;
import util.DeviceInfo;
import util.JsonHttp;
import util.LoadingDialog;
import helper.ParamBuilder;
import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileT0 extends Activity implements CompoundButton.OnCheckedChangeListener {

	/*********************************************************
	 * Global Variables & Objects
	 *********************************************************/
	
	public static ProfileT0 current;
	
	/**
	 * Each consent has a label, a link text that opens TermsTActivity and a checkbox.
	 */
	public TextView txtTermsView;
	public TextView txtTerms;
	public TextView txtPrivacyView;
	public TextView txtPrivacy;
	public CheckBox chkTerms;
	public CheckBox chkPrivacy;
	
	/**
	 * Row containers; tapping one toggles its checkbox, and its selected state mirrors that box.
	 */
	public LinearLayout layTerms, layPrivacy;
	
	// Korea
	public LinearLayout layGps;
	public TextView txtGps;
	public CheckBox chkGps;
	public TextView txtGpsView;
	public Button btnSave;
	public LoadingDialog loadingDialog;
	
	// Network
	public int successCode;
	public String message;
	public JSONObject response;
	
	/*********************************************************
	 * Life Cycles
	 *********************************************************/
	@Override
	public final void onBackPressed() {
		// Back does not just close the screen: the positive button finishes it and calls
		// MainThaiActivity.closeApp, and the negative button keeps the user here.
		AlertDialog.Builder a = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		a.setTitle(R.string.confirm).setMessage(R.string.join_info)
		.setPositiveButton(R.string.join_end, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				finish();
				MainThaiActivity.closeApp();
			}
		})
		.setNegativeButton(R.string.join_ahead, new NoOpDialogListener());
		a.show();
	}
	
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile0);

		// The save dialogs and CheckProfileTask use current as their context, so it is set before
		// the task starts at the end of onCreate.
		current = this;
		layGps = (LinearLayout) findViewById(R.id.layGps);
		chkTerms = (CheckBox) findViewById(R.id.chkTerms);
		txtTerms = (TextView) findViewById(R.id.txtTerms);
		txtTermsView = (TextView) findViewById(R.id.txtTermsView);
		chkPrivacy = (CheckBox) findViewById(R.id.chkPrivacy);
		txtPrivacy = (TextView) findViewById(R.id.txtPrivacy);
		txtPrivacyView = (TextView) findViewById(R.id.txtPrivacyView);
		chkGps = (CheckBox) findViewById(R.id.chkGps);
		txtGps = (TextView) findViewById(R.id.txtGps);
		txtGpsView = (TextView) findViewById(R.id.txtGpsView);
		
		txtTerms.setText(getString(R.string.agree_service));
		txtTermsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ProfileT0.this, TermsTActivity.class);
				// TermsTActivity gets index 0 from the terms link, 1 from the privacy link and 2
				// from the location link.
				i.putExtra("index", 0);
				startActivity(i);
			}
		});
		
		txtPrivacy.setText(getString(R.string.agree_private));
		txtPrivacyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ProfileT0.this, TermsTActivity.class);
				i.putExtra("index", 1);
				startActivity(i);
			}
		});
		
		txtGps.setText(getString(R.string.agree_gps));
		txtGpsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ProfileT0.this, TermsTActivity.class);
				i.putExtra("index", 2);
				startActivity(i);
			}
		});
		
		// All three boxes share this activity's onCheckedChanged, so any change re-checks all of
		// them.
		chkTerms.setOnCheckedChangeListener(this);
		chkGps.setOnCheckedChangeListener(this);
		chkPrivacy.setOnCheckedChangeListener(this);
		
		// The location row appears only when the device language is ko; the save check and
		// onCheckedChanged repeat this test, so the location box is not required in other
		// languages.
		if(AppUtils.getDeviceLanguage().equals("ko")) layGps.setVisibility(View.VISIBLE);
		else layGps.setVisibility(View.GONE);
		
		btnSave = (Button) findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AlertDialog.Builder b;
				
				// Term.
				if(!chkTerms.isChecked()) {
					b = new AlertDialog.Builder(current, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
							.setTitle(R.string.infor)
							.setMessage(R.string.join_a_terms)
							.setPositiveButton(R.string.confirm, new ProfileT0TermsFocusListener(ProfileT0.this));
				}
				// Private.
				else if(!chkPrivacy.isChecked()) {
					b = new AlertDialog.Builder(current, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
							.setTitle(R.string.infor)
							.setMessage(R.string.join_a_private)
							.setPositiveButton(R.string.confirm, new ProfileT0PrivacyFocusListener(ProfileT0.this));
				}
				// GPS(Korea only).
				else if(AppUtils.getDeviceLanguage().equals("ko") && !chkGps.isChecked()) {
					b = new AlertDialog.Builder(current, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
							.setTitle(R.string.infor)
							.setMessage(R.string.join_a_gps)
							.setPositiveButton(R.string.confirm, new ProfileT0GpsFocusListener(ProfileT0.this));
				}
				else {
					// Written only after every required box is ticked; commit writes synchronously
					// before the next screen starts.
					SharedPreferences sharedPref = getSharedPreferences("chat_permit", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPref.edit();
					editor.putString("term","Y");
					editor.commit();
					
					Intent intent = new Intent(ProfileT0.this, ProfileT1.class);
					startActivity(intent);
					// finish removes this screen from the back stack, and
					// overridePendingTransition, called after startActivity and finish, applies
					// the slide animation.
					finish();
					overridePendingTransition(R.anim.slide_100to0,R.anim.slide_0to_100); 
					// return skips b.show(), since b is never assigned on this path.
					return;
				}
				b.show();
			}
		});
		
		layTerms = (LinearLayout) findViewById(R.id.layTerms);
		layPrivacy = (LinearLayout) findViewById(R.id.layPrivacy);
		
		layTerms.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				chkTerms.setChecked(!chkTerms.isChecked());
			}
		});
		
		layPrivacy.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				chkPrivacy.setChecked(!chkPrivacy.isChecked());
			}
		});
		
		layGps.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				chkGps.setChecked(!chkGps.isChecked());
			}
		});
		
		// Without a network the dialog cannot be cancelled and its only button closes the screen,
		// so consent cannot be given offline.
		if(AppUtils.isNetworkAvailable(this))
			new CheckProfileTask().execute();
		else {
			AlertDialog.Builder b = new AlertDialog.Builder(ProfileT0.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			b.setTitle(R.string.infor)
			.setMessage(R.string.internet)
			.setCancelable(false)
			.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			b.show();
		}
	}
	
	@Override
	public final void onDestroy() {
		// Dismissing here covers the screen being destroyed while CheckProfileTask is still
		// loading.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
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

	// CheckBox Event
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each row is shown as selected exactly when its box is ticked.
		layTerms.setSelected(chkTerms.isChecked());
		layPrivacy.setSelected(chkPrivacy.isChecked());
		layGps.setSelected(chkGps.isChecked());
		
		// Example: with language ko and terms and privacy ticked but location not, the button
		// stays disabled; in other languages the same state enables it.
		if(AppUtils.getDeviceLanguage().equals("ko")) btnSave.setEnabled((chkTerms.isChecked() && chkPrivacy.isChecked() && chkGps.isChecked()));
		else btnSave.setEnabled(chkTerms.isChecked() && chkPrivacy.isChecked());
	}
	
	public final class CheckProfileTask extends AsyncTask<String, Void, String> {
		/**
		 * The outer activity is exposed as a field of the task, and the task is passed to
		 * ProfileT0ExitListener.
		 */
		public final ProfileT0 profileT0 = ProfileT0.this;
		// Show some signal dialog before to start the Async task.
		@Override
		public final void onPreExecute() {
			super.onPreExecute();
			loadingDialog = LoadingDialog.showLoading(ProfileT0.this);
		}

		@Override
		public final String doInBackground(String... params) {
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("user_sno", AppUtils.getMemberString(current, "user_sno"));
			// Initializes the static device uuid.
			new DeviceInfo(current);
			// The value returned by putAndGetLanguage becomes user_set_lang, and the device id
			// comes from DeviceInfo after the constructor above has run.
			hashMap.put("user_set_lang", ParamBuilder.putAndGetLanguage(hashMap, "user_uuid", DeviceInfo.deviceId, "user_device", "A"));
			hashMap.put("user_app_code", "TC1");
			
			response = JsonHttp.postJson(
					AppUtils.getServerUrl(current, "app1") + "/chat/profile_check.php", hashMap);
			
			try {
				// A null response leaves successCode at its earlier value, which is 0 for a new
				// activity, so onPostExecute shows no dialog.
				if (response != null) {
					successCode = response.getInt("success");
					message = response.getString("message");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}
		
		// Method which triggers UI update.
		// Always run in UI thread.
		@Override
		public final void onPostExecute(String result) {
			// Codes 2 and 3 get the same dialog with the server message, which cannot be
			// cancelled; any other code only removes the loading dialog and leaves the consent
			// screen open.
			if (successCode == 2) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ProfileT0.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
				builder.setTitle(R.string.infor).setMessage(message).setCancelable(false)
				.setPositiveButton(R.string.confirm, new ProfileT0ExitListener(this));
				builder.show();
			} else if (successCode == 3) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ProfileT0.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
				builder.setTitle(R.string.infor)
						.setMessage(message).setCancelable(false)
						.setPositiveButton(R.string.confirm, new ProfileT0ExitListener(this));
				builder.show();
			}
			// Remove signal dialog.
			if (loadingDialog != null) loadingDialog.dismiss();
		}
	}
}
