/*
 * First signup step: the user picks a sex and a nation, and the choice is stored in the chat_join
 * preferences before ProfileT2 opens. onCreate makes the man and woman images and radio buttons
 * open the nation list for that sex, and it starts NationListTask, which fetches separate male and
 * female nation lists and copies them into parallel name and code arrays. The dialogs show those
 * name arrays and pass the pick to ProfileT1MaleSelectListener or ProfileT1FemaleSelectListener.
 * updateNationView shows a flag and a name. Saving needs a non-empty userSex and a checked radio
 * button.
 */
package kr.welnotix.thai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import helper.ParamBuilder;
import com.squareup.picasso.Picasso;
import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;
import util.AppUtils;
import util.JsonHttp;
import util.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileT1 extends Activity {
	public static ProfileT1 instance;
	/**
	 * Set to empty in onCreate, and no other code in this class assigns it, so saving stays
	 * blocked until a selection made outside this class fills it.
	 */
	public String userSex;
	public String userCountry;
	
	public RadioButton maleRadio;
	public RadioButton femaleRadio;
	public ImageView manImage;
	public ImageView womanImage;
	public Button saveButton;
	public TextView nationText;
	public ImageView flagImage;
	public LoadingDialog loadingDialog;
	/**
	 * Filled by NationListTask.onPostExecute. Each name list grows in step with its code list, so
	 * index i of a name array matches index i of the code array for the same sex.
	 */
	public ArrayList<String> femaleNationNames;
	public ArrayList<String> femaleNationCodes;
	public ArrayList<String> maleNationNames;
	public ArrayList<String> maleNationCodes;
	public String[] maleNationNameArray;
	public String[] maleNationCodeArray;
	public String[] femaleNationNameArray;
	public String[] femaleNationCodeArray;
	/**
	 * Item pre-checked in the nation dialog; the -1 set in onCreate means no item is checked.
	 */
	public int maleNationIndex;
	public int femaleNationIndex;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile1);instance = this;
		userSex = "";
		userCountry = "";
		femaleNationIndex = -1;
		maleNationIndex = -1;
		manImage = (ImageView) this.findViewById(R.id.imgMan);
		manImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMaleNationDialog(ProfileT1.this);
			}
		});
		womanImage = (ImageView) this.findViewById(R.id.imgWoman);
		womanImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFemaleNationDialog(ProfileT1.this);
			}
		});
		nationText = (TextView) this.findViewById(R.id.txtNation);
		flagImage	 = (ImageView) this.findViewById(R.id.imgFlag);
		
		maleRadio = (RadioButton) this.findViewById(R.id.rdoSexM);
		femaleRadio = (RadioButton) this.findViewById(R.id.rdoSexF);
		maleRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMaleNationDialog(ProfileT1.this);
			}
		});
		femaleRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFemaleNationDialog(ProfileT1.this);
			}
		});
		
		saveButton = (Button)this.findViewById(R.id.btnSave);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (userSex.equals("") || (!femaleRadio.isChecked() && !maleRadio.isChecked())) {
					new AlertDialog.Builder(instance, 5).setTitle(R.string.infor)
						.setMessage(R.string.select_sex)
						.setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
					
				} else {
					// join_step 1 records that this step is done; ProfileT2 and ProfileT3 write 2
					// and 3 the same way.
					SharedPreferences.Editor editor = ProfileT1.this.getSharedPreferences("chat_join", MODE_PRIVATE).edit();
					editor.putString("user_sex", userSex);
					editor.putString("user_country", userCountry);
					editor.putString("join_step", "1");
					editor.commit();
					
					Intent intent = new Intent(ProfileT1.this, ProfileT2.class);
					startActivity(intent);
					ProfileT1.this.finish();
					ProfileT1.this.overridePendingTransition (R.anim.slide_100to0, R.anim.slide_0to_100);	
				}
			}
		});
		
		new NationListTask().execute();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Raises the shared MainThaiActivity flag only while this screen is in the foreground;
		// onPause clears it.
		MainThaiActivity.isReturning = true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MainThaiActivity.isReturning = false;
	}
	
	@Override
	public void onDestroy() {
		// Dismissing here keeps the loading dialog from outliving the activity if it is destroyed
		// while NationListTask is still running.
		if(loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Reads user_sex through AppUtils.getMemberString, not from the chat_join preferences that
		// Save writes. When it is empty, the user is asked whether to quit signup: the positive
		// button finishes this screen and closes the app, and the negative one uses
		// NoOpDialogListener.
		if((AppUtils.getMemberString(this, "user_sex")).equals("")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        	builder.setTitle(R.string.confirm);
        	builder.setMessage(R.string.join_info);
        	// 회원가입 나중에
        	builder.setPositiveButton(R.string.join_end, new DialogInterface.OnClickListener() {
	        	@Override
	        	public void onClick(DialogInterface dialog, int which) {
	        		ProfileT1.this.finish();
	        		MainThaiActivity.closeApp();
		        }
			});
        	builder.setNegativeButton(R.string.join_ahead, new NoOpDialogListener());
        	builder.show();
		}
		else {
			super.onBackPressed();
		}
	}
	
	/**
	 * onPreExecute shows the loading dialog on the UI thread, doInBackground posts the member
	 * identifiers to profile_view_84.php off that thread, and onPostExecute fills the lists and
	 * arrays.
	 */
	public final class NationListTask extends AsyncTask<String, Integer, String> {
		public JSONObject json;
		public int success;
		
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			loadingDialog = LoadingDialog.showLoading(ProfileT1.this);
		}
		@Override
		public String doInBackground(String... params) {
			HashMap<String, String> headerValues = new HashMap<String, String>();
			headerValues.put("user_sno", AppUtils.getMemberString(instance, "user_sno"));
			headerValues.put("user_uuid", AppUtils.getMemberString(instance, "user_uuid"));
			headerValues.put("user_device", "A");
			headerValues.put("user_set_lang", AppUtils.getDeviceLanguage());
			
			// The URL grows on the StringBuilder that ParamBuilder returns for the header map and
			// the app code pair, and then the app2 server address and script path are appended.
			StringBuilder url = ParamBuilder.putAndCreateBuilder(headerValues, "user_app_code", "TC1");
			url.append(AppUtils.getServerUrl(instance, "app2"));
			url.append("/chat/profile_view_84.php");
			json = JsonHttp.postJson(url.toString(), headerValues);
			
			// success stays 0 when the key is missing or not a number, and onPostExecute treats
			// that like any reply other than 1.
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
			
			// A null json means no usable reply, so a network message shows. A reply whose success
			// is not 1 leaves all lists and arrays unchanged and shows nothing.
			if(json == null) {
				AppUtils.showMessage(ProfileT1.this, getString(R.string.internet_nogood));
			} else if(success == 1){
				femaleNationNames = new ArrayList<String>();
				femaleNationCodes = new ArrayList<String>();
				maleNationNames = new ArrayList<String>();
				maleNationCodes = new ArrayList<String>();
				
				JSONArray fArray;
				// Female and male parsing share one try, so a JSONException in the female list
				// leaves the male lists empty and the male arrays unbuilt.
				try {
					fArray = json.getJSONArray("nation_f_list");
				
					int idx = 0;
					for (int i = 0; i < fArray.length(); i++) {
						JSONObject o = (JSONObject)fArray.get(i);
						
						femaleNationNames.add(o.getString("nation_name"));
						femaleNationCodes.add(o.getString("nation_code"));
					}
					
					femaleNationNameArray = new String[femaleNationNames.size()];
					for (String s : femaleNationNames) {
						femaleNationNameArray[idx++] = s;
					}
					
					idx = 0;
					femaleNationCodeArray = new String[femaleNationCodes.size()];
					for (String s : femaleNationCodes) {
						femaleNationCodeArray[idx++] = s;
					}
					
					JSONArray mArray;

						mArray = json.getJSONArray("nation_m_list");
						for (int i = 0; i < mArray.length(); i++) {
							JSONObject o = (JSONObject)mArray.get(i);
							maleNationNames.add(o.getString("nation_name"));
							maleNationCodes.add(o.getString("nation_code"));
						}

						maleNationNameArray = new String[maleNationNames.size()];
						idx = 0;
						for (String s : maleNationNames) {
							maleNationNameArray[idx++] = s;
						}
						
						maleNationCodeArray = new String[maleNationCodes.size()];
						idx = 0;
						for (String s : maleNationCodes) {
							maleNationCodeArray[idx++] = s;
						}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	public static void showMaleNationDialog(ProfileT1 activity) {	
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, 
				android.R.style.Theme_DeviceDefault_Light_Dialog);
		builder.setTitle(R.string.str27);
		// The name array is null until NationListTask.onPostExecute has built it.
		builder.setSingleChoiceItems(activity.maleNationNameArray, activity.maleNationIndex, new ProfileT1MaleSelectListener(activity));
		builder.create().show();
	}
	
	@SuppressWarnings("deprecation")
	public static void showFemaleNationDialog(ProfileT1 activity) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, 
				android.R.style.Theme_DeviceDefault_Light_Dialog);
		builder.setTitle(R.string.str27);
		builder.setSingleChoiceItems(activity.femaleNationNameArray, activity.femaleNationIndex, new ProfileT1FemaleSelectListener(activity));
		builder.create().show();	
	}
	
	public static void updateNationView(ProfileT1 activity, String code, String name) {
		String imageUrl = "";
		
		// The flag URL is the image server address plus /files/flag/ and the code with .png, so
		// code AB ends in /files/flag/AB.png. The server address is looked up through the static
		// instance, not through the activity argument.
		imageUrl = AppUtils.getServerUrl(instance, "image") + "/files/flag/"+code+".png";
		
		Picasso.get().load(imageUrl).into(activity.flagImage);
		activity.nationText.setText(name);
	}
}
