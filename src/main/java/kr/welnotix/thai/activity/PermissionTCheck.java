/*
 * Explains the permissions and requests them when the user taps save. The tap stores permit=Y in
 * the chat_permit preferences. It then asks for basicPermissions below API level TIRAMISU, or
 * allPermissions from that level up, both under request code 100. When the result for code 100
 * arrives, goToMain starts the main screen with the today_talk text taken from the launching
 * intent, whatever the user granted.
 */
package kr.welnotix.thai.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.ui.BaseActivity;
import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;

public class PermissionTCheck extends BaseActivity {
    // 기본 기능에 필요한 권한
    public static final String[] basicPermissions = new String[] {
        Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_WIFI_STATE
    };

    // 모든 기능에 필요한 권한
    public static final String[] allPermissions = new String[] {
        Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO
    };

    /**
     * Static text passed on to the main screen; onCreate replaces a missing extra with "", so
     * goToMain never sends null.
     */
    public static String todayTalk = "";

    @Override
    public final void onBackPressed() {
    	// Back closes this screen without storing permit or opening the main screen.
    	finish();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_check);
    	// FLAG_LAYOUT_NO_LIMITS lets the layout extend under the system bars.
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		todayTalk = getIntent().getStringExtra("today_talk");
		if(todayTalk == null) {
			todayTalk = "";
		}
		
		TextView txtInfo2 = (TextView) findViewById(R.id.txtInfo2);
		// The string resource holds HTML markup, which Html.fromHtml turns into styled text.
		txtInfo2.setText(Html.fromHtml(getString(R.string.permit_ment2)));

        Button btnSave = (Button) findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 셋팅값 변경
				SharedPreferences pref = getSharedPreferences("chat_permit", Activity.MODE_PRIVATE);
				SharedPreferences.Editor edit = pref.edit();
				edit.putString("permit", "Y");
				// commit writes synchronously, so the flag is stored before the system permission
				// dialog appears.
				edit.commit();

				int sdkVer = Build.VERSION.SDK_INT;
				if(sdkVer < Build.VERSION_CODES.TIRAMISU) {
					// 기본 권한 요청
					requestPermissions(basicPermissions, 100);
				}else if(sdkVer >= Build.VERSION_CODES.TIRAMISU) {
					// 모든 권한 요청
					requestPermissions(allPermissions, 100);
				}else {
					goToMain();
				}
			}
		});
    }
    
    @Override
    public final void onDestroy() {
    	super.onDestroy();
	}
    
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    	// Only request code 100 leads on to the main screen; a result with any other code leaves
    	// this screen open.
    	if(requestCode == 100) {
    		for(int i = 0, len = permissions.length; i < len; i++){
    			int grantResult = grantResults[i];
    		}
    		// Reached after the loop whatever the grant results are, so a denial still opens the
    		// main screen.
    		goToMain();
    	}
    }

    public final void goToMain(){
    	Intent intent = new Intent(this, MainThaiActivity.class);
		intent.putExtra("today_talk", todayTalk);
		startActivity(intent);
		finish();
		// Called right after finish, so the fade replaces the default transition between the two
		// screens.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
