/*
 * Final step of profile setup: checks the typed user name, joins it with the values earlier steps
 * stored in the "chat_join" preferences, and posts them all to the server from a background task.
 * The task keeps its response in fields that onPostExecute reads to pick a dialog, a toast, or the
 * success path. On success, that path copies the server's user record into member storage and
 * opens a guide page. Back always returns to ProfileT3, and onResume/onPause switch
 * MainThaiActivity.isReturning while this screen is in front.
 */
package kr.welnotix.thai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

import util.AppUtils;
import util.JsonHttp;
import util.LoadingDialog;
import util.ServerApi;
import helper.ParamBuilder;
import app.ui.EditTextFocusListener;
import app.ui.TextUtil;
import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileT4 extends Activity {
	/**
	 * Set in onCreate to the newest instance and used as the Context for the task's dialogs and
	 * member storage calls.
	 */
	public static ProfileT4 instance = null;

	/**
	 * Reset to "" in onCreate and filled on the main thread when Save passes validation, before
	 * SaveProfileTask reads them in doInBackground.
	 */
	public String birth, sex, country, height, weight, subject, userName;
	public LoadingDialog progressDialog;

	@Override
	public final void onBackPressed() {
		// Going back opens ProfileT3 again and finishes this screen instead of only popping it.
		Intent intent = new Intent(this, ProfileT3.class);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.slide__100to0, R.anim.slide_0to100);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile4);
		instance = this;

		userName = "";
		subject = "";
		height = "";
		weight = "";
		birth = "";
		sex = "";
		country = "";

		((Button) findViewById(R.id.btnBack)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ProfileT4.this, ProfileT3.class);
						startActivity(intent);
						finish();
						overridePendingTransition(R.anim.slide__100to0, R.anim.slide_0to100);
					}
				});

		((Button) findViewById(R.id.btnSave)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AlertDialog.Builder alertBuilder = null;
						EditText v_editText = (EditText) findViewById(R.id.edtMessage);
						String value = TextUtil.getText(v_editText);
						// The length check runs before the character check. For example, "abc" has
						// length 3, so the dialog shows info_4_20 followed by now_length formatted
						// with 3.
						if (value.length() >= 4 && value.length() <= 20) {
							// Only ASCII letters, digits, underscore and the listed punctuation
							// may appear, and spaces may not. "kim soo" fails here and gets the
							// profile_name_reg dialog.
							if (value.matches("^[-!@#$%^&*()+=\\[\\]\\{}'\";:\\/?.,<>\\\\|~`_a-zA-Z0-9]+$")) {
								userName = value;
								if (AppUtils.isNetworkAvailable(ProfileT4.this)) {
									SharedPreferences pref = getSharedPreferences("chat_join", MODE_PRIVATE);
									SharedPreferences.Editor ed = pref.edit();
									ed.putString("user_name", userName);
									ed.putString("join_step", "4");
									// commit writes synchronously, so the name and step "4" are
									// stored before the profile is read back.
									ed.commit();

									// 프로필 정보 불러오기
									pref = getSharedPreferences("chat_join", MODE_PRIVATE);
									sex = pref.getString("user_sex", "");
									birth = pref.getString("user_birth", "");
									country = pref.getString("user_country", "");
									subject = pref.getString("user_subject", "");
									height = pref.getString("user_tall", "");
									weight = pref.getString("user_weight", "");

									// The fields above must be set before execute, because
									// doInBackground reads them.
									new SaveProfileTask().execute();

								} else {
									alertBuilder = new AlertDialog.Builder(ProfileT4.this,
											AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
									alertBuilder
											.setTitle(R.string.infor)
											.setMessage(R.string.internet)
											.setPositiveButton(
													R.string.confirm,
													new NoOpDialogListener())
											.show();
								}
							} else {
								alertBuilder = new AlertDialog.Builder(instance)
										.setTitle(R.string.infor)
										.setMessage(
												getString(R.string.profile_name_reg));
								alertBuilder.setPositiveButton(
										R.string.confirm,
										new EditTextFocusListener(v_editText))
										.show();
							}
						} else {
							alertBuilder = new AlertDialog.Builder(instance)
									.setTitle(R.string.infor)
									.setMessage(
											getString(R.string.info_4_20)
													+ " "
													+ String.format(
															getString(R.string.now_length),
															value.length()));
							alertBuilder
									.setPositiveButton(R.string.confirm,
											new EditTextFocusListener(
													v_editText)).show();
						}
					}
				});
	}

	/**
	 * obj, resultCode and message carry the response from doInBackground to onPostExecute.
	 * doInBackground's return value is always null and is never read.
	 */
	public final class SaveProfileTask extends AsyncTask<String, Void, String> {
		public final ProfileT4 profileT4 = ProfileT4.this;
		public JSONObject obj;
		public int resultCode;
		public String message;

		@Override
		public final void onPreExecute() {
			super.onPreExecute();
			// Kept on the activity so onDestroy can dismiss it if the screen closes during the
			// request.
			progressDialog = LoadingDialog.showLoading(instance);
		}

		@Override
		public final String doInBackground(String... params) {

			HashMap<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("user_sno", AppUtils.getMemberString(instance, "user_sno"));
			paramMap.put("user_uuid", AppUtils.getMemberString(instance, "user_uuid"));
			paramMap.put("user_name", userName);
			paramMap.put("user_sex", sex);
			paramMap.put("user_country", country);
			paramMap.put("user_birth", birth);
			paramMap.put("user_tall", height);
			paramMap.put("user_weight", weight);
			paramMap.put("user_subject", subject);
			paramMap.put("pp", "");

			// The request URL ends with the "app1" server address plus /chat/profile_save_new.php,
			// appended to what ServerApi.putParams returns. paramMap is posted along with it.
			obj = JsonHttp.postJson(ServerApi.putParams(paramMap, "user_set_lang",
					ParamBuilder.putAndGetLanguage(paramMap, "pe", "", "user_device", "A"), "user_app_code", "TC1")
					.append(AppUtils.getServerUrl(instance, "app1")).append("/chat/profile_save_new.php").toString(), paramMap);

			// A null obj means no usable response, and onPostExecute shows internet_nogood for it.
			if(obj != null){

				// If "success" or "message" is missing, resultCode stays 0 and message stays at
				// its prior value, null for a new task. That case then falls into the code-0
				// dialog.
				try{
					// 결과
					resultCode = obj.getInt("success");

					// 메세지
					message = obj.getString("message");
				}catch (JSONException e){
					e.printStackTrace();
				}
			}

			return null;
		}

		@Override
		public final void onPostExecute(String result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			if (obj == null) {
				AppUtils.showMessage(ProfileT4.this, getString(R.string.internet_nogood));
				return;
			}

			// Code 4 shows a non-cancelable dialog whose confirm button hands this task to
			// ProfileT4ExitListener.
			if (resultCode == 4) {
				AlertDialog.Builder alertBuilder = null;

				alertBuilder = new AlertDialog.Builder(instance, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
						.setTitle(R.string.infor)
						.setMessage(message)
						.setCancelable(false);

				alertBuilder.setPositiveButton(R.string.confirm,
						new ProfileT4ExitListener(this))
						.show();
			} else if (resultCode == 0) {

				// Codes 0, 5 and 6 are handled the same way: the server message is shown and the
				// user stays on this screen to try again.
				AlertDialog.Builder alertBuilder = null;

				alertBuilder = new AlertDialog.Builder(instance, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
						.setTitle(R.string.infor)
						.setMessage(message);

				alertBuilder.setPositiveButton(R.string.confirm,
						new NoOpDialogListener())
						.show();

			} else if (resultCode == 5) {
				AlertDialog.Builder alertBuilder = null;

				alertBuilder = new AlertDialog.Builder(instance, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
						.setTitle(R.string.infor)
						.setMessage(message);

				alertBuilder.setPositiveButton(R.string.confirm,
						new NoOpDialogListener())
						.show();
			} else if (resultCode == 6) {
				AlertDialog.Builder alertBuilder = null;

				alertBuilder = new AlertDialog.Builder(instance, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
						.setTitle(R.string.infor)
						.setMessage(message);

				alertBuilder.setPositiveButton(R.string.confirm,
						new NoOpDialogListener())
						.show();
			} else {
				// Any other code counts as success. If one of these keys is missing, JSONException
				// stops the remaining saves and skips finish(), so the screen stays open with the
				// record only partly stored.
				try {
					JSONObject user = null;

					user = obj.getJSONObject("user");

					AppUtils.saveMemberString(instance, "user_sno",
							user.getString("user_sno"));
					AppUtils.saveMemberString(instance, "user_uuid",
							user.getString("user_uuid"));
					AppUtils.saveMemberString(instance, "user_name",
							user.getString("user_name"));
					AppUtils.saveMemberString(instance, "user_birth",
							user.getString("user_birth"));
					AppUtils.saveMemberString(instance, "user_sex",
							user.getString("user_sex"));
					AppUtils.saveMemberString(instance, "user_country",
							user.getString("user_country"));
					AppUtils.saveMemberString(instance, "user_tall",
							user.getString("user_tall"));
					AppUtils.saveMemberString(instance, "user_weight",
							user.getString("user_weight"));
					AppUtils.saveMemberString(instance, "user_subject",
							user.getString("user_subject"));
					AppUtils.saveMemberString(instance, "user_push",
							user.getString("user_push"));
					AppUtils.saveMemberString(instance, "user_bell",
							user.getString("user_bell"));
					AppUtils.saveMemberString(instance, "user_vib",
							user.getString("user_vib"));

					int intUserPoint = user.getInt("user_point");
					// user_point is stored as an int, while every other field is stored as a
					// string.
					AppUtils.saveMemberInt(intUserPoint, instance, "user_point");

					// 번역기능 설정 값들을 추가한다.
					AppUtils.saveMemberString(instance, "user_trans_on",
							user.getString("user_trans_on"));
					AppUtils.saveMemberString(instance, "user_trans_default",
							user.getString("user_trans_default"));
					AppUtils.saveMemberString(instance, "user_trans_deon",
							user.getString("user_trans_deon"));
					AppUtils.saveMemberString(instance, "user_trans_sellang",
							user.getString("user_trans_sellang"));
					AppUtils.saveMemberString(instance, "user_trans_default_name",
							user.getString("user_trans_default_name"));

					MainThaiActivity.profileComplete = true;

					// An empty server message leads to the join_ok notice and the guide page. A
					// non-empty message is shown as a centered long toast instead.
					if (message.equals("")) {
						// 성공메세지 띄워주기
						String msg = getString(R.string.join_ok);

						AppUtils.showMessage(ProfileT4.this, msg);

						// 회원가입후 가이드 작성
						Intent intent = new Intent(ProfileT4.this,
								WebTContents.class);
						intent.putExtra("goTitle", getString(R.string.guide));

						// The guide's wr_id depends on the device language: "ko" gives 4, "th"
						// gives 20, and every other language gives 19.
						if (AppUtils.getDeviceLanguage().equals("ko"))
							intent.putExtra(
									"goUrl",
									AppUtils.getServerUrl(instance, "app2")
											+ "/chat/web_g5_one.php?bo_table=terms&wr_id=4");
						else if (AppUtils.getDeviceLanguage().equals("th"))
							intent.putExtra(
									"goUrl",
									AppUtils.getServerUrl(instance, "app2")
											+ "/chat/web_g5_one.php?bo_table=terms&wr_id=20");
						else
							intent.putExtra(
									"goUrl",
									AppUtils.getServerUrl(instance, "app2")
											+ "/chat/web_g5_one.php?bo_table=terms&wr_id=19");

						startActivity(intent);

					} else {
						Toast toast = Toast.makeText(ProfileT4.this, message,
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}

					// Reached on both branches, after MainThaiActivity.profileComplete has been
					// set.
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public final void onDestroy() {
		// Dismissing the dialog before the activity is destroyed avoids leaking its window, and
		// clearing the field prevents a second dismiss.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// True only while this screen is resumed; onPause sets it back to false.
		MainThaiActivity.isReturning = true;
	}

	@Override
	public final void onPause() {
		super.onPause();
		MainThaiActivity.isReturning = false;
	}
}
