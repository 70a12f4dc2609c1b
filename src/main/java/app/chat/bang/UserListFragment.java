/*
 * Hosts the user list screen. It restores the search filters and the grid/list choice from the
 * "chat_order" preferences, shows a one-line summary of them, and swaps in a child list or
 * thumbnail fragment that receives the filters as arguments. showModeFragment is where filters are
 * saved and the child is rebuilt; the grid toggle, the sort popup and the search activity's result
 * each end by calling it. When the view is created it also sends the last known GPS position,
 * fetches a notice banner, shows first-launch or random prompts and sets push topic subscriptions.
 * While resumed, a timer fetches an ad banner once after one second.
 */
package app.chat.bang;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.messaging.FirebaseMessaging;

import helper.ParamBuilder;

import util.AppUtils;
import util.ServerApi;

import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.NoticeTWeb;
import kr.welnotix.thai.activity.SearchTac;

import org.json.JSONException;
import org.json.JSONObject;
import kr.welnotix.thai.activity.NoOpDialogListener;

/**
 * Handles clicks for the search and sort tabs; the fields below are shared by the lifecycle
 * methods, showModeFragment and the inner tasks.
 */
public class UserListFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {

	public androidx.fragment.app.FragmentActivity hostActivity;

	/**
	 * True only when the member value user_sex's sibling flag user_gps is exactly "Y"; location is
	 * read only when this and fine-location permission both hold.
	 */
	public Boolean gpsEnabled;

	public ImageButton gridToggle;
	public ImageView adImage;
	public LinearLayout searchTab;
	public LinearLayout adLayout;
	public LinearLayout noticeLayout;
	public Button sortButton;
	public TextView noticeText;
	public TextView searchText;

	public Timer refreshTimer;
	public TimerTask refreshTask;

	/**
	 * Either "Y" for the thumbnail grid or "" for the list; persisted under view_grid.
	 */
	public String viewGrid = "";
	/**
	 * Current filters; showModeFragment saves each one to chat_order and passes it to the child
	 * fragment as a view_* argument.
	 */
	public String modeSex = "", modeSubject = "", modeNation = "", modeAge1 = "", modeAge2 = "", modeOrder = "";
	/**
	 * Latitude and longitude as strings, "0.0" when no location was available; GpsUpdateTask sends
	 * them.
	 */
	public String userLat = "", userLng = "";
	/**
	 * Written by NoticeLoadTask and AdLoadTask, on the background thread for the notice fields and
	 * in onPostExecute for adUrl.
	 */
	public String noticeMessage, noticeBackColor, noticeLinkUrl, noticeTitle, adUrl;
	/**
	 * Taken from the fragment arguments; a non-empty value causes a dialog or notice screen on the
	 * first logged-in launch.
	 */
	public String todayTalk = "", todayNotice = "";

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = getActivity();

		// The fragment is expected to be created with arguments holding today_talk and
		// today_notice.
		Bundle bundle = getArguments();
		todayTalk = bundle.getString("today_talk");
		todayNotice = bundle.getString("today_notice");

		String gpsCheck = AppUtils.getMemberString(hostActivity, "user_gps");
		gpsEnabled = gpsCheck.equals("Y");
	}

	/**
	 * Raw notice response; null after NoticeLoadTask means the request returned nothing, which
	 * onPostExecute reports as a network message.
	 */
	public JSONObject noticeObj = null;
	/**
	 * Stays false unless the notice response's viewOk is read as true, so a response that fails to
	 * parse before that field shows no banner.
	 */
	public Boolean noticeViewOk = false;
	/**
	 * -1 until read from the selman preferences; a negative stored value marks the first logged-in
	 * launch, after which 1 is stored.
	 */
	public int selmanValue = -1;

	@Override
	public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_user, container, false);
		hostActivity = getActivity();

		noticeLayout = rootView.findViewById(R.id.layNotice);
		noticeText = rootView.findViewById(R.id.txtNotice);

		gridToggle = rootView.findViewById(R.id.imgView);
		gridToggle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Flips between "Y" and "", stores the choice synchronously with commit, then
				// rebuilds the child in the new layout.
				viewGrid = viewGrid.equals("Y") ? "" : "Y";
				gridToggle.setImageResource(viewGrid.equals("Y") ? R.drawable.switch1_b : R.drawable.switch1_a);
				SharedPreferences.Editor sharedPref = getActivity().getSharedPreferences("chat_order", Context.MODE_PRIVATE).edit();
				sharedPref.putString("view_grid", viewGrid);
				sharedPref.commit();
				showModeFragment(0);
			}
		});

		searchTab = rootView.findViewById(R.id.tabSearch);
		searchTab.setOnClickListener(this);
		searchTab.setSelected(true);

		sortButton = rootView.findViewById(R.id.tabSort);
		sortButton.setOnClickListener(this);
		sortButton.setSelected(true);

		searchText = rootView.findViewById(R.id.txtSearch);

		SharedPreferences prefs = getActivity().getSharedPreferences("chat_order", Context.MODE_PRIVATE);
		viewGrid = prefs.getString("view_grid", "");
		gridToggle.setImageResource(viewGrid.equals("Y") ? R.drawable.switch1_b : R.drawable.switch1_a);

		modeSex = prefs.getString("mode_sex", "");
		modeSubject = prefs.getString("mode_subject", "");
		// The preference key is mode_nation49 while the search activity exchanges the same value
		// as the mode_nation extra.
		modeNation = prefs.getString("mode_nation49", "");
		modeAge1 = prefs.getString("mode_age1", "");
		modeAge2 = prefs.getString("mode_age2", "");
		modeOrder = prefs.getString("mode_order", "");

		// An empty saved sex means no filters were ever saved, so defaults are chosen: the
		// opposite of the member's sex (any value other than "F" gives "F"), a fixed country list
		// (a long list when showing women, only "KR" when showing men), ages 18 to 70 and the
		// first sort label.
		if (modeSex.equals("")) {
			modeSex = AppUtils.getMemberString(hostActivity, "user_sex").equals("F") ? "M" : "F";
			modeSubject = "";
			modeNation = modeSex.equals("F") ? "VN,UZ,TM,TL,TH,TJ,TW,LK,SG,PH,PK,NP,MM,MN,MV,MY,MO,LA,KG,KR,KP,KZ,JP,ID,IN,HK,CN,KH,BN,BT,BD,AZ,AM,AF" : "KR";
			modeAge1 = "18";
			modeAge2 = "70";
			modeOrder = getString(R.string.user_rec);
		}

		int hasFinePermission = ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
		Location location = null;
		// getLastKnownLocation can return null, for example when the GPS provider has no fix yet.
		if (hasFinePermission != 0 && gpsEnabled.booleanValue()) {
			location = ((LocationManager) hostActivity.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}

		// With no location both values become "0.0", and GpsUpdateTask still sends them.
		userLat = String.valueOf(location != null ? location.getLatitude() : 0.0);
		userLng = String.valueOf(location != null ? location.getLongitude() : 0.0);

		// Lat/lng are set just above, before the task copies them into its request.
		if (AppUtils.isNetworkAvailable(getActivity())) {
			new GpsUpdateTask().execute();
		}

		// Builds the first child with the restored or default filters.
		showModeFragment(0);

		if (AppUtils.isNetworkAvailable(getActivity())) {
			// noticeLayout and noticeText are looked up above, before this task's onPostExecute
			// can use them.
			new NoticeLoadTask().execute();
		}

		// adLayout and adImage are ready before onResume, whose timer starts the AdLoadTask that
		// fills them.
		adLayout = rootView.findViewById(R.id.layAD);
		adImage = rootView.findViewById(R.id.imgAD);

		String isStop;

		if (AppUtils.isUserLoggedIn(hostActivity)) {
			SharedPreferences firstPref = hostActivity.getSharedPreferences("first", Context.MODE_PRIVATE);
			firstPref.getBoolean("search_pop", false);
			prefs = hostActivity.getSharedPreferences("selman", Context.MODE_PRIVATE);
			// On the first launch selmanValue stays -1 in memory even though 1 is written, so the
			// random review prompt further down is skipped on that launch.
			selmanValue = prefs.getInt("selman", -1);

			if (selmanValue < 0) {
				SharedPreferences.Editor selmanEdit = hostActivity.getSharedPreferences("selman", Context.MODE_PRIVATE).edit();
				selmanEdit.putInt("selman", 1);
				// commit writes synchronously, so a crash right after still marks the first launch
				// as done.
				selmanEdit.commit();

				if (!todayTalk.equals("")) {
					new AlertDialog.Builder(getActivity())
							.setTitle(R.string.infor).setMessage(todayTalk).setCancelable(false)
							.setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
				}

				if (!todayNotice.equals("")) {
					// The board table follows the device language: "ko" gives notice, "th" gives
					// notice_th, any other gives notice_en.
					String boardTable = "";
					if (AppUtils.getDeviceLanguage().equals("ko")) {
						boardTable = "notice";
					} else if (AppUtils.getDeviceLanguage().equals("th")) {
						boardTable = "notice_th";
					} else {
						boardTable = "notice_en";
					}

					Intent noticeIntent = new Intent(hostActivity, NoticeTWeb.class);
					noticeIntent.putExtra("wr_id", todayNotice);
					noticeIntent.putExtra("bo_table", boardTable);
					startActivity(noticeIntent);
				}
			}
		}

		if (AppUtils.isUserLoggedIn(hostActivity)) {
			// On later launches a female member whose is_stop is not "Y" gets nextInt(10)+1, a
			// value from 1 to 10; only 1 shows the prompt, a one in ten chance. Every other member
			// keeps randVal at 0 and never sees it.
			if (selmanValue >= 0) {
				Random rand = new Random();
				int randVal = 0;
				isStop = AppUtils.getMemberString(hostActivity, "is_stop");
				if (AppUtils.getMemberString(hostActivity, "user_sex").equals("F") && !isStop.equals("Y")) {
					randVal = rand.nextInt(10) + 1;
				}

				if (randVal == 1) {
					DialogInterface.OnClickListener promptListener = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent promptIntent = new Intent(Intent.ACTION_VIEW);
							// Opens the store listing for this app's own package name through the
							// market: scheme.
							promptIntent.setData(Uri.parse("market://details?id=" + requireContext().getPackageName()));
							startActivity(promptIntent);
						}
					};
					AlertDialog.Builder popupBuilder = new AlertDialog.Builder(getActivity());
					popupBuilder.setMessage(getString(R.string.review_recom));
					popupBuilder.setCancelable(false);
					popupBuilder.setPositiveButton(R.string.confirm, promptListener);
					popupBuilder.setNegativeButton(R.string.str11, new NoOpDialogListener());
					// The dialog's message view exists only after show has built it, so centering
					// happens after this first show.
					AlertDialog shownDialog = popupBuilder.show();
					TextView messageText = (TextView) shownDialog.findViewById(android.R.id.message);
					messageText.setGravity(Gravity.CENTER);
					shownDialog.show();
				}
			}
		}

		if (AppUtils.isUserLoggedIn(hostActivity)) {
			// Mode 0 is Context.MODE_PRIVATE; is_user_pay defaults to false when never stored.
			SharedPreferences memberPref = hostActivity.getSharedPreferences("chat_member", 0);
			Boolean isPaid = memberPref.getBoolean("is_user_pay", false);

			// Every logged-in member is in the all topic; a sex other than "M" or "F" gets only
			// this one.
			FirebaseMessaging.getInstance().subscribeToTopic("all");

			String mySex = AppUtils.getMemberString(hostActivity, "user_sex");
			// Each branch subscribes to one topic of a pair and unsubscribes from the other, so a
			// change of sex, country or pay status moves the device between topics. A paid male
			// from KR ends up in all, male, male_kr and male_kr_payon.
			if (mySex.equals("M")) {
				FirebaseMessaging.getInstance().subscribeToTopic("male");
				FirebaseMessaging.getInstance().unsubscribeFromTopic("female");
				FirebaseMessaging.getInstance().unsubscribeFromTopic("female_payon");
				FirebaseMessaging.getInstance().unsubscribeFromTopic("female_payoff");
				String myCountry = AppUtils.getMemberString(hostActivity, "user_country");
				if (myCountry.equals("KR")) {
					FirebaseMessaging.getInstance().subscribeToTopic("male_kr");
					FirebaseMessaging.getInstance().unsubscribeFromTopic("male_ex");
					if (isPaid) {
						FirebaseMessaging.getInstance().subscribeToTopic("male_kr_payon");
						FirebaseMessaging.getInstance().unsubscribeFromTopic("male_kr_payoff");
					} else {
						FirebaseMessaging.getInstance().subscribeToTopic("male_kr_payoff");
						FirebaseMessaging.getInstance().unsubscribeFromTopic("male_kr_payon");
					}
				} else {
					FirebaseMessaging.getInstance().subscribeToTopic("male_ex");
					FirebaseMessaging.getInstance().unsubscribeFromTopic("male_kr");
					if (isPaid) {
						FirebaseMessaging.getInstance().subscribeToTopic("male_ex_payon");
						FirebaseMessaging.getInstance().unsubscribeFromTopic("male_ex_payoff");
					} else {
						FirebaseMessaging.getInstance().subscribeToTopic("male_ex_payoff");
						FirebaseMessaging.getInstance().unsubscribeFromTopic("male_ex_payon");
					}
				}
			}

			// A female member leaves all seven male topics and joins female plus female_payon or
			// female_payoff by pay status.
			if (AppUtils.getMemberString(hostActivity, "user_sex").equals("F")) {
				FirebaseMessaging.getInstance().subscribeToTopic("female");
				FirebaseMessaging.getInstance().unsubscribeFromTopic("male");
				FirebaseMessaging.getInstance().unsubscribeFromTopic("male_kr");
				FirebaseMessaging.getInstance().unsubscribeFromTopic("male_ex");
				FirebaseMessaging.getInstance().unsubscribeFromTopic("male_kr_payon");
				FirebaseMessaging.getInstance().unsubscribeFromTopic("male_kr_payoff");
				FirebaseMessaging.getInstance().unsubscribeFromTopic("male_ex_payon");
				FirebaseMessaging.getInstance().unsubscribeFromTopic("male_ex_payoff");
				if (isPaid) {
					FirebaseMessaging.getInstance().subscribeToTopic("female_payon");
					FirebaseMessaging.getInstance().unsubscribeFromTopic("female_payoff");
				} else {
					FirebaseMessaging.getInstance().subscribeToTopic("female_payoff");
					FirebaseMessaging.getInstance().unsubscribeFromTopic("female_payon");
				}
			}
		}
		return rootView;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The task runs once, one second after each resume, on the Timer's own thread, where it
		// starts an AdLoadTask.
		refreshTask = new TimerTask() {
			public void run() {
				if (AppUtils.isNetworkAvailable(getActivity())) {
					new AdLoadTask().execute();
				}
			}
		};
		refreshTimer = new Timer();
		refreshTimer.schedule(refreshTask, 1000L);
	}

	@Override
	public final void onPause() {
		// Cancelling stops a pending ad fetch from starting after pause; a fetch already started
		// still finishes, and its onPostExecute checks getActivity.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		super.onPause();
	}

	public final void showModeFragment(int mode) {
		Boolean isWoman = modeSex.equals("F");
		// The sort button shows the current order label followed by a down-pointing triangle.
		sortButton.setText(modeOrder + " \u25bc");

		String displayText = getString(isWoman ? R.string.str_womansung : R.string.str_mansung);

		// Builds "sex label|countries|age" for the summary. For "KR" the country part is "KR". For
		// "VN,UZ,TM" only the first two are kept and the trailing comma is cut, giving "VN,UZ...".
		if (!modeNation.equals("")) {
			displayText = displayText + "|";
			String[] nations = modeNation.split(",");
			if (nations.length <= 2) {
				for (int i = 0; i < nations.length; i++) {
					displayText = displayText + nations[i] + ",";
				}
				if (displayText.length() > 0) {
					displayText = displayText.substring(0, displayText.length() - 1);
				}
			} else {
				// only the first two countries are shown
				for (int i = 0; i < 2; i++) {
					displayText = displayText + nations[i] + ",";
				}
				if (displayText.length() > 0) {
					displayText = displayText.substring(0, displayText.length() - 1);
				}
				displayText = displayText + "...";
			}
		}

		StringBuilder ageBuilder = new StringBuilder();
		// The age part fills the new_age format with the range, such as "18~70".
		displayText = ageBuilder.append(displayText).append("|").append(String.format(getString(R.string.new_age), modeAge1 + "~" + modeAge2)).toString();

		searchText.setText(displayText);
		// Every refresh saves all six filters, so the next onCreateView restores them.
		SharedPreferences.Editor sharedPref = getActivity().getSharedPreferences("chat_order", Context.MODE_PRIVATE).edit();
		sharedPref.putString("mode_sex", modeSex);
		sharedPref.putString("mode_subject", modeSubject);
		sharedPref.putString("mode_nation49", modeNation);
		sharedPref.putString("mode_age1", modeAge1);
		sharedPref.putString("mode_age2", modeAge2);
		sharedPref.putString("mode_order", modeOrder);
		sharedPref.commit();
		androidx.fragment.app.Fragment fragment = null;
		// "Y" selects the thumbnail child; any other value selects the list child.
		if (viewGrid.equals("Y")) {
			fragment = new TalkThumbFragment();
		} else {
			fragment = new TalkListFragment();
		}

		Bundle args = new Bundle();
		args.putString("view_mode", modeSex);
		args.putString("view_subject", modeSubject);
		args.putString("view_country", modeNation);
		args.putString("view_age1", modeAge1);
		args.putString("view_age2", modeAge2);
		args.putString("view_order", modeOrder);
		fragment.setArguments(args);

		FragmentManager fragmentManager = getChildFragmentManager();
		androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Replacing the container drops the previous child, so each call rebuilds the list from
		// scratch with the new arguments.
		fragmentTransaction.replace(R.id.ll_fragment333, fragment, "tName888" + mode);
		fragmentTransaction.commit();
	}

	/**
	 * Requests the banner for the "user" ad page in the background and shows it on the UI thread.
	 */
	public final class AdLoadTask extends AsyncTask<String, String, JSONObject> {
		public final UserListFragment fragment = UserListFragment.this;

		@Override
		public final void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public final JSONObject doInBackground(String... args) {
			HashMap<String, String> params = new HashMap<>();
			params.put("user_sno", AppUtils.getMemberString(hostActivity, "user_sno"));
			params.put("user_uuid", AppUtils.getMemberString(hostActivity, "user_uuid"));
			params.put("user_sex", AppUtils.getMemberString(hostActivity, "user_sex"));
			params.put("ad_page", "user");
			params.put("user_device", "A");
			params.put("user_set_lang", AppUtils.getDeviceLanguage());
			StringBuilder urlBuilder = ParamBuilder.putAndCreateBuilder(params, "user_app_code", "TC1");

			// postJson's result can be null, which onPostExecute checks before reading it.
			return ServerApi.postJson(hostActivity, "app1", urlBuilder, "/chat/ad_banner.php", params);
		}

		@Override
		public final void onPostExecute(JSONObject json) {
			// getActivity is null once the fragment is detached, so a late response is dropped.
			if (json != null && getActivity() != null) {
				try {
					String adImageUrl = json.getString("ad_image");
					// An empty ad_image means no banner; the layout stays as it was.
					if (!adImageUrl.equals("")) {
						adUrl = json.getString("ad_url");
						String adBackColor = json.getString("ad_backcolor");
						// parseColor throws IllegalArgumentException for a malformed colour; the
						// catch below then skips the image and the click handler.
						adLayout.setBackgroundColor(Color.parseColor(adBackColor));
						com.bumptech.glide.RequestManager glideManager = com.bumptech.glide.Glide.with(hostActivity);
						glideManager.asDrawable()
								.load(adImageUrl).into(adImage);
						// The click handler is set only when an image was loaded, so an empty
						// banner does nothing when tapped.
						adLayout.setOnClickListener(new MarketLinkClick(this));
					}
				} catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
					// ignore missing key or bad colour
				}
			}
		}
	}

	public final class NoticeLoadTask extends AsyncTask<String, Integer, String> {
		public final UserListFragment fragment = UserListFragment.this;

		@Override
		public final void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public final String doInBackground(String... params) {
			HashMap<String, String> requestParams = new HashMap<>();
			requestParams.put("user_sno", AppUtils.getMemberString(hostActivity, "user_sno"));
			requestParams.put("user_uuid", AppUtils.getMemberString(hostActivity, "user_uuid"));
			requestParams.put("user_sex", AppUtils.getMemberString(hostActivity, "user_sex"));
			requestParams.put("user_device", "A");
			requestParams.put("user_set_lang", AppUtils.getDeviceLanguage());
			StringBuilder urlBuilder = ParamBuilder.putAndCreateBuilder(requestParams, "user_app_code", "TC1");

			// Kept in the field so onPostExecute can tell a missing response (null) from a parsed
			// one.
			noticeObj = ServerApi.postJson(hostActivity, "app1", urlBuilder, "/chat/user_notice.php", requestParams);
			if (noticeObj != null) {
				try {
					// The value is not used; a missing or non-numeric success field jumps to the
					// catch, so the fields after it keep their earlier values.
					noticeObj.getInt("success");
					noticeMessage = noticeObj.getString("message");
					noticeBackColor = noticeObj.getString("backColor");
					// Parsing the colour here throws for a bad value before viewOk is read, so
					// noticeViewOk keeps its false default and no banner appears.
					Color.parseColor(noticeBackColor);
					noticeLinkUrl = noticeObj.getString("linkUrl");
					noticeViewOk = noticeObj.getBoolean("viewOk");
					noticeTitle = noticeObj.getString("title");
					// Both paths return null; the outcome is carried in the fields, not in the
					// result.
					return null;
				} catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		public final void onPostExecute(String result) {
			if (getActivity() != null) {
				// A null response shows the poor-connection message rather than a banner.
				if (noticeObj == null) {
					AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
				} else if (noticeViewOk) {
					noticeLayout.setVisibility(View.VISIBLE);
					noticeLayout.setBackgroundColor(Color.parseColor(noticeBackColor));
					noticeText.setText(Html.fromHtml(noticeMessage));
					// The banner is clickable only when linkUrl is non-empty.
					if (!noticeLinkUrl.equals("")) {
						noticeLayout.setOnClickListener(new ContentLinkClick(this));
					}
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		Intent searchIntent;
		switch (view.getId()) {
			case R.id.tabSearch:
				// Sends the five current filters to the search activity; request code 432 is
				// matched in onActivityResult.
				searchIntent = new Intent(hostActivity, SearchTac.class);
				searchIntent.putExtra("mode_sex", modeSex);
				searchIntent.putExtra("mode_subject", modeSubject);
				searchIntent.putExtra("mode_nation", modeNation);
				searchIntent.putExtra("mode_age1", modeAge1);
				searchIntent.putExtra("mode_age2", modeAge2);
				searchIntent.putExtra("today_talk", "");
					startActivityForResult(searchIntent, 432);
					getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				break;
			case R.id.tabSort:
				// The popup is anchored on the tapped sort button, and SortMenuListener handles
				// its items.
				PopupMenu popupMenu = new PopupMenu(hostActivity, view);
				popupMenu.getMenuInflater().inflate(R.menu.menu, popupMenu.getMenu());
				popupMenu.setOnMenuItemClickListener(new SortMenuListener(this));
				popupMenu.show();
				break;
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 432) {
			// Any returned intent replaces the five filters; the sort order is not part of the
			// result and stays as it was.
			if (data != null) {
				modeSex = data.getStringExtra("mode_sex");
				modeSubject = data.getStringExtra("mode_subject");
				modeNation = data.getStringExtra("mode_nation");
				modeAge1 = data.getStringExtra("mode_age1");
				modeAge2 = data.getStringExtra("mode_age2");
				showModeFragment(0);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Sends the stored latitude and longitude with the member ids to the gps_update endpoint; the
	 * response is only read for its success field and nothing is shown.
	 */
	public final class GpsUpdateTask extends AsyncTask<String, Integer, String> {
		@Override
		public final void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public final String doInBackground(String... params) {
			HashMap<String, String> requestParams = new HashMap<>();
			// userLat and userLng were set in onCreateView before this task was started.
			requestParams.put("user_lat", userLat);
			requestParams.put("user_lng", userLng);
			requestParams.put("user_uuid", AppUtils.getMemberString(hostActivity, "user_uuid"));
			requestParams.put("user_sno", AppUtils.getMemberString(hostActivity, "user_sno"));
			requestParams.put("user_device", "A");
			requestParams.put("user_set_lang", AppUtils.getDeviceLanguage());
			StringBuilder urlBuilder = ParamBuilder.putAndCreateBuilder(requestParams, "user_app_code", "TC1");

			JSONObject json = ServerApi.postJson(hostActivity, "app3", urlBuilder, "/chat/gps_update.php", requestParams);
			if (json != null) {
				try {
					// The value is not used; a missing field is only logged.
					json.getInt("success");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		@SuppressLint("NewApi")
		@Override
		public final void onPostExecute(String result) {
		}
	}


}
