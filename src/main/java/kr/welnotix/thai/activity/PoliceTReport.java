/*
 * Screen for reporting another user: onCreate reads the user's name and id from the intent, shows
 * the name and wires the submit button to SubmitClickListener. SubmitClickListener checks the text
 * and, through ConfirmSubmitListener, starts SubmitReportTask. The task posts the report in the
 * background and stores the parsed reply in this activity's public fields, which onPostExecute
 * reads to choose a message. The listeners and the task use the static current reference as their
 * dialog context, so it must be set in onCreate before any of them run.
 */
package kr.welnotix.thai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import java.util.HashMap;

import util.AppUtils;
import util.JsonHttp;
import util.LoadingDialog;
import util.ServerApi;
import helper.ParamBuilder;
import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PoliceTReport extends Activity {
	
	/*********************************************************
	 * Global Variables & Objects
	 *********************************************************/

	public static PoliceTReport current;
	
	/**
	 * Written by SubmitReportTask on the background thread and read back in onPostExecute;
	 * response stays null when the request returned nothing.
	 */
	public JSONObject response;
	public LoadingDialog loadingDialog;
	public int successCode;
	public String responseMessage;
	
	public String userName;
	/**
	 * Taken from the user_sno2 extra and sent back to the server under the same key.
	 */
	public String reportedUserSno;
	/**
	 * Set by SubmitClickListener from the input field before the task starts.
	 */
	public String content;
	
	// UI.
	public EditText contentsInput;
	
	/*********************************************************
	 * Life Cycles
	 *********************************************************/
	
	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.police_report);

        // Hold a static reference to this activity.
        current = this;
        
        // Retrieve passed data from intent.
        Intent intent = getIntent();
        this.userName = intent.getStringExtra("user_name");
        this.reportedUserSno = intent.getStringExtra("user_sno2");
        
        // Grab objects from layout view.
        contentsInput = (EditText)findViewById(R.id.txt_contents);
        
        EditText txtName = (EditText)findViewById(R.id.txtName);
        txtName.setText(getString(R.string.nick_name) + " : " + userName);
        
        Button submit = (Button) findViewById(R.id.bt_submit);
        submit.setOnClickListener(new SubmitClickListener(this));
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public final void onPause() {
		super.onPause();
		// isReturning is false while this screen is paused and true while it is in front.
		MainThaiActivity.isReturning = false;
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		MainThaiActivity.isReturning = true;
	}
	
	/*********************************************************
	 * Network Connection
	 *********************************************************/
	
	public final class SubmitReportTask extends AsyncTask<String, Void, String> {
		
		// Show some signal dialog before to start the Async task.
		@Override
		public final void onPreExecute() {
			super.onPreExecute();
			
			loadingDialog = LoadingDialog.showLoading(current);
		}
		
		@Override
		public final String doInBackground(String... params) {

			// params[0] is the reported user id and params[1] the report text, in the order
			// ConfirmSubmitListener passes them.
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("user_sno", AppUtils.getMemberString(current, "user_sno"));
			hashMap.put("user_uuid", AppUtils.getMemberString(current, "user_uuid"));
			hashMap.put("user_sno2", params[0]);
			hashMap.put("poli_chat", "Y");
			hashMap.put("content", params[1]);
			
			// The value returned by ParamBuilder.putAndGetLanguage is paired with user_set_lang,
			// and the report path is appended after the app2 server address.
			String url = ServerApi.putParams(hashMap, "user_set_lang",
					ParamBuilder.putAndGetLanguage(hashMap, "poli_page", "C", "user_device", "A"), "user_app_code", "TC1")
					.append(AppUtils.getServerUrl(current, "app2")).append("/chat/police_report.php")
					.toString();
				response = JsonHttp.postJson(url, hashMap);
			
			try {
				// A null response leaves successCode and responseMessage unchanged, and
				// onPostExecute then reports a connection problem instead of reading them.
				if(response != null) {
					successCode = response.getInt("success");
					responseMessage = response.getString("message");
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public final void onPostExecute(String param) {
			// Remove signal dialog.
			if(loadingDialog != null) loadingDialog.dismiss();
			
			// Three outcomes: no reply shows a connection message; success code 0 shows a failure
			// dialog with the server's message; any other code shows the server message and closes
			// this screen.
			if(response == null) {
				AppUtils.showMessage(PoliceTReport.this, getString(R.string.internet_nogood));
			}
			else if(successCode == 0) {
				AlertDialog.Builder b = new AlertDialog.Builder(current, android.R.style.Theme_DeviceDefault_Light_Dialog);
				b.setTitle(R.string.fail).setMessage(responseMessage).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
			}
			else {
				AppUtils.showMessage(PoliceTReport.this, responseMessage);
				finish();
			}
		}
	}
}
