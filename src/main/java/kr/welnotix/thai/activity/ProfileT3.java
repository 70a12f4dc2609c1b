/*
 * Third signup step: the user picks a subject, a height and a weight from spinners, which are
 * stored in the chat_join preferences before ProfileT4 opens. onCreate wires the spinners and
 * buttons and then, only when the network is up, starts OptionListTask, which fetches the three
 * option lists and fills each spinner through a LanguageSpinnerAdapter. The first entry of the
 * height and weight spinners acts as a not-chosen placeholder. updateSaveButton disables Save
 * while either spinner shows it, and the Save click checks again and points the user at the
 * missing field.
 */
package kr.welnotix.thai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.ProfileT3TallFocusListener;
import app.ui.ProfileT3WeightFocusListener;
import util.AppUtils;
import util.JsonHttp;
import util.LanguageSpinnerAdapter;
import util.LoadingDialog;
import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import helper.ParamBuilder;

public class ProfileT3 extends Activity {
	public static ProfileT3 instance;
	public Button saveButton;
	public LoadingDialog loadingDialog;
	public Spinner subjectSpinner;
	public Spinner tallSpinner;
	public Spinner weightSpinner;
	public ArrayList<String> subjectNames;
	public ArrayList<String> subjectCodes;
	public ArrayList<String> tallNames;
	public ArrayList<String> tallCodes;
	public ArrayList<String> weightNames;
	public ArrayList<String> weightCodes;
	/**
	 * Height and weight keep the displayed item text, while the subject keeps its code from
	 * subjectCodes.
	 */
	public String selectedSubjectCode;
	public String selectedTall;
	public String selectedWeight;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile3);instance = this;
		selectedSubjectCode = "";
		selectedTall = "";
		selectedWeight = "";
		Button backButton = (Button)this.findViewById(R.id.btnBack);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProfileT3.this, ProfileT2.class);
				startActivity(intent);
				ProfileT3.this.finish();
				ProfileT3.this.overridePendingTransition (R.anim.slide__100to0, R.anim.slide_0to100);
			}
		});
		saveButton = (Button)this.findViewById(R.id.btnSave);
		subjectSpinner = (Spinner)this.findViewById(R.id.spn_subject);
		tallSpinner = (Spinner)this.findViewById(R.id.spnTall);
		weightSpinner = (Spinner)this.findViewById(R.id.spnWeight);
		
		// Each selection change re-evaluates the Save button, so its state follows both spinners.
		tallSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				updateSaveButton();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				updateSaveButton();
			}
		});
		
		weightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				updateSaveButton();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				updateSaveButton();
			}
		});
		
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Height is checked first and weight only after height passes, so each click shows
				// at most one reminder.
				selectedTall = tallSpinner.getSelectedItem()+"";
				// The comparison is by text, so any item whose text equals the first entry also
				// counts as not chosen.
				if(String.valueOf(tallSpinner.getItemAtPosition(0)).equals(selectedTall)) { //구분
					new AlertDialog.Builder(instance, 5).setTitle(R.string.infor)
						.setMessage(R.string.join_tall)
						.setPositiveButton(R.string.confirm, new ProfileT3TallFocusListener(ProfileT3.this)).show();
				} else {
					selectedWeight = weightSpinner.getSelectedItem()+"";
					if(String.valueOf(weightSpinner.getItemAtPosition(0)).equals(selectedWeight)) { //구분
						new AlertDialog.Builder(instance, 5).setTitle(R.string.infor)
							.setMessage(R.string.join_weight)
							.setPositiveButton(R.string.confirm, new ProfileT3WeightFocusListener(ProfileT3.this)).show();
					} else {
						// The subject spinner's items were added from subjectNames in order, so
						// its selected position indexes the matching entry of subjectCodes.
						selectedSubjectCode = subjectCodes.get(subjectSpinner.getSelectedItemPosition());
						
						SharedPreferences.Editor editor = ProfileT3.this.getSharedPreferences("chat_join", MODE_PRIVATE).edit();
						editor.putString("user_subject", selectedSubjectCode);
						editor.putString("user_tall", selectedTall);
						editor.putString("user_weight", selectedWeight);
						// join_step 3 records this step as complete, along with the three chosen
						// values.
						editor.putString("join_step", "3");
						editor.commit();
						
						Intent intent = new Intent(ProfileT3.this, ProfileT4.class);
						startActivity(intent);
						ProfileT3.this.finish();
						ProfileT3.this.overridePendingTransition (R.anim.slide_100to0, R.anim.slide_0to_100);	
					}
				}
			}
		});
		
		// Without a network the option task never runs, the spinners get no items, and the dialog
		// cannot be cancelled.
		if (AppUtils.isNetworkAvailable(instance)) {
			new OptionListTask().execute();
		}else{
			new AlertDialog.Builder(instance).setTitle(R.string.infor)
				.setMessage(R.string.internet)
				.setCancelable(false)
				.setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
		}
	}
	
	/**
	 * Called from both spinners' listeners. With height on its first entry and weight on its
	 * third, Save is disabled; only when both are off their first entries does it become enabled.
	 */
	public void updateSaveButton() {
		
		selectedTall = tallSpinner.getSelectedItem()+"";
		selectedWeight = weightSpinner.getSelectedItem()+"";
		
		
		if(String.valueOf(tallSpinner.getItemAtPosition(0)).equals(selectedTall) 
				|| (String.valueOf(weightSpinner.getItemAtPosition(0)).equals(selectedWeight))) {
			saveButton.setEnabled(false);
		} else {
			saveButton.setEnabled(true);
		}
	}
	
	@Override
	public void onDestroy() {
		// Dismissing here keeps the loading dialog from outliving the activity if it is destroyed
		// while OptionListTask runs.
		if(loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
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
		// Back starts ProfileT2 again, which reloads user_birth from the preferences.
		Intent intent = new Intent(ProfileT3.this, ProfileT2.class);
		startActivity(intent);
		ProfileT3.this.finish();
		ProfileT3.this.overridePendingTransition (R.anim.slide__100to0, R.anim.slide_0to100);
	}
	
	/**
	 * The loading dialog opens in onPreExecute, the POST runs in doInBackground, and onPostExecute
	 * fills the spinners on the UI thread.
	 */
	public final class OptionListTask extends AsyncTask<String, Integer, String> {
		public JSONObject json;
		public int success;
		
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			loadingDialog = LoadingDialog.showLoading(ProfileT3.this);
		}

		@Override
		public String doInBackground(String... params) {
			HashMap<String, String> headerValues = new HashMap<String, String>();
			headerValues.put("user_sno", AppUtils.getMemberString(instance, "user_sno"));
			headerValues.put("user_uuid", AppUtils.getMemberString(instance, "user_uuid"));
			// view_user is sent as the member's own user_sno; apart from this key, the request
			// matches the one in ProfileT1.NationListTask.
			headerValues.put("view_user", AppUtils.getMemberString(instance, "user_sno"));
			headerValues.put("user_device", "A");
			headerValues.put("user_set_lang", AppUtils.getDeviceLanguage());
			
			StringBuilder url = ParamBuilder.putAndCreateBuilder(headerValues, "user_app_code", "TC1");
			url.append(AppUtils.getServerUrl(instance, "app2"));
			url.append("/chat/profile_view_84.php");
			json = JsonHttp.postJson(url.toString(), headerValues);
			
			// success stays 0 if the key is absent or not a number, and then onPostExecute fills
			// nothing.
			if(json != null) {
				try {
	                success = json.getInt("success");
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
			}
            return null;
		}
		
		@Override
		public void onPostExecute(String result) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			
			// A null json shows the network message and leaves every spinner as it was.
			if(json == null) {
				AppUtils.showMessage(ProfileT3.this, getString(R.string.internet_nogood));
			}
			else {
				// Each list is parsed in its own try, so a JSONException in one leaves that
				// spinner without a new adapter while the others still get theirs. Subjects read
				// subject_name and subject_code; heights and weights read name and code.
				if(success == 1) {
					subjectNames = new ArrayList<String>();
					subjectCodes = new ArrayList<String>();
					
					try {
						JSONArray subArray = json.getJSONArray("subject_list");
						for (int i = 0; i < subArray.length(); i++) {
							JSONObject o = (JSONObject)subArray.get(i);
							subjectNames.add(o.getString("subject_name"));
							subjectCodes.add(o.getString("subject_code"));
						}
						
						LanguageSpinnerAdapter spnAdapter = new LanguageSpinnerAdapter(ProfileT3.this);
						for(int i=0 ;i < subjectNames.size(); i++) {
							spnAdapter.addItem(subjectNames.get(i));
						}
						subjectSpinner.setAdapter(spnAdapter);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					tallNames = new ArrayList<String>();
					tallCodes = new ArrayList<String>();
					
					try {
						JSONArray subArray = json.getJSONArray("tall_list");
						for (int i = 0; i < subArray.length(); i++) {
							JSONObject o = (JSONObject)subArray.get(i);
							tallNames.add(o.getString("name"));
							tallCodes.add(o.getString("code"));
						}
						
						LanguageSpinnerAdapter spnAdapter = new LanguageSpinnerAdapter(ProfileT3.this);
						for(int i=0 ;i < tallNames.size(); i++) {
							spnAdapter.addItem(tallNames.get(i));
						}
						tallSpinner.setAdapter(spnAdapter);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					weightNames = new ArrayList<String>();
					weightCodes = new ArrayList<String>();
					
					try {
						JSONArray subArray = json.getJSONArray("weight_list");
						for (int i = 0; i < subArray.length(); i++) {
							JSONObject o = (JSONObject)subArray.get(i);
							weightNames.add(o.getString("name"));
							weightCodes.add(o.getString("code"));
						}
						
						LanguageSpinnerAdapter spnAdapter = new LanguageSpinnerAdapter(ProfileT3.this);
						for(int i=0 ;i < weightNames.size(); i++) {
							spnAdapter.addItem(weightNames.get(i));
						}
						weightSpinner.setAdapter(spnAdapter);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			}
		}
	}
}
