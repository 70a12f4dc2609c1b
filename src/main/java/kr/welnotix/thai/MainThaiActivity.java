/*
 * Main tabbed screen. onCreate loads a full-width banner, fills the pass label from stored member
 * data and wires four tab buttons. It then opens unseen event popups and shows tab 0, and either
 * routes to profile setup or shows a loading dialog followed by an interstitial. Finally it acts
 * on any push payload in the launching intent. Views and instance references live in static
 * fields, so selectTab reaches them without an instance, and onCreate must run first. The back key
 * opens a quit dialog that carries an ad, and a second press within two seconds may offer a store
 * review prompt.
 */
package kr.welnotix.thai;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.chat.bang.BangFragment;
import app.chat.bang.MoreFragment;
import app.chat.bang.UserListFragment;

import app.misc.AdInterstitial;
import util.AppUtils;
import app.misc.BadgeView;
import util.SnoLoadTask;

import app.ui.BaseActivity;

import helper.ParamBuilder;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import kr.welnotix.thai.activity.EventTPopup;
import kr.welnotix.thai.activity.NoOpDialogListener;
import kr.welnotix.thai.activity.NoticeTWeb;
import kr.welnotix.thai.activity.ProfileT0;

public class MainThaiActivity extends BaseActivity implements OnClickListener {

    /**
     * Set in onCreate from the login check; false sends the user to the profile screen.
     */
    public static Boolean profileComplete = false;
    /**
     * Both today values are passed into every tab fragment as arguments; onCreate replaces null
     * intent extras with "".
     */
    public static String todayTalk = "";    // 오늘의 대화주제
    public static String todayNotice = "";    // 오늘의 이슈
    /**
     * Reset to false on each onResume.
     */
    public static boolean isReturning = false;

    /**
     * These static view references are rebound by each onCreate and point at the views of the most
     * recently created activity.
     */
    public static TextView ticketText; // 이용권 표시
    public static TextView pointText; // 보유 포인트
    public static ImageView tab0Icon, tab1Icon, tab2Icon, tab3Icon; // 탭 아이콘
    public static TextView tab0Label, tab1Label, tab2Label, tab3Label; // 탭 메뉴 명
    public static BadgeView tabBadge; // 탭 배지
    /**
     * activityContext, firstInstance and currentInstance are all set to the same instance in
     * onCreate.
     */
    public static MainThaiActivity activityContext;

    /**
     * True between onResume and onPause.
     */
    public static boolean isResumed = false; // 현재 액티비티가 resume되었는 지 아닌지 체크
    public static boolean isCreated = false; // 현재 액티비티가 create 되었는 지 아닌지 체크
    public static boolean isChatTabShown = false, isChatListShown = false; // chat-room list on screen: no chat notification

    /**
     * closeApp finishes the instance held here.
     */
    public static MainThaiActivity firstInstance;
    public static MainThaiActivity currentInstance; //현재 인스턴스 정보

    public RelativeLayout adContainer;
    public AdView bannerAdView; // 배너 광고

    /**
     * Static, so the two-second window carries across activity instances.
     */
    public static long lastBackPressTime = 0; // 마지막으로 백 버튼 누른시간
    /**
     * Non-cancelable dialog shown while the interstitial loads; it is dismissed by the
     * interstitial's close or failure callback.
     */
    public Dialog adLoadingDialog; // 광고 로딩 다이얼로그
    /**
     * Reassigned on each first back press; the cancel button dismisses whichever dialog the field
     * holds at click time.
     */
    public Dialog quitDialog; // 종료 다이얼로그

    /**
     * Schedules the delayed interstitial; cancelled in onDestroy.
     */
    public Timer timer;
    public TimerTask timerTask;

    /**
     * Switches the bottom tabs to vNum, which must be 0 to 3. Every icon and label is reset to the
     * off look, the chosen one is highlighted, and a new fragment replaces the one in ll_fragment.
     * Any other vNum leaves fragment null, so setArguments throws. It uses currentInstance, so
     * onCreate must have run.
     */
    public static void selectTab(int vNum) {
        // 하단 탭 아이콘
        tab0Icon.setImageResource(R.drawable.tab_icon1_off);
        tab1Icon.setImageResource(R.drawable.tab_icon2_off);
        tab2Icon.setImageResource(R.drawable.tab_icon3_off);
        // Tab 3 uses the same icon resources as tab 2, and both open a MoreFragment.
        tab3Icon.setImageResource(R.drawable.tab_icon3_off);

        // 하단 탭 메뉴 명
        tab0Label.setTextColor(Color.parseColor("#adadad"));
        tab1Label.setTextColor(Color.parseColor("#adadad"));
        tab2Label.setTextColor(Color.parseColor("#adadad"));
        tab3Label.setTextColor(Color.parseColor("#adadad"));

        Fragment fragment = null;

        switch (vNum) {
            case 0:
                tab0Icon.setImageResource(R.drawable.tab_icon1_on);
                tab0Label.setTextColor(Color.parseColor("#f06f7a"));
                fragment = new UserListFragment();
                break;

            case 1:
                tab1Icon.setImageResource(R.drawable.tab_icon2_on);
                tab1Label.setTextColor(Color.parseColor("#f06f7a"));
                fragment = new BangFragment();
                break;
            case 2:
                tab2Icon.setImageResource(R.drawable.tab_icon3_on);
                tab2Label.setTextColor(Color.parseColor("#f06f7a"));
                fragment = new MoreFragment();
                break;
            case 3:
                tab3Icon.setImageResource(R.drawable.tab_icon3_on);
                tab3Label.setTextColor(Color.parseColor("#f06f7a"));
                fragment = new MoreFragment();
                break;
        }

        //오늘의대화주제 , 오늘의 이슈 전달용
        Bundle args = new Bundle();
        args.putString("today_talk", todayTalk);
        args.putString("today_notice", todayNotice);
        // A new fragment is built on each call, so the arguments carry the current todayTalk and
        // todayNotice values.
        fragment.setArguments(args);

        // Tagged "tName" plus the tab number, e.g. "tName1" for the BangFragment tab.
        currentInstance.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.ll_fragment, fragment, "tName" + vNum)
                .commit();
    }

    /**
     * Finishes the instance recorded by the latest onCreate, or does nothing if none has been
     * created.
     */
    public static void closeApp() {
        if (firstInstance != null) firstInstance.finish();
    }

    @Override
    public final void onBackPressed() {
        // A press within 2000 ms of the previous one takes this branch; e.g. presses at t=0 and
        // t=1500 ms give 0+2000 > 1500. lastBackPressTime starts at 0, so the very first press
        // opens the quit dialog.
        if (lastBackPressTime + 2000 > System.currentTimeMillis())  //2초 유지
        {
            int randomNum = 0;

            Random random = new Random();

            String detectSex = AppUtils.getMemberString(activityContext, "user_sex");
            String stopUser = AppUtils.getMemberString(activityContext, "is_stop");

            // Only female members not marked stopped draw a number; nextInt(5)+1 yields 1 to 5, so
            // the prompt shows on about one in five second presses. For everyone else randomNum
            // stays 0 and the press only refreshes the timestamp.
            if (detectSex.equals("F") && !stopUser.equals("Y"))
                randomNum = random.nextInt(5) + 1; // 1부터 5까지

            if (randomNum == 1) // 뒤로가기시 남자회원 또는 차단회원은 리뷰 권장하지 않음
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.review_recom));
                builder.setCancelable(false);
                // The positive button opens this package's store listing through a market URI and
                // finishes; the negative button just finishes.
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
                        marketLaunch.setData(Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(marketLaunch);
                        finish();
                    }
                }).setNegativeButton(R.string.str11, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
                Dialog reviewDialog = builder.show();
                // The built-in message view is looked up after show() because the dialog's views
                // exist only once it has been shown.
                TextView messageText = (TextView) reviewDialog.findViewById(android.R.id.message);
                messageText.setGravity(Gravity.CENTER);
                reviewDialog.show();
            }
        } else {
            // Custom Alert Dialog
            LinearLayout adDialogLinear = (LinearLayout) View.inflate(activityContext, R.layout.custom_dialog_emperor, null);
            LinearLayout adViewLinear = (LinearLayout) adDialogLinear.findViewById(R.id.bannerContainer);
            LinearLayout adButtonLinear = (LinearLayout) adDialogLinear.findViewById(R.id.btn_lay);

            // INVISIBLE keeps the buttons' space while hidden, until AdLoadListener shows them
            // after the ad loads or fails.
            adButtonLinear.setVisibility(View.INVISIBLE); // 버튼 레이아웃 잠시 숨김

            TextView qBtn = (TextView) adDialogLinear.findViewById(R.id.dialog_button_app_quit);
            TextView cBtn = (TextView) adDialogLinear.findViewById(R.id.dialog_button_app_quit_cancel);
            // Quit kills the process instead of finishing the activity.
            qBtn.setOnClickListener(new QuitClickListener());
            cBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time, when it holds the dialog created below.
                    quitDialog.dismiss();
                }
            });

            AdView adView = new AdView(activityContext);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The listener is given the button row it must reveal when this request completes.
            adView.setAdListener(new AdLoadListener(adView, adButtonLinear));
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.loadAd(adRequest);
            adViewLinear.addView(adView);
            adViewLinear.setVisibility(View.VISIBLE);


            quitDialog = new Dialog(activityContext);
            // Cancelable, so the back key also closes it without using the buttons.
            quitDialog.setCancelable(true);
            quitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the inflated layout supply the visible shape.
            ParamBuilder.setWindowBackground(Color.TRANSPARENT, quitDialog.getWindow());

            quitDialog.setContentView(adDialogLinear);
            quitDialog.show();
        }

        // Updated after either branch, so a third quick press is measured from the second.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        //광고 게재
        adContainer = (RelativeLayout) findViewById(R.id.adViewDisplay);
        bannerAdView = new AdView(this); // 배너 광고 생성
        bannerAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        adContainer.addView(bannerAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Banner width in dp is screen pixels divided by density: 1080 px at density 3.0 gives
        // 360, so the banner is 360 x 50.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        bannerAdView.setAdSize(new AdSize(adWidth, 50));
        bannerAdView.loadAd(adRequest);


        // Set before selectTab(0) below, which reads currentInstance.
        firstInstance = this;
        currentInstance = this;
        activityContext = this;
        isCreated = true; // 현재 액티비티가 생성된 상태로


        profileComplete = AppUtils.isUserLoggedIn(this); // 로그인 성공 체크

        ticketText = (TextView) findViewById(R.id.txtTicket);
        pointText = (TextView) findViewById(R.id.txtPoint);

        // Men see their stored pay date, or a no-pass text when it is empty; women get a
        // lifetime-free text; any other value shows nothing.
        String userDate = AppUtils.getMemberString(activityContext, "user_pay_date_view");

        // 남자는 이용권 만료일을 그대로 표시
        if (AppUtils.getMemberString(activityContext, "user_sex").equals("M")) {
            if (userDate.equals(""))
                userDate = "이용권 없음";
        }
        // 여자는 평생 무료로 표시
        else if (AppUtils.getMemberString(activityContext, "user_sex").equals("F"))
            userDate = "이용권 평생 무료";
        else
            userDate = "";

        ticketText.setText(userDate);

        tab0Icon = (ImageView) findViewById(R.id.img_0);
        tab1Icon = (ImageView) findViewById(R.id.img_1);
        tab2Icon = (ImageView) findViewById(R.id.img_2);
        tab3Icon = (ImageView) findViewById(R.id.img_3);

        tab0Label = (TextView) findViewById(R.id.txt_0);
        tab1Label = (TextView) findViewById(R.id.txt_1);
        tab2Label = (TextView) findViewById(R.id.txt_2);
        tab3Label = (TextView) findViewById(R.id.txt_3);

        ((LinearLayout) findViewById(R.id.tab_0)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.tab_1)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.tab_2)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.tab_3)).setOnClickListener(this);

        Intent intent = getIntent();

        ArrayList<String> eventArray = intent.getStringArrayListExtra("event"); //이벤트
        String gcmGubun = intent.getStringExtra("gcmGubun"); //푸시
        String gcmMessage = intent.getStringExtra("gcmMessage"); //푸시
        String gcmSno = intent.getStringExtra("gcmSno"); //푸시
        intent.getStringExtra("new_start");
        intent.getStringExtra("country");

        todayTalk = intent.getStringExtra("today_talk"); // 오늘의 대화
        todayNotice = intent.getStringExtra("today_notice"); // 오늘의 이슈
        intent.getStringExtra("viewChat");

        // Nulls become "" so the equals checks further down cannot throw.
        if (gcmGubun == null) gcmGubun = "";
        if (gcmMessage == null) gcmMessage = "";
        if (gcmSno == null) gcmSno = "";

        // Normalised before selectTab(0) copies these values into the first fragment's arguments.
        if (todayTalk == null) todayTalk = "";
        if (todayNotice == null) todayNotice = "";

        //event popup call
        SharedPreferences preference = getSharedPreferences("chat_event", Activity.MODE_PRIVATE);
        String pref_reg;
        // Each event id whose "pref_event_<id>" preference is not "Y" starts its own EventTPopup,
        // in list order; a null list skips this step.
        if (eventArray != null) {
            for (int i = 0; i < eventArray.size(); i++) {
                pref_reg = preference.getString("pref_event_" + eventArray.get(i), "");
                if (!pref_reg.equals("Y")) {
                    Intent thisIntent = new Intent(activityContext, EventTPopup.class);
                    thisIntent.putExtra("eventSno", eventArray.get(i));
                    startActivity(thisIntent);
                }
            }
        }

        // Always opens the user list tab, before the profile, ad or push handling below.
        selectTab(0);

        // Incomplete profiles go to ProfileT0 and skip the start interstitial.
        if (!profileComplete) //첫가입시 정보 수정 화면 이동
            startActivity(new Intent(this, ProfileT0.class));
        else {
            // The loading dialog and interstitial happen only when the member value ad_gap_end is
            // positive.
            if (AppUtils.getMemberInt(activityContext, "ad_gap_end") > 0) {
                Random random = new Random();
                // nextInt(1) always returns 0, so randomNum is always 1 and the interstitial is
                // always scheduled.
                int randomNum = random.nextInt(1) + 1;

                LinearLayout adDialogLayout = (LinearLayout) View.inflate(activityContext, R.layout.custom_dialog_ad_loading, null);
                adLoadingDialog = new Dialog(activityContext);
                adLoadingDialog.setCancelable(false);
                adLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                ParamBuilder.setWindowBackground(Color.TRANSPARENT, adLoadingDialog.getWindow());
                // Clearing FLAG_DIM_BEHIND keeps the screen behind the transparent dialog
                // undimmed.
                adLoadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                adLoadingDialog.setContentView(adDialogLayout);
                adLoadingDialog.show();

                // 전면 광고 표시
                if (randomNum == 1)
                {
                    // The task runs on the Timer's background thread half a second later; both
                    // AdInterstitial callbacks dismiss the loading dialog, since the user cannot
                    // cancel it.
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            new AdInterstitial(MainThaiActivity.this, "start") {
                                @Override
                                public void onAdClosed() {
                                    adLoadingDialog.dismiss();
                                }

                                @Override
                                public void onAdFailed() {
                                    adLoadingDialog.dismiss();
                                }
                            }.execute();
                        }
                    };

                    // 0.5초 후 광고 실행
                    timer = new Timer();
                    timer.schedule(timerTask, 500);
                }
            }
        }

        // Push handling runs even when the profile screen or the interstitial was started above;
        // gcmGubun picks a notice page, an event popup or an info dialog, and any other value does
        // nothing.
        if (gcmGubun.equals("notice")) //현재 BO 테이블 기본적으로 고정
        {
            Intent thisIntent = new Intent(this, NoticeTWeb.class);
            // gcmSno serves as the post id here and as the event id in the event case.
            thisIntent.putExtra("wr_id", gcmSno);
            thisIntent.putExtra("bo_table", "notice");
            startActivity(thisIntent);
        } else if (gcmGubun.equals("event")) // 이벤트 팝업 처리
        {
            Intent thisIntent = new Intent(activityContext, EventTPopup.class);
            thisIntent.putExtra("eventSno", gcmSno);
            // eventPush is set only on push-started popups, not on the list-driven ones opened
            // earlier.
            thisIntent.putExtra("eventPush", 1);
            startActivity(thisIntent);
        } else if (gcmGubun.equals("main")) // 팝업
        {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.infor);
            dialog.setMessage(gcmMessage).setCancelable(false).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
        }

        // 탭 배지
        tabBadge = new BadgeView(this, tab1Icon);
        tabBadge.setBadgePosition(2);
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true; // 현재 액티비티가 계속 실행된 상태
        isReturning = false; // 돌아 왔음

        // 로그인 상태이고 네트워크가 연결되어 있으면 실행
        if (AppUtils.isUserLoggedIn(getApplicationContext()) && AppUtils.isNetworkAvailable(this))
            new SnoLoadTask(activityContext).execute(new String[]{AppUtils.getMemberString(getApplicationContext(), "user_sno")});
    }

    @Override
    public void onClick(View view) {
        // Maps each tab container's click to its tab number; other ids are ignored.
        switch (view.getId()) {
            case R.id.tab_0:
                selectTab(0);
                break;
            case R.id.tab_1:
                selectTab(1);
                break;
            case R.id.tab_2:
                selectTab(2);
                break;
            case R.id.tab_3:
                selectTab(3);
                break;
        }
    }

    @Override
    public final void onDestroy() {
        isCreated = false; // 현재 액티비티가 소멸된 상태로

        // 광고 타이머 테스크가 살아 있는 경우 멈춤
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        isResumed = false; // 현재 액티비티가 멈춘 상태로
    }
}
