/*
 * Shows the signed-in member's profile summary, a menu of navigation and share actions, and an ad
 * banner for the More tab. onCreate sets the Kakao SDK's global configuration. onCreateView binds
 * the views and stores the host activity in a static field, which the static photo helper and both
 * background tasks read. onResume starts a ProfileLoadTask, guarded by the loading flag, plus a
 * one-shot timer that runs AdLoadTask after one second, and onPause cancels that timer. Each task
 * posts member fields to the server off the main thread and updates views in onPostExecute only
 * while getActivity() is non-null; the ten menu rows registered with this are routed by view id in
 * onClick.
 */
package app.chat.bang;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.kakao.sdk.template.model.Button;
import com.kakao.sdk.template.model.Content;
import com.kakao.sdk.template.model.FeedTemplate;
import com.kakao.sdk.template.model.Link;
import com.kakao.sdk.template.model.TextTemplate;

import util.AppUtils;
import util.CircleBorderTransform;
import util.LoadingDialog;
import util.ServerApi;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import kakaoconfig.SdkConfig;
import kakaocontext.AppContextInfo;
import kakaocontext.ContextOptions;
import kakaohosts.ServerHosts;
import kakaolink.LinkClient;
import kakaolink.ShareClient;
import kakaolink.ShareValidateCallback;
import kakaolink.TalkIntentClient;
import kakaoutil.CustomTabLauncher;
import kakaoutil.JsonSupport;

import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.BlockTActivity;
import kr.welnotix.thai.activity.ConfigTActivity;
import kr.welnotix.thai.activity.CustomerWrite;
import kr.welnotix.thai.activity.NoticeTActivity;
import kr.welnotix.thai.activity.PointTActivity;
import kr.welnotix.thai.activity.ProfileTEdit;
import kr.welnotix.thai.activity.TicketTBuy;
import kr.welnotix.thai.activity.WebTContents;

import kotlin.Lazy;

import helper.ParamBuilder;

import org.json.JSONException;
import org.json.JSONObject;
import kr.welnotix.thai.activity.NoOpDialogListener;

/**
 * Tab More 메뉴 화면
 */
public class MoreFragment extends Fragment implements View.OnClickListener {

    /**
     * Static host activity, assigned in onCreateView; applyDefaultPhoto and both tasks read it, so
     * it must be set before onResume starts them.
     */
    public static FragmentActivity activity;

    public TextView nameView;
    public TextView ageView;
    public TextView photoCountView;
    public TextView emailView;

    public ImageView flagImage;
    public ImageView starImage;
    public ImageView meAuthImage;
    public ImageView userPhoto;

    public LinearLayout tableLayout;

    /**
     * Copy of the last loaded user_email_auth value, kept on the fragment after the profile
     * response has been consumed.
     */
    public String emailAuthValue = "";

    /**
     * Written by ProfileLoadTask on the background thread and read in its onPostExecute; the
     * task's String result is always null, so this field is how the response reaches the main
     * thread.
     */
    public JSONObject profileJson;
    public LoadingDialog progressDialog;
    public Dialog dialog;

    /**
     * Set from the response's "success" key; if the key is missing or not an int, it keeps
     * whatever value it already had (0 before the first successful read).
     */
    public int successFlag;

    public Timer timer;
    public TimerTask refreshTask;
    /**
     * True while a ProfileLoadTask is in flight, so repeated onResume calls do not start a second
     * profile request.
     */
    public Boolean loading = false;

    // 성별에 따른 기본 프로필 사진 표출
    static public void applyDefaultPhoto(MoreFragment fragment) {
        // Female members ("F") get profile_default1.png from the image server and everyone else
        // gets profile_default2.png; both get the same 200x200 center-crop and circular border
        // before loading into the fragment's userPhoto.
        RequestCreator imageRequest;
        if (AppUtils.getMemberString(activity, "user_sex").equals("F")) {
            imageRequest = Picasso.get().load(AppUtils.getServerUrl(activity, "image") + "/files/profile_default1.png");
            imageRequest.resize(200, 200);
            imageRequest.centerCrop();
            imageRequest.transform(new CircleBorderTransform(80, Color.parseColor("#46C97E")));
            imageRequest.into(fragment.userPhoto);

        } else {
            imageRequest = Picasso.get().load(AppUtils.getServerUrl(activity, "image") + "/files/profile_default2.png");
            imageRequest.resize(200, 200);
            imageRequest.centerCrop();
            imageRequest.transform(new CircleBorderTransform(80, Color.parseColor("#46C97E")));
            imageRequest.into(fragment.userPhoto);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // Must be assigned before any click handler, task or applyDefaultPhoto runs, since they
        // all read the static field instead of calling getActivity().
        activity = getActivity();

        userPhoto = (ImageView) view.findViewById(R.id.user_photo);
        nameView = (TextView) view.findViewById(R.id.txtName);
        ageView = (TextView) view.findViewById(R.id.txtAge);
        emailView = (TextView) view.findViewById(R.id.txtEmail);
        photoCountView = (TextView) view.findViewById(R.id.txtPhotoCount);
        flagImage = (ImageView) view.findViewById(R.id.imgFlag);
        starImage = (ImageView) view.findViewById(R.id.imgStar);
        meAuthImage = (ImageView) view.findViewById(R.id.imgMeAuth);
        tableLayout = (LinearLayout) view.findViewById(R.id.lay_table);

        // The lay_table section is shown only to female members, decided from the stored user_sex
        // value when the view is created.
        if (AppUtils.getMemberString(activity, "user_sex").equals("F")) {
            tableLayout.setVisibility(View.VISIBLE);
        } else {
            tableLayout.setVisibility(View.GONE);
        }

        LinearLayout layoutProfile = (LinearLayout) view.findViewById(R.id.btnProfile);
        layoutProfile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ProfileTEdit.class);
                startActivity(intent);
            }
        });

        LinearLayout layoutConfig = (LinearLayout) view.findViewById(R.id.btnConfig);
        layoutConfig.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ConfigTActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout layNotice = (LinearLayout) view.findViewById(R.id.lay_notice);
        LinearLayout layGuide = (LinearLayout) view.findViewById(R.id.layGuide);
        LinearLayout layPayBack = (LinearLayout) view.findViewById(R.id.layPayBack);
        LinearLayout layAttend = (LinearLayout) view.findViewById(R.id.lay_attend);
        LinearLayout layCenter = (LinearLayout) view.findViewById(R.id.lay_center);
        LinearLayout layWithdraw = (LinearLayout) view.findViewById(R.id.lay_withdraw);
        LinearLayout layKakao = (LinearLayout) view.findViewById(R.id.layShareKakao);
        LinearLayout layLine = (LinearLayout) view.findViewById(R.id.layShareLine);
        LinearLayout layShare = (LinearLayout) view.findViewById(R.id.layShare);
        LinearLayout layCash = (LinearLayout) view.findViewById(R.id.layCash);

        // All ten rows share this fragment as listener and are told apart by view id in onClick;
        // the profile and config rows above use their own anonymous listeners instead.
        layNotice.setOnClickListener(this);
        layGuide.setOnClickListener(this);
        layPayBack.setOnClickListener(this);
        layAttend.setOnClickListener(this);
        layCenter.setOnClickListener(this);
        layWithdraw.setOnClickListener(this);
        layKakao.setOnClickListener(this);
        layLine.setOnClickListener(this);
        layShare.setOnClickListener(this);
        layCash.setOnClickListener(this);

        // The ad banner views are bound here but stay unfilled until AdLoadTask returns a
        // non-empty ad_image.
        adLayout = (LinearLayout) view.findViewById(R.id.layAD);
        adImage = (ImageView) view.findViewById(R.id.imgAD);

        return view;
    }

    // 앱 설정, Kakao 설정
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // AppUtils is initialised first so its member and server-URL lookups work when
        // onCreateView and onResume run.
        AppUtils.init(getActivity());

        //카카오 sdk 초기화
        String appKey = getString(R.string.kakao_app_key);
        // The SDK's custom URL scheme is "kakao" followed by the app key, e.g. a key of "abc123"
        // gives "kakaoabc123".
        String scheme = "kakao" + appKey;
        ServerHosts provider = new ServerHosts();
        ContextOptions options = new ContextOptions();
        // These are global SdkConfig fields; the Kakao share path in onClick later reads the app
        // key through LinkClient's contextInfo, so this must run before any share click.
        SdkConfig.hosts = provider;
        SdkConfig.loggingEnabled = false;
        SdkConfig.contextInfo = new AppContextInfo(getActivity(), appKey, scheme, options);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a network connection no profile request is made and a non-cancelable info dialog
        // is shown instead; the ad timer below is still scheduled.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            if (!loading) {
                new ProfileLoadTask().execute();
                // The flag is raised right after execute and cleared in onPostExecute, so a resume
                // during a pending request skips a duplicate load.
                loading = true;
            }
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.infor)
                    .setMessage(R.string.internet)
                    .setCancelable(false)
                    .setPositiveButton(R.string.confirm, new NoOpDialogListener())
                    .show();
        }

        // The task runs on the Timer's thread and re-checks connectivity at fire time, so the ad
        // request is skipped when the network dropped during the one-second delay.
        refreshTask = new TimerTask() {
            public void run() {
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    new AdLoadTask().execute();
                }
            }
        };

        timer = new Timer();
        // A single one-shot run 1000 ms after resume; a fresh Timer is created on every resume
        // because onPause cancels and discards the previous one.
        timer.schedule(refreshTask, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops a pending ad request from firing after the fragment is paused; the
        // null check covers a pause with no preceding resume.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Fetches the member profile and fills the header views; a loading dialog is shown in
     * onPreExecute and closed in onPostExecute.
     */
    public final class ProfileLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = LoadingDialog.showLoading(getActivity());
        }

        @Override
        public String doInBackground(String... args) {
            // The request identifies the member by the stored user_sno and user_uuid and sends the
            // device type and device language along with them.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("user_sno", AppUtils.getMemberString(activity, "user_sno"));
            params.put("user_uuid", AppUtils.getMemberString(activity, "user_uuid"));
            params.put("check_attend", "Y"); //출석체크한다.
            params.put("user_device", "A");
            params.put("user_set_lang", AppUtils.getDeviceLanguage());

            // The builder returned from ParamBuilder and the params map are both handed to
            // ServerApi.postJson, which posts to the app2 server's profile endpoint.
            StringBuilder builder = ParamBuilder.putAndCreateBuilder(params, "user_app_code", "TC1");
            profileJson = ServerApi.postJson(activity, "app2", builder, "/chat/profile_view_84.php", params);
            // A null response is left for onPostExecute to report as a network problem; only a
            // parsed response sets successFlag.
            if (profileJson != null) {
                try {
                    successFlag = profileJson.getInt("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // The dialog is dismissed and the loading flag cleared before the attachment check, so
            // a detached fragment still allows the next onResume to reload.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            loading = false;

            if (getActivity() != null) {
                // null means the request failed or could not be parsed; a response with success
                // other than 1 only falls back to the default photo.
                if (profileJson == null) {
                    AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
                } else {
                    if (successFlag == 1) {
                        try {
                            // getString throws JSONException when "view_gifticon" is absent, which
                            // skips every view update below through the catch.
                            profileJson.getString("view_gifticon");

                            JSONObject itemObj = profileJson.getJSONObject("user");

                            String sex = itemObj.getString("user_sex");
                            String age = itemObj.getString("user_age");
                            String emailAuth = itemObj.getString("user_email_auth");
                            emailAuthValue = itemObj.getString("user_email_auth");
                            String meAuth = itemObj.getString("user_me_auth");
                            // The me-auth badge appears only when user_me_auth is exactly "Y".
                            if (meAuth.equals("Y")) {
                                meAuthImage.setVisibility(View.VISIBLE);
                            } else {
                                meAuthImage.setVisibility(View.GONE);
                            }
                            // The email, the gender label with formatted age and the name are all
                            // wrapped in a font tag using the woman or man color resource, picked
                            // by the profile's user_sex.
                            if (sex.equals("F")) {
                                emailView.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.color_woman) + "'>" + emailAuth + "</font>"));
                                ageView.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.color_woman) + "'>" + getResources().getString(R.string.str_woman) + " " + String.format(getString(R.string.new_age), age) + "</font>"));
                                nameView.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.color_woman) + "'>" + itemObj.getString("user_name") + "</font>"));
                            } else {
                                emailView.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.color_man) + "'>" + emailAuth + "</font>"));
                                ageView.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.color_man) + "'>" + getResources().getString(R.string.str_man) + " " + String.format(getString(R.string.new_age), age) + "</font>"));
                                nameView.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.color_man) + "'>" + itemObj.getString("user_name") + "</font>"));
                            }

                            // The photo count badge is shown only for a positive user_pcount; 0
                            // hides it.
                            if (itemObj.getInt("user_pcount") > 0) {
                                photoCountView.setText(Integer.toString(itemObj.getInt("user_pcount")));
                                photoCountView.setVisibility(View.VISIBLE);
                            } else {
                                photoCountView.setVisibility(View.GONE);
                            }

                            // The flag image URL is built from the image server base plus
                            // user_country, e.g. a country value of "TH" loads /files/flag/TH.png.
                            String imageFlag = AppUtils.getServerUrl(activity, "image") + "/files/flag/" + itemObj.getString("user_country") + ".png";
                            Picasso.get().load(imageFlag).into(flagImage);
                            if (itemObj.getString("user_top").equals("Y")) {
                                starImage.setVisibility(View.GONE);
                            } else {
                                starImage.setVisibility(View.GONE);
                            }
                            String url = itemObj.getString("user_image");
                            String photoSNO = itemObj.getString("user_sno");
                            // An empty user_only field means no own photo to show, so the gender
                            // default is used; otherwise the user_thum thumbnail is loaded with
                            // the same size, crop and circular border as the default.
                            if (itemObj.getString("user_only").equals("")) {
                                applyDefaultPhoto(MoreFragment.this);

                            } else {
                                RequestCreator build = Picasso.get().load(itemObj.getString("user_thum"));
                                build.resize(200, 200);
                                build.centerCrop();
                                build.transform(new CircleBorderTransform(80, Color.parseColor("#46C97E")));
                                build.into(userPhoto);
                            }

                            // The click listener gets the profile's user_sno, read above as
                            // photoSNO.
                            userPhoto.setOnClickListener(new ProfileImageClickListener(photoSNO));

                            emailView.setOnClickListener(new NoOpViewClickListener());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Any response with success other than 1 still replaces the photo with the
                        // gender default.
                        applyDefaultPhoto(MoreFragment.this);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case either starts an activity, shows a dialog or runs a share flow; the share
        // cases return directly from inside the switch rather than breaking.
        switch (v.getId()) {
            case R.id.lay_notice: // 공지사항

                intent = new Intent(getActivity(), NoticeTActivity.class);

                String noticeTable = "notice";
                // Notice board is chosen by device language: "ko" keeps "notice", "th" gives
                // "notice_th" and any other value, such as "ja", gives "notice_en".
                if (AppUtils.getDeviceLanguage().equals("ko")) {
                    noticeTable = "notice";
                } else if (AppUtils.getDeviceLanguage().equals("th")) {
                    noticeTable = "notice_th";
                } else {
                    noticeTable = "notice_en";
                }

                intent.putExtra("bo_table", noticeTable);
                startActivity(intent);
                break;

            case R.id.layCash: // 구매
                intent = new Intent(getActivity(), TicketTBuy.class);
                startActivity(intent);
                break;

            case R.id.layGuide: // 가이드

                intent = new Intent(getActivity(), WebTContents.class);
                intent.putExtra("goTitle", getString(R.string.guide));
                // The guide page is a board post on the app2 server whose wr_id is picked by
                // device language, with the last branch covering every language other than "ko"
                // and "th".
                if (AppUtils.getDeviceLanguage().equals("ko")) {
                    intent.putExtra("goUrl", AppUtils.getServerUrl(activity, "app2") + "/chat/web_g5_one.php?bo_table=terms&wr_id=4");
                } else if (AppUtils.getDeviceLanguage().equals("th")) {
                    intent.putExtra("goUrl", AppUtils.getServerUrl(activity, "app2") + "/chat/web_g5_one.php?bo_table=terms&wr_id=20");
                } else {
                    intent.putExtra("goUrl", AppUtils.getServerUrl(activity, "app2") + "/chat/web_g5_one.php?bo_table=terms&wr_id=19");
                }
                startActivity(intent);
                break;

            case R.id.layPayBack: // 포인트

                intent = new Intent(getActivity(), PointTActivity.class);
                startActivity(intent);
                break;

            case R.id.lay_attend: // 차단

                intent = new Intent(getActivity(), BlockTActivity.class);
                startActivity(intent);
                break;

            case R.id.lay_center: // 고객센터

                intent = new Intent(getActivity(), CustomerWrite.class);
                startActivity(intent);

                // Replaces the default activity transition with a fade for the customer center
                // screen.
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.lay_withdraw: // 회원탈퇴

                // Withdrawal only shows a non-cancelable info dialog; no request is sent and
                // nothing else happens.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.infor)
                        .setMessage(R.string.under_construction)
                        .setCancelable(false)
                        .setPositiveButton(R.string.confirm, new NoOpDialogListener())
                        .show();
                break;

            case R.id.layShareKakao: // 카카오톡 공유하기

                // The Play Store link is built from this app's package name and is used as both
                // the web and mobile URL of every Link in the template.
                String storeLink = "https://play.google.com/store/apps/details?id=" + requireContext().getPackageName();

                final String shareText = "- " + getString(R.string.app_name) + " -\n\n" + getResources().getString(R.string.s113) + "\n" + getResources().getString(R.string.s114) + "\n" + storeLink;

                Link link = new Link(storeLink, storeLink);
                // The feed template carries a content block with title, image, link and
                // description, plus one "View App." button that opens the same store link.
                final FeedTemplate params = new FeedTemplate(new Content(getResources().getString(R.string.s113), "http://share-image.example/bg.png",
                        link,
                        getResources().getString(R.string.s114),
                        null, null),
                        null,
                        null,
                        Arrays.asList(new Button[]{new Button("View App.",
                                new Link(storeLink, storeLink
                                )
                        )}),
                        null
                );
                new TextTemplate(shareText, new Link(storeLink, storeLink),
                        Arrays.asList(new Button[]{new Button("View App.", new Link(storeLink, storeLink))}), null);

                // These member ids go to ShareValidateCallback along with the template validation
                // request when KakaoTalk is available.
                final HashMap<String, String> serverCallbackArgs = new HashMap<String, String>();
                serverCallbackArgs.put("user_sno", AppUtils.getMemberString(activity, "user_sno"));
                serverCallbackArgs.put("user_uuid", AppUtils.getMemberString(activity, "user_uuid"));

                Lazy shareClientLazy = ShareClient.instance;
                ShareClient shareClient = (ShareClient) shareClientLazy.getValue();
                Context context = requireContext();
                TalkIntentClient intentClient = shareClient.intentClient;
                Uri kakaoUri = new Uri.Builder().scheme("kakaolink").authority("send").build();
                Intent talkIntent = new Intent("android.intent.action.VIEW", kakaoUri);

                boolean kakaoResult = false;
                //카카오톡 종속성 체크
                if (intentClient.resolver.resolve(context, talkIntent) != null) {
                    kakaoResult = true;
                }
                // With KakaoTalk present the template is validated through the link API and the
                // result is handled by ShareValidateCallback and SharingResultCallback; the method
                // returns here, so the web fallback below is skipped.
                if (kakaoResult) {
                    ShareClient validateClient = (ShareClient) shareClientLazy.getValue();
                    Context callbackContext = requireContext();
                    SharingResultCallback shareCallback = new SharingResultCallback(this);
                    validateClient.linkApi.validate(params)
                            .enqueue(new ShareValidateCallback(shareCallback, validateClient, callbackContext, serverCallbackArgs));
                    return;
                }

                // 카카오톡으로 보낼 수 없으면 웹 공유 페이지를 연다.
                LinkClient linkClient = (LinkClient) LinkClient.instance.getValue();
                // Without KakaoTalk the template is serialised with the SDK's Gson mapper into a
                // JSON tree and sent as template_object, with link_ver "4.0", inside the
                // validation_params query parameter of the web sharer URL.
                JsonObject validationParams = new JsonObject();
                Gson mapper = JsonSupport.mapper;
                JsonTreeWriter treeBuilder = new JsonTreeWriter();
                mapper.toJson(params, FeedTemplate.class, treeBuilder);
                JsonElement templateNode = treeBuilder.get();
                // A template that serialises to nothing is sent as JSON null, so the
                // template_object key is always present.
                validationParams.add("template_object", templateNode == null ? JsonNull.INSTANCE : templateNode);
                validationParams.addProperty("link_ver", "4.0");
                // The sharer URL carries the app key set in onCreate, the SDK's ka identifier,
                // validation_action "default" and the JSON built above.
                Uri sharerUri = new Uri.Builder().scheme("https")
                        .authority("sharer.kakao.com").path("talk/friends/picker/easylink")
                        .appendQueryParameter("app_key", linkClient.contextInfo.getAppKey())
                        .appendQueryParameter("ka", linkClient.sdkIdentifier.getKa())
                        .appendQueryParameter("validation_action", "default")
                        .appendQueryParameter("validation_params", validationParams.toString())
                        .build();
                // The SDK launcher is tried first; UnsupportedOperationException sends control to
                // the manual Custom Tabs intent below.
                try {
                    CustomTabLauncher.openWithDefault(requireContext(), sharerUri);
                    return;
                } catch (UnsupportedOperationException e) {
                }
                try {
                    Context tabContext = requireContext();
                    // Builds by hand the extras a Custom Tabs intent uses, such as URL bar hiding,
                    // title visibility, instant apps and share state, and opens the sharer URL
                    // with it.
                    Intent tabIntent = new Intent("android.intent.action.VIEW");
                    tabIntent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
                    tabIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
                    // A Custom Tabs intent is recognised by the presence of the session extra, so
                    // a null binder is stored under that key when it is missing.
                    if (!tabIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle bundle = new Bundle();
                        BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                        tabIntent.putExtras(bundle);
                    }
                    tabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    tabIntent.putExtras(new Bundle());
                    tabIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                    tabIntent.setData(sharerUri);
                    ContextCompat.startActivity(tabContext, tabIntent, null);
                    return;
                } catch (ActivityNotFoundException e) {
                    // When no activity can open the URL the share ends silently.
                    return;
                }

            case R.id.layShareLine: // 라인 공유하기

                // The LINE share sends a shorter message: the s113 string, a space and the Play
                // Store link.
                String shareLink = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();

                String lineString = getResources().getString(R.string.s113) + " " + shareLink;

                if (activity.getPackageManager().getLaunchIntentForPackage("jp.naver.line.android") != null) {
                    try {
                        String msg = "line://msg/text/" + Uri.encode(lineString);

                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(msg));

                        startActivity(intent);
                        return;
                    } catch (Exception e) {
                    }
                }
                // Shown when LINE is not installed or could not be started.
                Toast.makeText(activity, R.string.s115, Toast.LENGTH_SHORT).show();
                return;

            case R.id.layShare: // 친구초대

                // Invitation text is the s113 string followed by this app's Play Store link.
                String shareMessage = getResources().getString(R.string.s113) + " https://play.google.com/store/apps/details?id=" + activity.getPackageName();

                intent = new Intent(Intent.ACTION_SEND);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TITLE, activity.getString(R.string.app_name));
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);

                // Wrapping in a chooser lets the user pick any app that handles text/plain
                // ACTION_SEND.
                intent = Intent.createChooser(intent, "Select Share App");

                startActivity(intent);
                break;
        }
    }


    /**
     * Filled by AdLoadTask; adUrl holds the banner's target URL for the banner click listener.
     */
    public LinearLayout adLayout;
    public ImageView adImage;
    public String adUrl;

    /**
     * Requests one banner for the "more" page and, when the reply names an image, fills the banner
     * background, image and click target.
     */
    public final class AdLoadTask extends AsyncTask<String, Void, JSONObject> {
        /**
         * Reference to the enclosing fragment kept on the task, in addition to the implicit outer
         * instance.
         */
        public final MoreFragment fragment = MoreFragment.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public JSONObject doInBackground(String... args) {
            HashMap<String, String> params = new HashMap<String, String>();
            // Besides the member ids, the member's sex and the page key "more" are sent, together
            // with the device type and language.
            params.put("user_sno", AppUtils.getMemberString(activity, "user_sno"));
            params.put("user_uuid", AppUtils.getMemberString(activity, "user_uuid"));
            params.put("user_sex", AppUtils.getMemberString(activity, "user_sex"));
            params.put("ad_page", "more");
            params.put("user_device", "A");
            params.put("user_set_lang", AppUtils.getDeviceLanguage());

            StringBuilder builder = ParamBuilder.putAndCreateBuilder(params, "user_app_code", "TC1");
            // The parsed JSON is the task result, or null on failure, which onPostExecute skips.
            return ServerApi.postJson(activity, "app2", builder, "/chat/ad_banner.php", params);
        }

        @Override
        public void onPostExecute(JSONObject object) {
            // Views are touched only when a response arrived and the fragment still has an
            // activity.
            if (object != null && getActivity() != null) {
                try {
                    String bannerImage = object.getString("ad_image");
                    // An empty ad_image means no banner, so the layout, image and click listener
                    // stay untouched.
                    if (!bannerImage.equals("")) {
                        adUrl = object.getString("ad_url");

                        String backColor = object.getString("ad_backcolor");

                        // Color.parseColor throws IllegalArgumentException on an unknown color and
                        // StringIndexOutOfBoundsException on an empty string; both are caught
                        // below, ending the update before the image loads.
                        adLayout.setBackgroundColor(Color.parseColor(backColor));

                        // Glide is bound to the static host activity, so the image request follows
                        // that activity's lifecycle.
                        RequestManager requestManager = Glide.with(activity);
                        requestManager.asDrawable()
                                .load(bannerImage).into(adImage);
                        // The listener gets this task, through which it can reach the fragment and
                        // its adUrl.
                        adLayout.setOnClickListener(new MarketOrUrlClickListener(this));
                    }
                } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {

                }
            }
        }
    }

}
