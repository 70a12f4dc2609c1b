/*
 * Shows one member's profile screen. The member comes from the chat bundle, then the "view_user"
 * extra, then the signed-in member, and each resume posts to the profile endpoint on a background
 * task that fills the text views, flag, languages, age line and album thumbnails from the JSON
 * reply. The friend and block buttons run toggle tasks that post the opposite of the current flag
 * and, on success, flip isFriend or isBlocked and repaint through refreshFriendBlockButtons. The
 * main photo is shown plain for paying members or within an hour of the stored ad_blur_time, and
 * otherwise blurred behind an ad button. Tasks and static helpers share state through the instance
 * fields and the static current reference, and userBundle exists only after a successful load.
 */
package kr.welnotix.thai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import app.ui.AdButtonClickListener;
import app.ui.AdCloseClickListener;
import app.ui.FinishOnClickListener;
import app.ui.BaseActivity;
import app.ui.PhotoOpenClickListener;
import app.ui.ProfileAdLoadCallback;

import helper.ParamBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import model.AlbumItem;
import jp.wasabeef.picasso.transformations.BlurTransformation;
import util.AppUtils;
import util.JsonHttp;
import util.LoadingDialog;
import util.CircleBorderTransform;

import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for a single profile: onCreate resolves whose profile and wires buttons, onResume
 * reloads the data, and the nested tasks and static helpers update the same fields and views.
 */
@SuppressWarnings("ALL")
public class ProfileTView extends BaseActivity {

    /**
     * Set to the newest instance in onCreate; the tasks and static helpers use it as the Context
     * for member preferences, server URLs and dialogs, so it always refers to the most recently
     * created profile screen.
     */
    public static ProfileTView current;

    /**
     * Number of the member being viewed; after onCreate it is never null and falls back to the
     * signed-in member's own number when no extra supplies one.
     */
    public String userSno;
    /**
     * Starts as "" and is set from "user_sex" during the load; loadDefaultProfileImage picks the
     * female default only for "F", so before a load the other default is used.
     */
    public String sex;
    public ImageView userImage, flagImage, starImage, meAuthImage;
    public TextView nameText, nationText, ageText, subjectText, photoCountText, meAuthText;
    public TextView friendText, blockText, langText;
    public LinearLayout imageLayout;
    public LinearLayout youLayout, meLayout;

    public ArrayList<AlbumItem> albumItems;

    /**
     * Full image URLs of the non-hidden album items in display order; each thumbnail's click
     * listener gets its position in this list.
     */
    public ArrayList<String> imageUrls;
    public LoadingDialog progressDialog;
    /**
     * Written on the background thread in doInBackground and read in onPostExecute; null means the
     * request produced no JSON.
     */
    public JSONObject profileJson;
    /**
     * Overwritten only when the reply has an integer "success"; only 1 makes onPostExecute fill
     * the screen.
     */
    public int resultCode = 0;
    /**
     * Built only at the end of a successful profile parse; the chat and report buttons do nothing
     * while it is null.
     */
    public Bundle userBundle;
    /**
     * Current friend state as reported by the server; FriendToggleTask sends its opposite and
     * flips it locally on success.
     */
    public Boolean isFriend = false;
    public Boolean isBlocked = false;
    public ImageView friendButton, blockButton;

    public Button adButton;
    public RewardedAd rewardedAd;
    public Dialog adDialog;
    /**
     * Full image of the first album item, taken even when that item is hidden, and shown as the
     * main photo.
     */
    public String firstImageUrl = "";
    /**
     * From "is_user_pay"; when true, loadProfileImage skips the blur and the ad button entirely.
     */
    public Boolean isPaid = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.profile_view);

        sex = "";
        current = this;

        // 채팅에서 받은 값
        Bundle extras = getIntent().getBundleExtra("INFO");
        // Starts as "" so that without an INFO bundle the empty check below falls through to the
        // "view_user" extra.
        String gcm_fuser_sno = "";
        if (extras != null) {
            gcm_fuser_sno = extras.getString("gcm_fuser_sno");
        }
        Intent intent = getIntent();
        // Priority is chat bundle first, then "view_user"; for example, opened from a list with
        // view_user set and no bundle, the list value is used.
        String viewUserSno = gcm_fuser_sno;
        if(viewUserSno.equals(""))
            viewUserSno = intent.getStringExtra("view_user");
        userSno = viewUserSno;

        // A missing extra gives null here; both null and "" end in the signed-in member's own
        // number, so opening the screen without extras shows the user's own profile.
        if (userSno == null)
            userSno = "";
        if (userSno.equals(""))
            userSno = AppUtils.getMemberString(ProfileTView.current, "user_sno");


        adButton = findViewById(R.id.btnAdBtn);
        youLayout = findViewById(R.id.layYou);
        meLayout = findViewById(R.id.layMe);
        langText = findViewById(R.id.txtLang);

        ImageView chatButton = findViewById(R.id.btnChat);           // 대화하기 버튼
        chatButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Ignored until the profile load has built userBundle, since the chat screen needs
                // the name, age and sex it carries.
                if (userBundle == null) return;
                Intent intent = new Intent(ProfileTView.current, ChatTActivity.class);
                intent.putExtra("INFO", userBundle);
                // CLEAR_TOP with SINGLE_TOP reuses an existing chat activity in the task, clearing
                // anything above it, rather than stacking a second chat screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        friendButton = findViewById(R.id.btnFriend);           // 친구하기 버튼
        friendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Each tap starts a new task that posts the opposite of the current isFriend
                // value.
                new FriendToggleTask().execute();
            }
        });

        blockButton = findViewById(R.id.btnBlock);           // 차단하기 버튼
        blockButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                new BlockToggleTask().execute();
            }
        });

        LinearLayout viewFlag = (LinearLayout) findViewById(R.id.lay_report);
        ImageView policeButton = (ImageView) findViewById(R.id.btnPolice);
        policeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (userBundle == null) return;
                Intent intent = new Intent(ProfileTView.this, PoliceTReport.class);
                // The report is made from a profile, not a room, so the room number is sent empty.
                intent.putExtra("bang_sno", "");
                intent.putExtra("user_sno2", userSno);
                intent.putExtra("user_name", userBundle.getString("gcm_fuser_name"));
                startActivity(intent);
            }
        });

        LinearLayout btnEdit = (LinearLayout) findViewById(R.id.btnEdit);
        LinearLayout btnAlbum = (LinearLayout) findViewById(R.id.btnAlbum);
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user comes back from the edit or album screen, onResume runs the
                // profile load again, so changes appear without extra code here.
                Intent intent = new Intent(ProfileTView.current, ProfileTEdit.class);
                startActivity(intent);
            }
        });
        btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileTView.current, AlbumNew.class);
                startActivity(intent);
            }
        });
        // Own profile shows the edit and album area and hides the chat, friend and block area; any
        // other member shows the reverse.
        if (userSno.equals(AppUtils.getMemberString(ProfileTView.current, "user_sno"))) {
            youLayout.setVisibility(View.GONE);
            meLayout.setVisibility(View.VISIBLE);
        }
        else {
            youLayout.setVisibility(View.VISIBLE);
            meLayout.setVisibility(View.GONE);
        }

        ImageView closeButton = (ImageView) findViewById(R.id.imgClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 창닫기
                finish();
            }
        });

        userImage = (ImageView) findViewById(R.id.userImg);
        nameText = (TextView) findViewById(R.id.txtName);
        nationText = (TextView) findViewById(R.id.txtNation);
        ageText = (TextView) findViewById(R.id.txtAge);
        subjectText = (TextView) findViewById(R.id.txtSubject);
        imageLayout = (LinearLayout) findViewById(R.id.layImage);
        friendText = (TextView) findViewById(R.id.txtFriend);
        blockText = (TextView) findViewById(R.id.txtBlock);
        photoCountText = (TextView) findViewById(R.id.txtPhotoCount);
        flagImage = (ImageView) findViewById(R.id.imgFlag);
        starImage = (ImageView) findViewById(R.id.imgStar);
        meAuthImage = (ImageView) findViewById(R.id.imgMeAuth);
        meAuthText = (TextView) findViewById(R.id.txtMeAuth);

        // The bound is 100 divided by "ad_gap"; for example, 25 gives 100/25 = 4 and nextInt(4)
        // returns 0 to 3. nextInt needs a positive bound, so this holds only for ad_gap values
        // from 1 to 100.
        int ad_percent = AppUtils.getMemberInt(ProfileTView.current, "ad_gap");
        int ad_rand = 0;
        if(ad_percent > 0) {
            ad_rand = 100 / ad_percent;
            Random rand = new Random();
            ad_rand = rand.nextInt(ad_rand);
        }

    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // True while this screen is in the foreground; onPause sets it back to false.
        MainThaiActivity.isReturning = true;
        // 앨범
        albumItems = new ArrayList<AlbumItem>();
        // 이미지를 모아두자
        imageUrls = new ArrayList<>();
        // The load adds one view per album item, so the old thumbnails are removed first to keep
        // repeated resumes from duplicating them.
        imageLayout.removeAllViews();
        if (AppUtils.isNetworkAvailable(this)) {// 인터넷 상태를 체크
            // 프로필 읽기
            new ProfileLoadTask().execute(new String[]{userSno});
        }
        else {
            // The dialog cannot be cancelled, so the user must press confirm, which is handled by
            // FinishOnClickListener.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.infor)
                    .setMessage(R.string.internet)
                    .setCancelable(false)
                    .setPositiveButton(R.string.confirm, new FinishOnClickListener(this))
                    .show();
        }

    }

    @Override
    public final void onDestroy() {
        // Dismissing here keeps the loading dialog from outliving the activity window when the
        // screen closes mid-request.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Cleared so that the flag set in onResume is true only while this screen is resumed.
        MainThaiActivity.isReturning = false;
    }

    //************************************************************************************************
    //** 프로필 읽기
    //************************************************************************************************
    public final class ProfileLoadTask extends AsyncTask<String, Object, String> {
        public final ProfileTView profileView = ProfileTView.this;
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // 다이얼로그 보이기
            progressDialog = LoadingDialog.showLoading(ProfileTView.this);
        }

        @Override
        public final String doInBackground(String... params) {
            String ServerUrl = "";
            HashMap<String, String> postDataParams = new HashMap<String, String>();
            // The caller is identified by own number and UUID, while the viewed member goes in as
            // "view_user" inside putAndGetLanguage.
            postDataParams.put("user_sno", AppUtils.getMemberString(ProfileTView.current, "user_sno"));        // 회원넘버
            postDataParams.put("user_uuid", AppUtils.getMemberString(ProfileTView.current, "user_uuid"));        // 회원 UUID
            // 조회 대상 회원과 디바이스를 넣고 언어 값을 받는다
            String userLang = ParamBuilder.putAndGetLanguage(postDataParams, "view_user", userSno, "user_device", "A");
            postDataParams.put("user_set_lang", userLang);        // 언어
            postDataParams.put("user_app", "TC1");    // 앱 구분

            ServerUrl = AppUtils.getServerUrl(ProfileTView.current, "app1") + "/chat/profile_view_84.php";

            // Runs off the UI thread; the result is stored in the shared field instead of being
            // returned, so onPostExecute reads it from there.
            profileJson = JsonHttp.postJson(ServerUrl, postDataParams);

            if (profileJson != null) {
                try {
                    // If "success" is missing or not an integer, the exception is only logged and
                    // resultCode keeps its earlier value.
                    resultCode = profileJson.getInt("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public final void onPostExecute(final String result) {
            if (progressDialog != null)
                progressDialog.dismiss();

            // A null reply shows the poor-connection message; a reply whose success is not 1
            // leaves the screen unfilled with no message.
            if (profileJson == null)
                AppUtils.showMessage(ProfileTView.this, ProfileTView.this.getString(R.string.internet_nogood));
            else {
                if (resultCode == 1) {

                    // 프로필 읽기 시작
                    try {
                        Boolean photo_pay = profileJson.getBoolean("photo_pay");
                        // Read before any view is touched, because the photo code further down
                        // depends on it.
                        isPaid = profileJson.getBoolean("is_user_pay");
                        // 사용자 정보 가져오기
                        JSONObject userObj = profileJson.getJSONObject("user");
                        nameText.setText(userObj.getString("user_name"));    // 이름
                        String top = userObj.getString("user_top");
                        starImage.setVisibility(View.GONE);

                        // A count of 0 or less hides the badge, so for example 0 photos shows
                        // nothing rather than "0".
                        int pcount = userObj.getInt("user_pcount");
                        if(pcount>0) {
                            photoCountText.setText(Integer.toString(pcount));
                            photoCountText.setVisibility(View.VISIBLE);
                        }
                        else {
                            photoCountText.setVisibility(View.GONE);
                        }
                        // 본인인증 여부
                        if(userObj.getString("user_me_auth").equals("Y")) {
                            meAuthImage.setVisibility(View.VISIBLE);
                            meAuthText.setVisibility(View.VISIBLE);
                        }
                        else {
                            meAuthImage.setVisibility(View.GONE);
                            meAuthText.setVisibility(View.GONE);
                        }

                        // 플래그 이미지
                        String user_country_image = AppUtils.getServerUrl(ProfileTView.current, "image") + "/files/flag/" + userObj.getString("user_country") + ".png";
                        Picasso.get().load(user_country_image).into(flagImage);        // 국가플래그


                        nationText.setText(userObj.getString("user_country_name"));    // 국가
                        String subText = userObj.getString("user_subject_name");
                        // The member's own talk text is added on a new line under the subject name
                        // only when it is non-empty.
                        if(!userObj.getString("user_talk").equals("")) {
                            subText += "\n" + userObj.getString("user_talk");
                        }

                        subjectText.setText(subText);    // 대화 희망 주제

                        // 친구와 차단 상태
                        isFriend = profileJson.getBoolean("flag_friend");    // 친구 여부
                        isBlocked = profileJson.getBoolean("flag_block");    // 차단 여부

                        // Repaints both toggle buttons from the flags just read so they match the
                        // server state.
                        ProfileTView.refreshFriendBlockButtons(ProfileTView.this);

                        String sLang = "";
                        String user_lang11_name = userObj.getString("user_lang11_name");
                        String user_lang12_name = userObj.getString("user_lang12_name");
                        String user_lang21_name = userObj.getString("user_lang21_name");
                        String user_lang22_name = userObj.getString("user_lang22_name");
                        String user_lang31_name = userObj.getString("user_lang31_name");
                        String user_lang32_name = userObj.getString("user_lang32_name");
                        // Each language pair is joined by a space and later pairs are prefixed
                        // with " / "; for example, slots "Thai"/"Native" and "English"/"Basic"
                        // give "Thai Native / English Basic".
                        if(!user_lang11_name.equals("")) {
                            sLang += user_lang11_name + " " + user_lang12_name;
                        }
                        if(!user_lang21_name.equals("")) {
                            sLang += " / ";
                            sLang += user_lang21_name + " " + user_lang22_name;
                        }
                        if(!user_lang31_name.equals("")) {
                            sLang += " / ";
                            sLang += user_lang31_name + " " + user_lang32_name;
                        }
                        // When no language is set, langText's visibility and text are left as they
                        // were.
                        if(!sLang.equals("")) {
                            langText.setVisibility(View.VISIBLE);
                            String my_lang = ProfileTView.this.getString(R.string.profile_lang55) + " : " + sLang;
                            langText.setText(my_lang);
                        }

                        // 상세 정보 설정
                        sex = userObj.getString("user_sex").toString();
                        // Builds an HTML font tag coloured with the woman or man colour resource,
                        // holding the sex label and the age formatted through the new_age string;
                        // any value other than "F" takes the man branch.
                        String ageString = (userObj.getString("user_sex").equals("F") ? "<font color='" + ProfileTView.this.getResources().getColor(R.color.color_woman) + "'>" + ProfileTView.this.getResources().getString(R.string.str_woman) + " " + String.format(ProfileTView.this.getString(R.string.new_age), userObj.getString("user_age")) + "</font>" : "<font color='" + ProfileTView.this.getResources().getColor(R.color.color_man) + "'>" + ProfileTView.this.getResources().getString(R.string.str_man) + " " + String.format(ProfileTView.this.getString(R.string.new_age), userObj.getString("user_age")) + "</font>");
                        String user_tall_name = userObj.getString("user_tall_name");
                        String user_weight_name = userObj.getString("user_weight_name");
                        // Height and weight names are appended after the closing font tag,
                        // space-separated and uncoloured, each only when non-empty.
                        if(!user_tall_name.equals(""))
                            ageString += " " + user_tall_name;
                        if(!user_weight_name.equals(""))
                            ageString += " " + user_weight_name;
                        ageText.setText(Html.fromHtml(ageString));


                        // Reached only if every read above succeeded; a JSONException earlier
                        // skips this, so chat and report stay disabled.
                        userBundle = new Bundle();
                        userBundle.putString("gcm_fuser_sno", userSno);
                        userBundle.putString("gcm_fuser_name", userObj.getString("user_name"));
                        userBundle.putString("gcm_fuser_age", userObj.getString("user_age"));
                        userBundle.putString("gcm_fuser_sex", userObj.getString("user_sex"));
                        userBundle.putString("gcm_fuser_action", userObj.getString("user_action"));
                        userBundle.putString("gcm_fuser_asset", userObj.getString("user_asset"));
                        // Distance and room are blank because the chat is started from a profile,
                        // not from a room or a nearby list.
                        userBundle.putString("gcm_fuser_distance", "");
                        userBundle.putString("gcm_bang_sno", "");


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 프로필 읽기 끝

                    // 앨범 목록을 표시하자.
                    try {
                        // Kept in its own try so that an album parse failure falls back to the
                        // default photo without undoing the profile fields already shown.
                        JSONArray albumArray = profileJson.getJSONArray("album_list");
                        // With no photos, the default image is chosen by the sex parsed above, so
                        // that value must already be set.
                        if(albumArray.length() == 0) {
                            ProfileTView.loadDefaultProfileImage(ProfileTView.this);
                        }
                        else {
                            for (int i = 0; i < albumArray.length(); i++) {
                                JSONObject jsonObj = (JSONObject) albumArray.get(i);
                                AlbumItem albumItem = new AlbumItem();// 사진 item
                                albumItem.sno = jsonObj.getString("p_sno");    // 서버넘버
                                albumItem.ok = jsonObj.getString("p_ok");    // 심사 여부
                                albumItem.view = jsonObj.getString("p_view");
                                albumItem.thumb = jsonObj.getString("p_thum");    // 썸네일 주소
                                albumItem.image = jsonObj.getString("p_image");
                                // The date is read but not stored; a missing "p_wdate" still
                                // throws and sends the album to the default-image path.
                                jsonObj.getString("p_wdate");
                                String cp_only = jsonObj.getString("p_only");
                                String p_first = jsonObj.getString("p_first");    // 회원사진 사용 여부
                                albumItem.first = p_first;    // 회원사진 사용 여부
                                String p_hide = jsonObj.getString("p_hide");
                                albumItem.hide = p_hide;
                                albumItem.btnAdd = jsonObj.getString("p_btn_add");    // 버튼
                                albumItems.add(albumItem);
                            }

                            // 사진이 있을때만 출력한다.
                            if (albumItems.size() > 0) {
                                //----------------------------------------------
                                // 이미지 정보를 읽어서 보여주자
                                //----------------------------------------------
                                for (int i = 0; i < albumItems.size(); i++) {
                                    //---------------------------------------
                                    // 이미지
                                    //---------------------------------------
                                    AlbumItem item = albumItems.get(i);
                                    // Inflated with no parent and attached below with addView, one
                                    // layout per album item, hidden or not.
                                    LinearLayout itemLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_image, null, false);
                                    ImageView image1 = (ImageView) itemLayout.findViewById(R.id.img1);

                                    // The first item sets the main photo even if it is hidden, so
                                    // the main photo can show an image that has no thumbnail.
                                    if(i == 0) {
                                        firstImageUrl = item.image;
                                    }

                                    // Hidden items (hide "1") still add an empty slot but get no
                                    // image, no click listener and no entry in imageUrls.
                                    if (!item.hide.equals("1")) {
                                        RequestCreator request = Picasso.get().load(item.thumb);
                                        // Thumbnails are cropped to a 200x200 square before the
                                        // white circle border is drawn.
                                        request.resize(200, 200);
                                        request.centerCrop();
                                        request.transform(new CircleBorderTransform(80, Color.parseColor("#FFFFFF")));
                                        request.into(image1);
                                        // The list size before the add is this item's index; for
                                        // example, with items A, hidden B and C, the list becomes
                                        // A, C and C's listener gets index 1.
                                        image1.setOnClickListener(new ProfileThumbClickListener(this, item, imageUrls.size()));

                                        imageUrls.add(item.image);
                                    }

                                    imageLayout.addView(itemLayout);

                                }
                                // Loaded once after all thumbnails, with index 0 passed for the
                                // full-screen opener.
                                ProfileTView.loadProfileImage(ProfileTView.this, firstImageUrl, 0);
                            }
                        }
                    } catch (JSONException e) {

                        // Any album parse error shows the default photo, while the thumbnail views
                        // already added stay in place.
                        ProfileTView.loadDefaultProfileImage(ProfileTView.this);
                    }

                }
            }
        }
    }

    /**
     * Builds and shows the ad choice dialog; the reward, ticket and close buttons are handled by
     * separate listener classes that each receive this activity.
     */
    public static void showAdDialog(ProfileTView activity) {
        // Dismissing first keeps repeated taps from stacking several ad dialogs.
        if (activity.adDialog != null)
            activity.adDialog.dismiss();

        // A load starts only while no ad is held; the result arrives later through
        // ProfileAdLoadCallback, so the ad may still be loading when the dialog shows.
        if (activity.rewardedAd == null) {
            // 보상형 광고
            RewardedAd.load(
                    activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(),
                    new ProfileAdLoadCallback(activity));
        }

        LinearLayout linearLayout = (LinearLayout) View.inflate(ProfileTView.current, R.layout.custom_dialog_ad, null);

        Button btnLeft0 = (Button) linearLayout.findViewById(R.id.bt_left0);
        Button btnLeft1 = (Button) linearLayout.findViewById(R.id.bt_left1);
        Button btnRight = (Button) linearLayout.findViewById(R.id.bt_right);

        btnLeft0.setOnClickListener(new ProfileRewardAdClickListener(activity));

        btnLeft1.setOnClickListener(new AdBuyTicketsClickListener(activity));

        btnRight.setOnClickListener(new AdCloseClickListener(activity));

        activity.adDialog = new Dialog(ProfileTView.current);
        activity.adDialog.setCancelable(true);

        //다이얼로그의 타이틀을 없애줍니다..
        activity.adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A transparent window background lets the inflated layout supply the dialog's visible
        // shape.
        ParamBuilder.setWindowBackground(Color.TRANSPARENT, activity.adDialog.getWindow());

        activity.adDialog.setContentView(linearLayout);
        activity.adDialog.show();
    }

    /**
     * Loads the server default photo into the main image: the "1" file for sex "F", the "2" file
     * for every other value, including "" before a load.
     */
    public static void loadDefaultProfileImage(ProfileTView activity) {
        if(activity.sex.equals("F")) {
            Picasso.get().load(AppUtils.getServerUrl(ProfileTView.current, "image") + "/files/profile_default1.png").into(activity.userImage);
        }
        else {
            Picasso.get().load(AppUtils.getServerUrl(ProfileTView.current, "image") + "/files/profile_default2.png").into(activity.userImage);
        }
    }

    /**
     * Shows the main photo in one of three ways: paying members see it plain; others see it plain
     * within an hour of the last ad; everyone else sees a blurred photo with the ad button. The
     * index is handed to PhotoOpenClickListener only in the plain cases.
     */
    public static void loadProfileImage(ProfileTView activity, String imageUrl, int index) {
        if(activity.isPaid) {
            Picasso.get().load(imageUrl).into(activity.userImage);
            activity.adButton.setVisibility(View.GONE);
            activity.userImage.setOnClickListener(new PhotoOpenClickListener(activity, index));
        }
        else {
            SharedPreferences sp1 = ProfileTView.current.getSharedPreferences("chat_member", Activity.MODE_PRIVATE);
            // The default is 0 when no ad time is stored, which puts the window far in the past
            // and so always blurs.
            long ad_start_time0 = sp1.getLong("ad_blur_time", 0);
            // 광고를 본 뒤 1시간 동안은 블러 없이 보여준다
            long timeto = ad_start_time0 + (1000 * 60 * 60);
            long timenow = System.currentTimeMillis();
            if (timeto > timenow) {
                Picasso.get().load(imageUrl).into(activity.userImage);
                activity.adButton.setVisibility(View.GONE);
                activity.userImage.setOnClickListener(new PhotoOpenClickListener(activity, index));
            } else {
                RequestCreator request = Picasso.get().load(imageUrl);
                // Blur radius 50 is applied before the image reaches the view, so the unblurred
                // bitmap is never shown.
                request.transform(new BlurTransformation(activity, 50));
                request.into(activity.userImage);
                // Tapping the blurred photo and tapping the ad button do the same thing, so either
                // one leads to the ad flow.
                activity.userImage.setOnClickListener(new AdButtonClickListener(activity));
                activity.adButton.setVisibility(View.VISIBLE);
                activity.adButton.setOnClickListener(new AdButtonClickListener(activity));
            }
        }
    }

    //************************************************************************************************
    //** 친구 추가/삭제
    //************************************************************************************************
    public final class FriendToggleTask extends AsyncTask<String, Object, String> {
        /**
         * These fields shadow the activity's resultCode, so a toggle result never changes the
         * profile load's value; message stays null when no reply arrives.
         */
        public String message;
        public int resultCode;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final String doInBackground(String... params) {
            String ServerUrl = "";
            HashMap<String, String> postDataParams = new HashMap<String, String>();
            postDataParams.put("user_sno", AppUtils.getMemberString(ProfileTView.current, "user_sno"));        // 회원넘버
            postDataParams.put("user_uuid", AppUtils.getMemberString(ProfileTView.current, "user_uuid"));        // 회원 UUID
            postDataParams.put("user_email", AppUtils.getMemberString(ProfileTView.current, "user_email"));        // 회원 이메일
            // 친구 번호와 디바이스를 넣고 언어 값을 받는다
            postDataParams.put("user_set_lang", ParamBuilder.putAndGetLanguage(postDataParams, "fr_user_sno", ProfileTView.this.userSno, "user_device", "A"));        // 언어
            postDataParams.put("user_app", "TC1");    // 앱 구분
            // Sends "N" to remove an existing friend and "Y" to add one, always the opposite of
            // the local flag.
            postDataParams.put("flag_friend", isFriend ? "N" : "Y");    // 친구 여부

            ServerUrl = AppUtils.getServerUrl(ProfileTView.current, "app1") + "/chat/bang_friend.php";

            JSONObject output = JsonHttp.postJson(ServerUrl, postDataParams);
            if (output != null) {
                try {
                    resultCode = output.getInt("success");
                    message = output.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(final String result) {
            // This task shows no dialog of its own; this only clears any loading dialog the
            // activity still holds.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            // On success the flag is flipped locally instead of reloading the profile, and the
            // matching added or removed message is shown.
            if (resultCode == 1) {
                if (isFriend) {
                    isFriend = false;
                    AppUtils.showMessage(ProfileTView.this, getResources().getString(R.string.str_friend_free));
                }
                else {
                    isFriend = true;
                    AppUtils.showMessage(ProfileTView.this, getResources().getString(R.string.str_friend_ok));
                }
                ProfileTView.refreshFriendBlockButtons(ProfileTView.this);
            }
            else {
                // A failure shows the server's message; when no reply arrived at all, message is
                // null and the dialog shows only its title and confirm button.
                new AlertDialog.Builder(ProfileTView.current)
                        .setTitle(R.string.infor)
                        .setMessage(message)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Maps isFriend and isBlocked to the on or off label and icon of each button; it is called
     * after the profile load and after every successful toggle.
     */
    public static void refreshFriendBlockButtons(ProfileTView activity) {
        if(activity.isFriend) {
            activity.friendText.setText(R.string.str36);
            activity.friendButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.friend_on));
        }
        else {
            activity.friendText.setText(R.string.str37);
            activity.friendButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.friend_off));
        }
        if(activity.isBlocked) {
            activity.blockText.setText(R.string.str38);
            activity.blockButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.block_on));
        }
        else {
            activity.blockText.setText(R.string.str39);
            activity.blockButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.block_off));
        }
    }
    //************************************************************************************************
    //** 차단 추가/삭제
    //************************************************************************************************
    public final class BlockToggleTask extends AsyncTask<String, Object, String> {
        /**
         * Separate from the activity's resultCode; it stays 0 unless the reply reports success.
         */
        public String message;
        public int resultCode;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final String doInBackground(String... params) {
            String ServerUrl = "";
            HashMap<String, String> postDataParams = new HashMap<String, String>();
            postDataParams.put("user_sno", AppUtils.getMemberString(ProfileTView.current, "user_sno"));        // 회원넘버
            postDataParams.put("user_uuid", AppUtils.getMemberString(ProfileTView.current, "user_uuid"));        // 회원 UUID
            postDataParams.put("user_email", AppUtils.getMemberString(ProfileTView.current, "user_email"));        // 회원 이메일
            // The member to block or unblock is sent as "bl_user_sno", while putAndGetLanguage
            // adds an empty room number because the request comes from a profile.
            postDataParams.put("bl_user_sno", ProfileTView.this.userSno);    // 차단 대상 번호
            // 방 번호와 디바이스를 넣고 언어 값을 받는다
            postDataParams.put("user_set_lang", ParamBuilder.putAndGetLanguage(postDataParams, "bang_sno", "", "user_device", "A"));        // 언어
            postDataParams.put("user_app", "TC1");    // 앱 구분
            // Sends "N" to lift an existing block and "Y" to add one, based on the local flag.
            postDataParams.put("flag_block", isBlocked ? "N" : "Y");    // 차단 여부

            ServerUrl = AppUtils.getServerUrl(ProfileTView.current, "app1") + "/chat/bang_block.php";

            JSONObject output = JsonHttp.postJson(ServerUrl, postDataParams);
            if (output != null) {
                try {
                    resultCode = output.getInt("success");
                    message = output.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(final String result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            // On success the flag is flipped locally and both buttons are repainted, in the same
            // pattern as the friend toggle.
            if (resultCode == 1) {
                if (isBlocked) {
                    isBlocked = false;
                    AppUtils.showMessage(ProfileTView.this, getResources().getString(R.string.str_block_free));
                }
                else {
                    isBlocked = true;
                    AppUtils.showMessage(ProfileTView.this, getResources().getString(R.string.str_block_ok));
                }

                ProfileTView.refreshFriendBlockButtons(ProfileTView.this);
            }
            else {
                new AlertDialog.Builder(ProfileTView.current)
                        .setTitle(R.string.infor)
                        .setMessage(message)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .show();
            }
        }
    }

}
