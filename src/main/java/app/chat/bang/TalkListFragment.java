/*
 * Shows a paged, pull-to-refresh list of talk posts fetched from the server, and runs the actions
 * started from that list. loadList resets the paging state and runs TalkPageLoader. That task
 * posts the filter arguments together with page and firstValue, appends FriendInfo rows to
 * talkList, and refreshes TalkAdapter, which draws each row as a native ad, a verification guide
 * or a talk entry. The other AsyncTask inner classes (sending a talk, requesting and confirming a
 * phone code, editing the profile, registering a mail address) share one shape: doInBackground
 * posts a map, the parsed results go into fields, and onPostExecute branches on a numeric success
 * code on the UI thread. They share fragment state: the static appContext set in onCreateView,
 * loadingDialog, response, and authDialog, which holds whichever talk or phone-auth dialog was
 * opened last.
 */
package app.chat.bang;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;

import model.FriendInfo;
import helper.ParamBuilder;
import util.AppUtils;
import util.CircleBorderTransform;
import util.LoadingDialog;
import util.ServerApi;

import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.ProfileTEdit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import kr.welnotix.thai.activity.NoOpDialogListener;

public class TalkListFragment extends androidx.fragment.app.Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set from each page response. A value of 1 marks the final page, and onPostExecute then
     * detaches the scroll listener so no further pages are requested.
     */
    public int pageEnd;
    /**
     * Reset to 0 by loadList and incremented at the start of every background load, so the first
     * request sends page 1, the next one page 2, and so on.
     */
    public int page;
    /**
     * Cleared after each page has been appended to the list, which marks the list as ready for
     * another page request.
     */
    public boolean isLoading = false;

    /**
     * Runs CountdownTask once per second while a verification code is pending. It is replaced on
     * every new code request and cancelled on confirmation success or in onDestroy.
     */
    public Timer countdownTimer;
    /**
     * Refers to the dialog opened most recently, either by showTalkDialog or by the phone-auth
     * branch of SendTalkTask. Task results dismiss whichever of the two it currently holds.
     */
    public Dialog authDialog;
    /**
     * Static and set in onCreateView. The tasks, the adapter and the dialogs use it for
     * preferences, requests and dialog windows, so it holds the activity of the last fragment
     * instance that built its view.
     */
    public static androidx.fragment.app.FragmentActivity appContext;
    /**
     * Seconds left to enter the verification code. It is recomputed from the server's validity
     * window when a code is issued and stays 180 until then.
     */
    public int remainSeconds = 180;
    /**
     * Local time in millis at which the current countdown began. 0 means no code has been issued
     * yet, and SendTalkTask checks this before refilling the auth form.
     */
    public long startTime = 0;
    /**
     * Within this class it is only cancelled, in onDestroy.
     */
    public Timer uiTimer;
    /**
     * Paid-member flag from the latest page response. It is also stored through
     * AppUtils.setUserPay.
     */
    public Boolean isUserPay = false;
    /**
     * These four update fields are copied from every successfully parsed page. An updateMode of
     * "F" opens the update dialog.
     */
    public String openApp = "";
    public String storeUrl = "";
    public String updateMessage = "";
    public String updateMode = "";

    /**
     * Results of the last SendTalkTask: the message to show, the text to store as the last talk,
     * and the member's new point total.
     */
    public String resultMessage = "";
    public String saveMessage = "";
    public int userPoint = 0;
    /**
     * Returned as first_value by each page response and sent back with the next page request.
     * loadList clears it, so a refresh starts again from an empty value.
     */
    public String firstValue = "";
    /**
     * Shared by every task. Each onPreExecute replaces it with a new loading dialog, and each
     * onPostExecute dismisses the one it currently holds.
     */
    public LoadingDialog loadingDialog;

    /**
     * Written on the background thread by both TalkPageLoader and SendTalkTask, then read in their
     * onPostExecute. Null after a failed request, which both treat as a network error.
     */
    public JSONObject response = null;

    /**
     * Made visible when a page response cannot be parsed, and hidden again once a page has been
     * appended.
     */
    public LinearLayout infoLayout;
    /**
     * Views of the phone-auth dialog. They are kept in fields so that PhoneVerifyTask and the
     * button handlers can reach the form after it is built.
     */
    public Button sendNumButton, confirmButton;
    public EditText authNumEdit;

    public DelayedChatOpenTask chatOpenTask;

    /**
     * Both timers are cancelled here because each java.util.Timer runs its own thread, which would
     * keep firing its tasks against this fragment after it is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (uiTimer != null) {
            uiTimer.cancel();
            uiTimer = null;
        }

        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
    }

    /**
     * Values of the phone-auth form, used to refill it when it is reopened after a code was
     * issued. An authGender of "1" checks the male radio button; any other value checks the female
     * one.
     */
    public String authName = "", authPhone = "", authBirth = "", authGender = "";


    /**
     * success code from the last SendTalkTask response, which its onPostExecute branches on.
     */
    public int resultCode;


    /**
     * Filter arguments read from the fragment arguments in onCreate and sent unchanged with every
     * page request.
     */
    public String viewMode = "", viewSubject = "", viewOrder = "", viewCountry = "", viewAge1 = "", viewAge2 = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be created with arguments; if getArguments() returned null, these
        // reads would throw NullPointerException.
        viewMode = getArguments().getString("view_mode");
        viewSubject = getArguments().getString("view_subject");
        viewOrder = getArguments().getString("view_order");
        viewCountry = getArguments().getString("view_country");
        viewAge1 = getArguments().getString("view_age1");
        viewAge2 = getArguments().getString("view_age2");

        try {
            getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a date string in pre-defined format for sql formatting and returns
     *
     * @param date - date string as yyyy-MM-dd HH:mm:ss
     * @return - null for an empty string, the parsed date, or today's date if it cannot be parsed
     */
    public static Date parseDate(String date) {

        // Both null and an empty string give null. PhoneVerifyTask treats that as a missing
        // validity time and does not start a countdown.
        if (date == null || date.isEmpty()) {
            return null;
        }

        // A new formatter is built on every call, so this static method shares no SimpleDateFormat
        // instance, which is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);

        try {
            return sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    /**
     * The same instance is handed to the adapter. TalkPageLoader appends to it, and
     * notifyDataSetChanged alone is then enough to show the new rows.
     */
    public ArrayList talkList;
    /**
     * Counts getView calls since the last loadList and only feeds a log line.
     */
    public int viewCount = 0;
    public TalkAdapter adapter;
    public ListView listView;
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The first page is requested every time the view is created, not once per fragment, because
     * loadList is called from here.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {

        // Defines the xml file for the fragment
        ViewGroup rootview = (ViewGroup) inflater.inflate(kr.welnotix.thai.R.layout.fragment_all_list, container, false);
        // Set before loadList because the page task reads the static context on its background
        // thread.
        appContext = getActivity();
        AppUtils.init(getActivity());


        LinearLayout linearLayout = rootview.findViewById(kr.welnotix.thai.R.id.lay_list);
        infoLayout = rootview.findViewById(kr.welnotix.thai.R.id.lay_info);
        listView = rootview.findViewById(kr.welnotix.thai.R.id.list);

        mSwipeRefreshLayout = rootview.findViewById(kr.welnotix.thai.R.id.swipe_container);
        // A pull gesture calls onRefresh, which reloads the list from page 1.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Configure the refreshing colors
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright);

        mSwipeRefreshLayout.post(new NoOpRunnable());
        loadList();

        return rootview;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }



    /**
     * Starts over: a new list and a new adapter replace the old ones, so a refresh drops every row
     * shown so far. The scroll listener is attached again in case an earlier last page removed it.
     */
    public final void loadList() {

        page = 0;
        viewCount = 0;
        firstValue = "";

        talkList = new ArrayList();
        adapter = new TalkAdapter(getActivity(), talkList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new MemberScrollLoadListener(this));

        // With no network only a notice is shown, and the new, empty adapter stays attached.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            new TalkPageLoader().execute();
        } else {
            new AlertDialog.Builder(getActivity()).
                    setTitle(kr.welnotix.thai.R.string.infor).
                    setMessage(kr.welnotix.thai.R.string.internet).
                    setPositiveButton(kr.welnotix.thai.R.string.confirm, new NoOpDialogListener()).
                    show();
        }
    }

    @Override
    public final void onRefresh() { //새로고침
        // 회원 리스트를 불러온다.
        loadList();
    }

    /**
     * Loads one page. doInBackground posts the filters and reads the header fields; onPostExecute
     * parses the rows into talkList, stores member data and may open the logout or update dialog.
     * Each execute needs a new instance, so its fields start at 0 or null.
     */
    public final class TalkPageLoader extends AsyncTask {
        public final TalkListFragment fragment = TalkListFragment.this;

        public String profileInfo = "";
        public int adGap, adGapEnd, success;
        public String message;

        @Override
        public final Object doInBackground(Object... strings) {

            // Incremented on the background thread before the request is built, so the 0 left by
            // loadList becomes 1 for the first request.
            page++;
            Log.d("fffccc", "page: " + Integer.toString(page));

            //페이지를 불러오는 맵을 구성한다.
            HashMap params = new HashMap<>();
            params.put("page", Integer.toString(page));
            params.put("user_sno", AppUtils.getMemberString(appContext, "user_sno"));
            params.put("user_uuid", AppUtils.getMemberString(appContext, "user_uuid"));

            params.put("view_mode", viewMode);
            params.put("view_subject", viewSubject);
            params.put("view_country", viewCountry);
            params.put("view_age1", viewAge1);
            params.put("view_age2", viewAge2);
            params.put("view_order", viewOrder);

            // first_value, user_device, user_set_lang and user_app_code are passed to the helpers
            // as key and value arguments. The returned builder goes to postJson together with
            // params.
            StringBuilder builder = ServerApi.putParams(params, "user_set_lang",
                    ParamBuilder.putAndGetLanguage(params, "first_value", firstValue, "user_device", "A"), "user_app_code", "TC1");

            response = ServerApi.postJson(appContext, "app1", builder, "/chat/user_talk75.php", params);

            if (response != null) {

                // Keys are read in order, and the first missing one stops the rest. For example, a
                // response without profile_info leaves adGap and adGapEnd at 0, and onPostExecute
                // then saves those zeros.
                try {
                    success = response.getInt("success");
                    pageEnd = response.getInt("pageEnd");
                    message = response.getString("message");


                    profileInfo = response.getString("profile_info");


                    // 광고분기 페이지 설정
                    adGap = response.getInt("ad_gap");
                    adGapEnd = response.getInt("ad_gap_end");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the request starts. onPostExecute dismisses it
            // whatever the outcome.
            loadingDialog = LoadingDialog.showLoading(appContext);
        }

        @Override
        public final void onPostExecute(Object result) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            Activity activity = getActivity();
            // If the fragment was detached during the request, the result is dropped and the list
            // is not touched.
            if (activity != null) {

                //네트워크 에러
                if (response == null) {
                    AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
                }
                //데이터 읽고 설정
                else {
                    // 광고분기 페이지 설정
                    AppUtils.saveMemberInt(adGap, appContext, "ad_gap");
                    // Both ad spacing values are saved for any non-null response, before the
                    // success code is checked.
                    AppUtils.saveMemberInt(adGapEnd, appContext, "ad_gap_end");

                    // Code 4 shows a notice that cannot be cancelled; its confirm button runs
                    // LogoutConfirmListener. No rows are parsed in that case.
                    if (success == 4) {
                        new android.app.AlertDialog.Builder(getActivity()).
                                setTitle(R.string.infor).
                                setMessage(message).
                                setCancelable(false).
                                setPositiveButton(R.string.confirm, new LogoutConfirmListener()).
                                show();
                    } else {
                        try {
                            JSONArray array = response.getJSONArray("data_list");

                            // Kept for the next page request, as described at the firstValue
                            // field.
                            firstValue = response.getString("first_value");

                            response.getInt("recent_version_code");

                            openApp = response.getString("openApp");
                            storeUrl = response.getString("storeUrl");
                            updateMessage = response.getString("updateMess");
                            updateMode = response.getString("updateMode");

                            // Each array element becomes one FriendInfo appended to the end of
                            // talkList, so pages pile up in arrival order. A missing or mistyped
                            // key in any element throws JSONException, skips the rest of this
                            // block and shows infoLayout.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = (JSONObject) array.get(i);

                                FriendInfo memberInfo = new FriendInfo();

                                memberInfo.talkSno = object.getString("talk_sno");                  //개인보내기번호
                                memberInfo.talkMemo = object.getString("talk_memo");
                                memberInfo.talkSubject = object.getString("talk_subject");
                                memberInfo.talkUdate = object.getString("talk_udate");            //작성일
                                memberInfo.talkDistance = object.getString("talk_distance");
                                object.getString("talk_coin");
                                memberInfo.userSno = object.getString("user_sno");             //회원번호
                                memberInfo.userName = object.getString("user_name");
                                memberInfo.userSex = object.getString("user_sex");
                                memberInfo.userAge = object.getString("user_age");
                                object.getString("user_image");
                                memberInfo.userThumb = object.getString("user_thum");
                                memberInfo.userAdmin = object.getString("user_admin");

                                object.getString("ad_img");             //광고이미지
                                // adTitle also chooses the row type in TalkAdapter: "ad" gives a
                                // native ad row, "me_auth" the verification guide row, and any
                                // other value a talk row.
                                memberInfo.adTitle = object.getString("ad_title");             //광고타이틀
                                object.getString("ad_memo");             //광고메모
                                object.getString("ad_url");             //광고url
                                object.getString("user_auth");

                                memberInfo.userMind = object.getString("user_mind");
                                memberInfo.userAsset = object.getString("user_asset");
                                // Read with getInt, so a non-numeric value throws and ends parsing
                                // just like a missing key.
                                memberInfo.userPhotoCount = object.getInt("user_pcount");             //사진갯수

                                memberInfo.userCountry = object.getString("user_country");

                                memberInfo.userTop = object.getString("user_top");
                                memberInfo.topItem = object.getString("top_item");
                                memberInfo.userMeAuth = object.getString("user_me_auth");


                                talkList.add(memberInfo);
                            }

                            // Reached only when every row in the page has parsed.
                            infoLayout.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();

                            isLoading = false;
                            // pageEnd 1 marks the final page. Removing the scroll listener stops
                            // further loads until loadList attaches it again.
                            if (pageEnd == 1) {
                                listView.setOnScrollListener(null);
                            }

                            //회원 정보를 세팅한다.
                            int point_all = response.getInt("point_all");
                            // The member totals are read after the rows are already shown, so a
                            // failure here keeps those rows but still reveals infoLayout.
                            String user_pay_date = response.getString("user_pay_date");
                            isUserPay = response.getBoolean("is_user_pay");
                            String user_pay_date_view = response.getString("user_pay_date_view");

                            AppUtils.saveMemberInt(point_all, appContext, "user_point");
                            AppUtils.saveMemberString(appContext, "user_pay_date", user_pay_date);
                            AppUtils.setUserPay(appContext, isUserPay);
                            AppUtils.saveMemberString(appContext, "user_pay_date_view", user_pay_date_view);


                            // Writes the ticket date straight into a static TextView held by
                            // MainThaiActivity.
                            MainThaiActivity.ticketText.setText(user_pay_date_view);

                            // Formatted with US grouping separators and then given a line break
                            // and "p". For example, 12345 becomes "12,345" and then "12,345\np".
                            String strPointAll = NumberFormat.getNumberInstance(Locale.US).format(point_all);
                            strPointAll = strPointAll + "\np";
                            MainThaiActivity.pointText.setText(strPointAll);

                            // Only updateMode "F" opens the update dialog. Its confirm button is
                            // handled by OpenStoreListener and its cancel button by
                            // FinishActivityListener, and both receive this task.
                            Boolean isStrict = false;
                            if (updateMode.equals("F")) isStrict = true;
                            if (isStrict) {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
                                builder.setTitle(R.string.info_update_title);

                                // updateMessage is rendered as HTML.
                                builder.setMessage(Html.fromHtml(updateMessage));
                                builder
                                        .setPositiveButton(R.string.confirm, new OpenStoreListener(this))
                                        // 닫기 버튼에 대한 리스너 등록
                                        .setNegativeButton(R.string.cancel, new FinishActivityListener(this));

                                builder.show();
                            }

                            // 유저프로필 ON / OFF
                            SharedPreferences info = appContext.getSharedPreferences("chat_ppp", Context.MODE_PRIVATE);
                            // profile_info is stored in the "chat_ppp" preferences. commit writes
                            // it synchronously on the UI thread.
                            SharedPreferences.Editor ppp = info.edit();
                            ppp.putString("profile_info", profileInfo);
                            ppp.commit();

                            if (profileInfo.equals("Y") && AppUtils.getMemberString(appContext, "user_sex").equals("")) {
                            }


                        } catch (JSONException e) {
                            //응답 결과값 에러
                            e.printStackTrace();
                            // Shown for any parse failure in this block, including one that
                            // happens after rows have already been appended.
                            infoLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds FriendInfo entries to row_nuser_list views and switches each row between an ad, a
     * verification guide and a talk entry according to adTitle. The list given to the constructor
     * is kept by reference.
     */
    public final class TalkAdapter extends BaseAdapter {
        public final TalkListFragment fragment = TalkListFragment.this;
        public final Activity activity;
        public final List<FriendInfo> talks;

        public TalkAdapter(androidx.fragment.app.FragmentActivity activity, List talks) {
            this.activity = activity;
            this.talks = talks;
        }

        @Override
        public final int getCount() {
            return talks.size();
        }

        @Override
        public final Object getItem(int location) {
            return talks.get(location);
        }

        @Override
        public final long getItemId(int position) {
            // The position doubles as the id, so ids describe places in the list, not particular
            // posts.
            return position;
        }

        @Override
        public final View getView(final int position, View convertView, final ViewGroup parent) {
            // Counts every bind, recycled rows included.
            viewCount++;
            System.out.println("testCnt : " + viewCount);

            final ViewHolder holder;
            // ViewHolder pattern: child views are looked up once when a row is inflated, then
            // reached through the view's tag on every later bind.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(kr.welnotix.thai.R.layout.row_nuser_list, null);

                holder = new ViewHolder();
                holder.txtMemo = convertView.findViewById(kr.welnotix.thai.R.id.txtMemo);
                holder.txtSubject = convertView.findViewById(kr.welnotix.thai.R.id.txtSubject);
                holder.txtName = convertView.findViewById(kr.welnotix.thai.R.id.txtName);
                holder.txtAge = convertView.findViewById(kr.welnotix.thai.R.id.txtAge);
                holder.txtWdate = convertView.findViewById(kr.welnotix.thai.R.id.txtWdate);
                holder.imgFile = convertView.findViewById(kr.welnotix.thai.R.id.imgFile);
                holder.btnChat = convertView.findViewById(kr.welnotix.thai.R.id.btnChat);
                holder.btnDel = convertView.findViewById(kr.welnotix.thai.R.id.btnDel);
                holder.layAd = convertView.findViewById(kr.welnotix.thai.R.id.layAD);
                holder.layTalk = convertView.findViewById(kr.welnotix.thai.R.id.layTalk);
                holder.layMeAuthGuide = convertView.findViewById(kr.welnotix.thai.R.id.layMeAuthGuide);
                ImageView imgAD = convertView.findViewById(kr.welnotix.thai.R.id.imgAD);
                holder.txtPhotoCount = convertView.findViewById(kr.welnotix.thai.R.id.txtPhotoCount);

                holder.imgFlag = convertView.findViewById(kr.welnotix.thai.R.id.imgFlag);

                holder.imgStar = convertView.findViewById(kr.welnotix.thai.R.id.imgStar);

                holder.topShowIcon = convertView.findViewById(kr.welnotix.thai.R.id.topShowIcon);
                holder.txtTopShow = convertView.findViewById(kr.welnotix.thai.R.id.txtTopShow);

                holder.imgMeAuth = convertView.findViewById(kr.welnotix.thai.R.id.imgMeAuth);

                // Setting all values in listview
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            final FriendInfo memberInfo = talks.get(position);

            // ads in listview
            holder.layAd.removeAllViews();
            // The layAd.removeAllViews call just above matters because a recycled row may still
            // hold an ad view from an earlier bind. For "ad" rows, a new NativeAdView and a new ad
            // load are created on every bind, including each time the row scrolls back into view.
            if (memberInfo.adTitle.equals("ad")) {
                holder.layAd.setVisibility(View.VISIBLE);
                holder.layTalk.setVisibility(View.GONE);
                holder.layMeAuthGuide.setVisibility(View.GONE);

                // Get the screen size
                int screenWidth = getResources().getDisplayMetrics().widthPixels;

                // Create an ad request.
                AdRequest adRequest = new AdRequest.Builder().build();

                final NativeAdView adView = new NativeAdView(convertView.getContext());

                // Select a random number between 1 and 5
                int randomNumber = new Random().nextInt(5) + 1;

                // Pick one of the ad unit ids
                String adUnitId;
                // nextInt(5) returns 0 to 4, so randomNumber runs from 1 to 5 and picks one of the
                // five unit ids with equal chance. For example, nextInt returning 2 gives 3, which
                // selects the third id.
                if (randomNumber == 1) {
                    adUnitId = "ca-app-pub-0000000000000000/0000000001";
                } else if (randomNumber == 2) {
                    adUnitId = "ca-app-pub-0000000000000000/0000000002";
                } else if (randomNumber == 3) {
                    adUnitId = "ca-app-pub-0000000000000000/0000000003";
                } else if (randomNumber == 4) {
                    adUnitId = "ca-app-pub-0000000000000000/0000000004";
                } else {
                    adUnitId = "ca-app-pub-0000000000000000/0000000005";
                }

                // The empty NativeAdView is added at once; the ad fills it later in the load
                // callback.
                holder.layAd.addView(adView);
                AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);

                builder.forNativeAd(
                        new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public final void onNativeAdLoaded(NativeAd ad) {
                                // If this callback occurs after the activity is destroyed, you must call
                                // destroy and return or you may get a memory leak.
                                if (activity.isFinishing() || activity.isChangingConfigurations()) {
                                    ad.destroy();
                                    return;
                                }
                                adView.setNativeAd(ad);
                            }
                        });

                // Video creatives start muted.
                VideoOptions videoOptions =
                        new VideoOptions.Builder().setStartMuted(true).build();

                NativeAdOptions adOptions =
                        new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

                builder.withNativeAdOptions(adOptions);

                AdLoader adLoader =
                        builder
                                .withAdListener(
                                        new AdListener() {
                                            @Override
                                            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                                                String error =
                                                        String.format(
                                                                Locale.getDefault(),
                                                                "domain: %s, code: %d, message: %s",
                                                                loadAdError.getDomain(),
                                                                loadAdError.getCode(),
                                                                loadAdError.getMessage());
                                                Toast.makeText(
                                                        activity,
                                                        "Failed to load native ad with error " + error,
                                                        Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        })
                                .build();

                adLoader.loadAd(new AdRequest.Builder().build());
            } else if (memberInfo.adTitle.equals("me_auth")) {
                // me_auth rows show only the guide layout, and the binding below skips them
                // entirely.
                holder.layAd.setVisibility(View.GONE);
                holder.layMeAuthGuide.setVisibility(View.VISIBLE);
                holder.layTalk.setVisibility(View.GONE);
            } else {
                holder.layAd.setVisibility(View.GONE);
                holder.layMeAuthGuide.setVisibility(View.GONE);
                holder.layTalk.setVisibility(View.VISIBLE);
            }

            Log.d("fragmentNUserList", memberInfo.adTitle);

            // This binding runs for talk rows and also for "ad" rows, whose talk views are hidden
            // but still filled.
            if (!memberInfo.adTitle.equals("me_auth")) {

                String label;
                holder.txtSubject.setText(memberInfo.talkSubject);

                // An empty memo hides the memo line instead of leaving a blank gap.
                if (!memberInfo.talkMemo.equals("")) {

                    label = memberInfo.talkMemo;
                    holder.txtMemo.setText(label);
                    holder.txtMemo.setVisibility(View.VISIBLE);

                } else {
                    holder.txtMemo.setText("");
                    holder.txtMemo.setVisibility(View.GONE);
                }

                if (memberInfo.userAdmin.equals("Y")) {
                    // 관리자인 경우 접속시간을 삭제
                    holder.txtWdate.setText("  ");
                } else {
                    holder.txtWdate.setText(memberInfo.talkUdate);
                }

                // Admin rows show a colored admin notice in place of the name. Other rows color
                // the name and the age line by userSex: "F" uses the woman color and every other
                // value the man color.
                if (memberInfo.userAdmin.equals("Y")) {
                    label = "<font color='" + getResources().getColor(kr.welnotix.thai.R.color.color_admin) + "'>" +
                            getResources().getString(R.string.str_admin_notice) + "</font> ";
                    holder.txtName.setText(Html.fromHtml(label));

                } else {
                    if (memberInfo.userSex.equals("F")) {
                        label = "<font color='" + getResources().getColor(R.color.color_woman_text) + "'>" + memberInfo.userName + "</font>";
                        holder.txtName.setText(Html.fromHtml(label));
                        // new_age is a format string filled with userAge and prefixed with the
                        // localized sex label.
                        label = "<font color='" + getResources().getColor(R.color.color_woman_text) + "'>" +
                                getResources().getString(R.string.str_woman) + " " +
                                String.format(getString(R.string.new_age), memberInfo.userAge)
                                + "</font>";

                    } else {
                        label = "<font color='" + getResources().getColor(R.color.color_man_text) + "'>" + memberInfo.userName + "</font>";
                        holder.txtName.setText(Html.fromHtml(label));
                        label = "<font color='" + getResources().getColor(R.color.color_man_text) + "'>" +
                                getResources().getString(R.string.str_man) + " " +
                                String.format(getString(R.string.new_age), memberInfo.userAge)
                                + "</font>";
                    }

                    holder.txtAge.setText(Html.fromHtml(label));

                }

                // A userMeAuth of "Y" shows the verification badge; any other value hides it, so
                // recycled rows do not keep it.
                if(memberInfo.userMeAuth.equals("Y")) {
                    holder.imgMeAuth.setVisibility(View.VISIBLE);
                } else {
                    holder.imgMeAuth.setVisibility(View.GONE);
                }


                if (memberInfo.userTop.equals("Y")) {
                    holder.imgStar.setVisibility(View.GONE);
                } else {
                    holder.imgStar.setVisibility(View.GONE);
                }


                // A topItem of "Y" shows a medal image from the image server and a tappable notice
                // handled by OpenTicketBuyClickListener. Otherwise both are hidden, so a recycled
                // row loses them.
                if (memberInfo.topItem.equals("Y")) {
                    holder.topShowIcon.setVisibility(View.VISIBLE);
                    String medal1_url = AppUtils.getServerUrl(appContext, "image") + "/files/item/medal1.png";
                    Picasso.get().load(medal1_url).into(holder.topShowIcon);

                    holder.txtTopShow.setText(Html.fromHtml(getString(R.string.user_topshow)));
                    holder.txtTopShow.setVisibility(View.VISIBLE);

                    holder.txtTopShow.setOnClickListener(new OpenTicketBuyClickListener());

                } else {
                    holder.topShowIcon.setVisibility(View.GONE);
                    holder.txtTopShow.setVisibility(View.GONE);
                }


                RequestCreator request;
                CircleBorderTransform transform;
                // A thumbnail URL loads that picture. An empty one falls back to a default image
                // chosen by userSex ("F", "M" or any other value), drawn with a lighter border
                // color.
                if (!memberInfo.userThumb.equals("")) {
                    holder.imgFile.setVisibility(View.VISIBLE);
                    request = Picasso.get().load(memberInfo.userThumb);
                    request.resize(200, 200);
                    request.centerCrop();
                    transform = new CircleBorderTransform(80, Color.parseColor("#777777"));

                } else {

                    if (memberInfo.userSex.equals("F")) {
                        request = Picasso.get().load(AppUtils.getServerUrl(appContext, "image") + "/files/profile_default3.png");
                        request.resize(200, 200);
                        request.centerCrop();
                        transform = new CircleBorderTransform(80, Color.parseColor("#999999"));

                    } else if (memberInfo.userSex.equals("M")) {
                        request = Picasso.get().load(AppUtils.getServerUrl(appContext, "image") + "/files/profile_default4.png");
                        request.resize(200, 200);
                        request.centerCrop();
                        transform = new CircleBorderTransform(80, Color.parseColor("#999999"));

                    } else {
                        request = Picasso.get().load(AppUtils.getServerUrl(appContext, "image") + "/files/who.png");
                        request.resize(200, 200);
                        request.centerCrop();
                        transform = new CircleBorderTransform(80, Color.parseColor("#999999"));
                    }
                }
                // Every branch ends here: the image is resized to 200x200, center-cropped, passed
                // through the circular border transform and loaded into imgFile.
                request.transform(transform);
                request.into(holder.imgFile);

                // 국가 표기
                String country_img = AppUtils.getServerUrl(appContext, "image") + "/files/flag/" + memberInfo.userCountry + ".png";
                // The flag URL is the image server plus "/files/flag/" plus userCountry plus
                // ".png". For example, a userCountry of "th" requests .../files/flag/th.png.
                Picasso.get().load(country_img).into(holder.imgFlag);


                // The photo count label appears only when the count is positive.
                if (memberInfo.userPhotoCount > 0) {
                    holder.txtPhotoCount.setText(Integer.toString(memberInfo.userPhotoCount));
                    holder.txtPhotoCount.setVisibility(View.VISIBLE);
                } else {
                    holder.txtPhotoCount.setVisibility(View.GONE);
                }

                // The row's FriendInfo is attached as a tag so that code reading the tag gets the
                // current row even after the view is recycled.
                holder.txtPhotoCount.setTag(memberInfo);

                // Tapping the talk area is handled by OpenProfileClickListener with this row's
                // FriendInfo.
                holder.layTalk.setOnClickListener(new OpenProfileClickListener(memberInfo));


                // A post by the member who is logged in gets the edit button, which opens
                // ProfileTEdit. Admin posts get no buttons. Any other post gets a chat button
                // whose icon depends on userSex.
                if (memberInfo.userSno.equals(AppUtils.getMemberString(TalkListFragment.appContext, "user_sno"))) {

                    // 본인인 경우
                    holder.btnDel.setVisibility(View.VISIBLE);
                    holder.btnChat.setVisibility(View.GONE);

                    holder.btnDel.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    // this part is executed when an Image in ListView is clicked
                                    Intent intent = new Intent(appContext, ProfileTEdit.class);
                                    TalkListFragment.this.startActivity(intent);
                                }
                            }
                    );

                } else {
                    if (memberInfo.userAdmin.equals("Y")) {
                        // admin
                        holder.btnDel.setVisibility(View.GONE);
                        holder.btnChat.setVisibility(View.GONE);

                    } else {
                        // 본인이 아닌 경우
                        holder.btnDel.setVisibility(View.GONE);
                        holder.btnChat.setVisibility(View.VISIBLE);

                        if (memberInfo.userSex.equals("F")) {
                            holder.btnChat.setImageResource(R.drawable.chat1_normal);
                        } else {
                            holder.btnChat.setImageResource(R.drawable.chat2_normal);
                        }

                        holder.btnChat.setOnClickListener(new MemberItemClickListener(this, memberInfo));
                    }

                }

                // Tags hold the bound FriendInfo so that the button handlers see the current row
                // on recycled views.
                holder.btnChat.setTag(memberInfo);
                holder.btnDel.setTag(memberInfo);

            }

            return convertView;
        }

        //viewHolder를 구성한다.
        public final class ViewHolder {
            /**
             * Child views cached once per inflated row.
             */
            public LinearLayout layAd, layTalk, layMeAuthGuide;
            public TextView txtMemo, txtWdate, txtName, txtAge, txtPhotoCount, txtSubject, txtTopShow;
            public ImageView btnChat, imgFile, btnDel, imgFlag, imgStar, topShowIcon, imgMeAuth;
        }
    }

    //전화번호 인증 요청 AsyncTask
    public final class PhoneVerifyTask extends AsyncTask {

        /**
         * Requests a verification code. execute expects four strings in this order: name, birth
         * date, gender and phone number.
         */
        public String ment, timestamp, valid_time;
        public int success;
        public JSONObject object;

        @Override
        public final Object doInBackground(Object... strings) {

            //테이블을 구성시키는 맵을 구성한다.
            HashMap params = new HashMap<>();
            params.put("user_sno", AppUtils.getMemberString(appContext, "user_sno"));
            params.put("user_uuid", AppUtils.getMemberString(appContext, "user_uuid"));
            params.put("auth_name", (String) strings[0]);
            params.put("auth_birth", (String) strings[1]);
            params.put("gender", (String) strings[2]);

            params.put("user_set_lang", ParamBuilder.putAndGetLanguage(params, "auth_phone", (String) strings[3], "user_device", "A"));
            params.put("user_app_code", "TC1");
            params.put("user_name", AppUtils.getMemberString(appContext, "user_name"));


            //웹서버로 전송하여 응답값을 파싱한다.
            StringBuilder builder = new StringBuilder();
            object = ServerApi.postJson(appContext, "app1", builder, "/chat/phone_verify.php", params);

            if (object != null) {
                try {
                    success = object.getInt("success");
                    ment = object.getString("message");
                    timestamp = object.getString("timestamp");
                    valid_time = object.getString("valid_time");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            loadingDialog = LoadingDialog.showLoading(appContext);
        }

        @Override
        public final void onPostExecute(Object result) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            if (object == null) {
                AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
                return;
            }

            // Codes 2 and 3 show the message in a dialog and keep the auth form open. Code 1
            // starts the countdown. Any other code shows the message and closes the form.
            if (success == 2) {

                new AlertDialog.Builder(appContext).
                        setTitle(R.string.infor).
                        setMessage(ment).
                        setPositiveButton(R.string.confirm, new NoOpDialogListener()).
                        show();

            } else if (success == 1) { // 성공

                // 인증마감 시간부터 현재시간을 차감
                Date validDate = parseDate(valid_time);
                if (validDate != null) {
                    Date serverDate = parseDate(timestamp);
                    // The remaining time is taken from two server times, so the device clock does
                    // not change it. For example, a valid_time of 12:03:00 and a timestamp of
                    // 12:00:00 give (180000 ms) / 1000 = 180 seconds.
                    remainSeconds = (int) ((validDate.getTime() - serverDate.getTime()) / 1000);
                    // startTime records when the countdown began on this device and becomes
                    // non-zero, which later makes a reopened auth form keep the values already
                    // entered.
                    startTime = new Date().getTime();

                    // A countdown left over from an earlier request is cancelled first, so only
                    // one CountdownTask updates the shared fields.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    countdownTimer = new Timer();
                    // The first run happens at once and later runs follow on the Timer's own
                    // thread, not on the UI thread.
                    countdownTimer.schedule(new CountdownTask(TalkListFragment.this), 0, 1000);  // 초당 1회 업데이트

                } else {
                    // show error
                    sendNumButton.setText("null");
                }

                AppUtils.showMessage(getActivity(), ment);

            } else if (success == 3) {

                new AlertDialog.Builder(appContext).
                        setTitle(R.string.infor).
                        setMessage(ment).
                        setPositiveButton(R.string.confirm, new NoOpDialogListener()).
                        show();

            } else {
                AppUtils.showMessage(getActivity(), ment);

                if (authDialog != null) {
                    authDialog.dismiss();
                }
            }
        }
    }

    /**
     * Sends the code the member typed in; execute expects that code as its only string.
     */
    public final class PhoneVerifyConfirmTask extends AsyncTask {

        public String ment;
        public int success;
        public JSONObject object;

        @Override
        public final Object doInBackground(Object... strings) {

            //테이블을 구성시키는 맵을 구성한다.
            HashMap params = new HashMap<>();
            params.put("user_sno", AppUtils.getMemberString(appContext, "user_sno"));
            params.put("user_uuid", AppUtils.getMemberString(appContext, "user_uuid"));

            params.put("user_set_lang", ParamBuilder.putAndGetLanguage(params, "auth_num", (String) strings[0], "user_device", "A"));
            params.put("user_app_code", "TC1");
            params.put("user_name", AppUtils.getMemberString(appContext, "user_name"));


            //웹서버로 전송하여 응답값을 파싱한다.
            StringBuilder builder = new StringBuilder();
            object = ServerApi.postJson(appContext, "app1", builder, "/chat/phone_verify_confirm.php", params);

            if (object != null) {
                try {
                    success = object.getInt("success");
                    ment = object.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            loadingDialog = LoadingDialog.showLoading(appContext);
        }

        @Override
        public final void onPostExecute(Object result) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            if (object == null) {
                AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
                return;
            }

            // Codes 2 and 3 show the message and leave the form open for another try. Code 1
            // closes the form and stops the countdown. Any other code shows the message and closes
            // the form.
            if (success == 2 || success == 3) {  // 실패

                AppUtils.showMessage(getActivity(), ment);

            } else if (success == 1) { // 성공

                new AlertDialog.Builder(appContext).
                        setTitle(R.string.infor).
                        setMessage(ment).
                        setPositiveButton(R.string.confirm, new NoOpDialogListener()).
                        show();

                // UI 처리 및 자원 반환
                if (authDialog != null) {
                    authDialog.dismiss();
                }

                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }


            } else {
                AppUtils.showMessage(getActivity(), ment);
                if (authDialog != null) {
                    authDialog.dismiss();
                }

            }
        }
    }

    //내 정보 업데이트 작업 관련 AsyncTask
    public final class ProfileEditTask extends AsyncTask {

        /**
         * Saves one profile value. execute expects the kind of field (user_gubun) followed by the
         * new value (user_data).
         */
        public String ment;
        public int success;
        public JSONObject object;

        @Override
        public final Object doInBackground(Object... strings) {

            //테이블을 구성시키는 맵을 구성한다.
            HashMap params = new HashMap<>();
            params.put("user_sno", AppUtils.getMemberString(appContext, "user_sno"));
            params.put("user_uuid", AppUtils.getMemberString(appContext, "user_uuid"));
            params.put("user_gubun", (String) strings[0]);

            StringBuilder builder = ServerApi.putParams(params, "user_set_lang",
                    ParamBuilder.putAndGetLanguage(params, "user_data", (String) strings[1], "user_device", "A"), "user_app_code", "TC1");

            //웹서버로 전송하여 응답값을 파싱한다.
            object = ServerApi.postJson(appContext, "app1", builder, "/chat/profile_edit.php", params);

            if (object != null) {
                try {
                    success = object.getInt("success");
                    ment = object.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            loadingDialog = LoadingDialog.showLoading(appContext);
        }

        @Override
        public final void onPostExecute(Object result) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            if (object == null) {
                AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
                return;
            }

            // Code 0 keeps the auth dialog open and shows the message. Code 4 closes it and shows
            // the logout notice, which cannot be cancelled. Every other code counts as success.
            if (success == 0) {

                new android.app.AlertDialog.Builder(appContext).
                        setTitle(R.string.infor).
                        setMessage(ment).
                        setPositiveButton(R.string.confirm, new NoOpDialogListener()).
                        show();

            } else if (success == 4) {

                if (authDialog != null) {
                    authDialog.dismiss();
                }

                new android.app.AlertDialog.Builder(appContext).
                        setTitle(R.string.infor).
                        setMessage(ment).
                        setCancelable(false).
                        setPositiveButton(R.string.confirm, new LogoutConfirmListener()).show();

            } else { // 나머지는 성공 처리

                if (authDialog != null) {
                    authDialog.dismiss();
                }

                // An empty server message falls back to the local profile_done text; otherwise the
                // message is shown as a long toast centered on screen.
                if (ment.equals("")) {
                    AppUtils.showMessage(getActivity(), getString(R.string.profile_done));
                } else {
                    Toast toast = Toast.makeText(getActivity(), ment, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }
    }

    /*
     * 	토크한줄 보내기
     * */
    public final class SendTalkTask extends AsyncTask {
        /**
         * Sends one talk message. execute expects the target member number followed by the text.
         * The results go into the fragment fields resultCode, resultMessage, saveMessage and
         * userPoint, not into fields of this task.
         */
        public final TalkListFragment listFragment = TalkListFragment.this;

        @Override
        public final Object doInBackground(Object... strings) {

            //테이블을 구성시키는 맵을 구성한다.
            HashMap params = new HashMap();
            params.put("from_user_sno", AppUtils.getMemberString(appContext, "user_sno"));
            params.put("user_uuid", AppUtils.getMemberString(appContext, "user_uuid"));
            params.put("to_user_sno", (String) strings[0]);

            StringBuilder builder = ServerApi.putParams(params, "user_set_lang",
                    ParamBuilder.putAndGetLanguage(params, "to_message", (String) strings[1], "user_device", "A"), "user_app_code", "TC1");

            //웹서버로 전송하여 응답값을 파싱한다.
            response = ServerApi.postJson(appContext, "app1", builder, "/chat/talk_send77.php", params);

            if (response != null) {
                try {
                    resultCode = response.getInt("success");
                    resultMessage = response.getString("message");
                    saveMessage = response.getString("save_ment");
                    userPoint = response.getInt("user_point");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            loadingDialog = LoadingDialog.showLoading(appContext);
        }

        @Override
        public final void onPostExecute(Object result) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Also stops a pull-to-refresh indicator, as the page loader does.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            Activity activity = getActivity();
            // A detached fragment ignores the result. Otherwise code 2 confirms through
            // NameDialogOkClick, codes 5 and 7 both lead to TicketBuyClickListener (only 5 offers
            // cancel), code 6 leads to MailDialogOkClick, code 9 opens the phone-auth form, code 1
            // is success, and any other code shows the message.
            if (activity != null) {

                //네트워크 에러
                if (response == null) {
                    AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
                } else {
                    //데이터 읽고 세팅
                    if (resultCode == 2) {
                        // name dialog
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.infor).setMessage(Html.fromHtml(resultMessage)).setPositiveButton(R.string.confirm, new NameDialogOkClick(this))
                                .show();

                    } else if (resultCode == 5) {

                        android.app.AlertDialog.Builder ticket_confirm_dialog = new android.app.AlertDialog.Builder(getActivity());
                        ticket_confirm_dialog.setTitle(R.string.infor);
                        ticket_confirm_dialog.setMessage(Html.fromHtml(resultMessage))
                                .setPositiveButton(R.string.confirm, new TicketBuyClickListener(this))
                                .setNegativeButton(R.string.cancel, new NoOpDialogListener());
                        ticket_confirm_dialog.show();

                    } else if (resultCode == 6) {

                        android.app.AlertDialog.Builder mail_need_dialog = new android.app.AlertDialog.Builder(appContext);
                        mail_need_dialog.setTitle(R.string.infor);
                        mail_need_dialog.setMessage(Html.fromHtml(resultMessage))
                                .setPositiveButton(R.string.confirm, new MailDialogOkClick(this))
                                .setNegativeButton(R.string.cancel, new NoOpDialogListener());
                        mail_need_dialog.show();

                    } else if (resultCode == 7) {

                        android.app.AlertDialog.Builder ticket_need_dialog = new android.app.AlertDialog.Builder(appContext);

                        ticket_need_dialog.setTitle(R.string.infor);
                        ticket_need_dialog.setMessage(Html.fromHtml(resultMessage))
                                .setPositiveButton(R.string.confirm, new TicketBuyClickListener(this));
                        ticket_need_dialog.show();

                    } else if (resultCode == 9) {
                        // 전화번호 인증 유도
                        if (authDialog != null) {
                            // Any talk or auth dialog still open is closed before the phone-auth
                            // form takes its place in authDialog.
                            authDialog.dismiss();
                        }

                        if (authDialog != null) {
                            authDialog.dismiss();
                        }

                        // The cast requires custom_dialog_auth_phone to have a LinearLayout root.
                        View dialogView = (LinearLayout) View.inflate(TalkListFragment.appContext, R.layout.custom_dialog_auth_phone, null);
                        final EditText nameEdit = dialogView.findViewById(R.id.auth_name);
                        final EditText birthEdit = dialogView.findViewById(R.id.auth_birth);
                        final EditText phoneEdit = dialogView.findViewById(R.id.auth_phone);
                        // authNumEdit, sendNumButton and confirmButton are stored in fields so
                        // that later callbacks act on this form.
                        authNumEdit = dialogView.findViewById(R.id.auth_authnum);

                        final RadioButton maleRadio = dialogView.findViewById(R.id.radio_men);
                        final RadioButton femaleRadio = dialogView.findViewById(R.id.radio_women);
                        final Button btnCancel = dialogView.findViewById(R.id.bt_left);
                        sendNumButton = dialogView.findViewById(R.id.bt_send_num);
                        confirmButton = dialogView.findViewById(R.id.bt_send_comp);

                        // 타이머가 진행중이면 기존값을 그대로 사용
                        if (startTime != 0) {
                            // startTime becomes non-zero once a code has been issued. The saved
                            // name, phone, birth date and gender then come back, and the code
                            // field and confirm button are shown again.
                            nameEdit.setText(authName);
                            phoneEdit.setText(authPhone);
                            birthEdit.setText(authBirth);
                            if (authGender.equals("1")) {
                                maleRadio.setChecked(true);
                            } else {
                                femaleRadio.setChecked(true);
                            }
                            authNumEdit.setVisibility(View.VISIBLE);
                            confirmButton.setVisibility(View.VISIBLE);
                        } else {
                            // 초기값 출력 상태
                            authNumEdit.setVisibility(View.GONE);
                            // Before any code request only the personal fields and the send button
                            // are visible.
                            confirmButton.setVisibility(View.GONE);
                            authNumEdit.setText("");

                        }


                        // Each button handler receives the fragment and the form views it needs;
                        // the send handler also gets both gender radio buttons.
                        btnCancel.setOnClickListener(new SaveProfileListener(TalkListFragment.this, nameEdit, phoneEdit, birthEdit, maleRadio));

                        confirmButton.setOnClickListener(new PhoneAuthConfirmClick(TalkListFragment.this));

                        sendNumButton.setOnClickListener(new SubmitFormClick(TalkListFragment.this, nameEdit, birthEdit, maleRadio, femaleRadio, phoneEdit));

                        // Built fresh each time and stored in authDialog so that later task
                        // results can dismiss it. The transparent window background leaves only
                        // the custom layout visible.
                        authDialog = new Dialog(TalkListFragment.appContext);
                        authDialog.setCancelable(true);
                        // remove title
                        authDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        ParamBuilder.setWindowBackground(Color.TRANSPARENT, authDialog.getWindow());

                        authDialog.setContentView(dialogView);
                        authDialog.show();

                    } else if (resultCode == 1) {


                        // On success the server's save_ment is kept as last_talk, which
                        // showTalkDialog later prefills for members whose stored user_sex is "M".
                        SharedPreferences info = getActivity().getSharedPreferences("chat_talk", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = info.edit();
                        edit.putString("last_talk", saveMessage);
                        edit.commit();

                        //회원 정보를 세팅한다.
                        AppUtils.saveMemberInt(userPoint, appContext, "user_point");
                        // The new point total is stored and shown on MainThaiActivity in the same
                        // form as after a page load, for example "12,345\np".
                        String strPointAll = NumberFormat.getNumberInstance(Locale.US).format(userPoint);
                        strPointAll = strPointAll + "\np";
                        MainThaiActivity.pointText.setText(strPointAll);

                        if (authDialog != null)
                            authDialog.dismiss();

                        AppUtils.showMessage(getActivity(), resultMessage);
                    } else {
                        new AlertDialog.Builder(appContext).
                                setTitle(R.string.infor).
                                setMessage(resultMessage).
                                setPositiveButton(R.string.confirm, new NoOpDialogListener()).
                                show();
                    }
                }
            }
        }
    }

    /**
     * Opens the send-talk dialog for one member and shows the given HTML name and age lines. The
     * dialog is stored in authDialog, so SendTalkTask dismisses it on success and before opening
     * the phone-auth form.
     */
    public final void showTalkDialog (String nameHtml, String ageHtml, FriendInfo memberInfo) {
            LinearLayout layout = (LinearLayout)View.inflate(appContext, R.layout.custom_dialog_talk, null);

            final EditText edt = layout.findViewById(R.id.edtMessage);
            TextView txtMemo = layout.findViewById(R.id.tv_content);
            TextView txtAge = layout.findViewById(R.id.txtAge);
            TextView txtDistance = layout.findViewById(R.id.txtDistance);
            final Button btnCancel = layout.findViewById(R.id.bt_left);
            final Button btnSend = layout.findViewById(R.id.bt_right);
            final ImageView btnChat = layout.findViewById(R.id.btnChat);
            final ImageView imgAuth = layout.findViewById(R.id.icon_auth);

            if(memberInfo.userMeAuth.equals("Y")) {
                imgAuth.setVisibility(View.VISIBLE);
            } else {
                imgAuth.setVisibility(View.GONE);
            }


            // The chat icon goes to OpenChatClickListener with this member. Cancel goes to
            // DismissDialogListener. Send goes to SubmitMessageListener, which also gets the
            // message field and the member.
            btnChat.setOnClickListener(new OpenChatClickListener(this, memberInfo));

            btnCancel.setOnClickListener(new DismissDialogListener(this));
            btnSend.setOnClickListener(new SubmitMessageListener(this, edt, memberInfo));

            txtMemo.setText(Html.fromHtml(nameHtml));
            txtAge.setText(Html.fromHtml(ageHtml));

            // Only a stored user_sex of "M" gets the last successful message prefilled. Any other
            // value leaves the field empty, turns off long-press, empties the clipboard when the
            // dialog opens, and hands taps on the field to ClearClipboardListener.
            if(AppUtils.getMemberString(appContext, "user_sex").equals("M")) {
                SharedPreferences info = appContext.getSharedPreferences("chat_talk", Context.MODE_PRIVATE);
                String lastTalk = info.getString("last_talk", "");
                edt.setText(lastTalk);
            } else {
                // 남자가 아닌 경우에는 복사하기, 선택하기 금지
                edt.setLongClickable(false);

                ClipboardManager clipboard = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText("");

                edt.setOnClickListener(new ClearClipboardListener());
            }


            // Replaces any dialog reference held before; the earlier dialog is not dismissed here.
            authDialog = new Dialog(appContext);
            authDialog.setCancelable(true);
            // remove title
            authDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ParamBuilder.setWindowBackground(Color.TRANSPARENT, authDialog.getWindow());

            authDialog.setContentView(layout);
            authDialog.show();
    }

    /**
     * Registers a mail address. execute expects the kind of field (user_gubun) followed by the
     * address. Codes 0, 2, 3 and 5 show a notice and keep authDialog open. Codes 6 and 4, and any
     * unlisted code, close it first; 4 then shows the logout notice and the others show a fixed
     * message.
     */
    public final class SendMailTask extends AsyncTask {

        public JSONObject object;
        public int success;
        public String ment;

        @Override
        public final Object doInBackground(Object... params) {
            //데이터 저장을 위한 사용자 정보 구성
            HashMap map = new HashMap<>();
            map.put("user_sno", AppUtils.getMemberString(appContext, "user_sno"));
            map.put("user_uuid", AppUtils.getMemberString(appContext, "user_uuid"));
            map.put("user_gubun", (String) params[0]);
            map.put("user_set_lang", ParamBuilder.putAndGetLanguage(map, "user_email", (String) params[1], "user_device", "A"));
            map.put("user_app_code", "TC1");
            map.put("user_name", AppUtils.getMemberString(appContext, "user_name"));


            // 메일주소 등록 후 결과 값을 파싱한다.
            StringBuilder builder = new StringBuilder();
            object = ServerApi.postJson(appContext, "app1", builder, "/chat/send_mail3.php", map);
            if (object != null) {
                try {
                    success = object.getInt("success");
                    ment = object.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            loadingDialog = LoadingDialog.showLoading(appContext);
        }

        @Override
        public final void onPostExecute(Object result) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // 응답결과 또는 성공여부에 따라서 출력
            if (object == null) {

                AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
                return;
            }

            // Only codes 0 and 4 show the server's own message; the other branches use fixed text.
            if (success == 0) {

                new AlertDialog.Builder(appContext).
                        setTitle(R.string.infor).
                        setMessage(ment).
                        setPositiveButton(R.string.confirm, new NoOpDialogListener()).
                        show();

            } else if (success == 2) {


                // Code 2 shows the literal text "fail" instead of a localized string.
                new AlertDialog.Builder(appContext).
                        setTitle(R.string.infor).
                        setMessage("fail").
                        setPositiveButton(R.string.confirm, new NoOpDialogListener()).
                        show();


            } else if (success == 3) {          // 동일 메일로 가입한 아이디 존재


                new AlertDialog.Builder(appContext).
                        setTitle(R.string.infor).
                        setMessage(R.string.mail_already).
                        setPositiveButton(R.string.confirm, new NoOpDialogListener()).
                        show();

            } else if (success == 5) {


                new AlertDialog.Builder(appContext).
                        setTitle(R.string.infor).
                        setMessage(R.string.mail_not_use).
                        setPositiveButton(R.string.confirm, new NoOpDialogListener()).
                        show();

            } else if (success == 6) {          // 1분내 메일 재요청

                if (authDialog != null) {
                    authDialog.dismiss();
                }

                new AlertDialog.Builder(appContext).
                        setTitle(R.string.infor).
                        setMessage(R.string.mail_send_1min).
                        setPositiveButton(R.string.confirm, new NoOpDialogListener()).
                        show();

            } else if (success == 4) {

                if (authDialog != null)
                    authDialog.dismiss();

                new AlertDialog.Builder(appContext).
                        setTitle(R.string.infor).
                        setMessage(ment).
                        setCancelable(false).
                        setPositiveButton(R.string.confirm, new LogoutConfirmListener()).
                        show();


            } else {

                if (authDialog != null) {
                    authDialog.dismiss();
                }

                new AlertDialog.Builder(appContext).
                        setTitle(R.string.infor).
                        setMessage(R.string.mail_comp).
                        setPositiveButton(R.string.confirm, new NoOpDialogListener()).
                        show();
            }
        }
    }

}
