/*
 * Shows a grid of users' posted talks as photo thumbnails, lets the viewer message a poster or
 * delete their own post, and walks them through the follow-up dialogs a send reply asks for.
 * onCreateView stores the host activity in the static activity field and calls reloadList, which
 * resets paging, installs a fresh TalkAdapter over the items list and starts TalkListTask; each
 * finished page is appended to items and the adapter is notified. Each AsyncTask inner class posts
 * one request through ServerApi.postJson on a background thread and handles the reply in
 * onPostExecute on the main thread. They share fragment fields such as progressDialog and dialog;
 * TalkListTask and SendTalkTask both write response, and the phone-verification tasks drive
 * countdownTimer, startTime and remainingSeconds.
 */
package app.chat.bang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.FriendInfo;
import helper.ParamBuilder;
import util.AppUtils;
import util.CircleBorderTransform;
import util.LoadingDialog;
import util.ServerApi;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import kr.welnotix.thai.activity.NoOpDialogListener;

public class TalkThumbFragment extends androidx.fragment.app.Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so every instance of this fragment overwrites the same reference in onCreateView;
     * the adapter, the tasks and showTalkDialog all read it as their context.
     */
    public static FragmentActivity activity;
    public SwipeRefreshLayout swipeLayout;
    public LinearLayout infoLayout;
    public Timer timer;
    public DelayedTalkDialogTask talkDialogTask;
    public GridView gridView;
    /**
     * Raw list holding FriendInfo objects; reloadList replaces it with a new empty list,
     * TalkListTask appends to it, and TalkAdapter reads that same list instance.
     */
    public ArrayList items;
    public TalkAdapter adapter;
    /**
     * Set each time SendTalkTask builds the phone-auth dialog, so they point at the buttons of the
     * most recent such dialog.
     */
    public Button sendCompleteButton, sendNumButton;
    public EditText authNumEdit;
    /**
     * Holds only the loading dialog shown by the most recent task's onPreExecute; every
     * onPostExecute dismisses whatever this refers to at that moment.
     */
    public LoadingDialog progressDialog;
    /**
     * The popup currently owned by the fragment, either the talk dialog from showTalkDialog or the
     * phone-auth dialog from SendTalkTask; the result handlers dismiss it through this reference.
     */
    public Dialog dialog;

    /**
     * Cleared after every page that TalkListTask appends.
     */
    public boolean loadingMore = false;
    /**
     * Last page number requested; reloadList sets it to 0 and TalkListTask increments it before
     * each request, so the first request asks for page 1 and the next for page 2.
     */
    public int page;
    /**
     * Copied from the server's pageEnd; a value of 1 makes TalkListTask remove the grid's scroll
     * listener, so no further pages are requested.
     */
    public int pageEnd;

    /**
     * Ticks the verification countdown; PhoneVerifyTask starts it, and PhoneVerifyConfirmTask on
     * success and onDestroy cancel it.
     */
    public Timer countdownTimer;
    /**
     * Seconds left for the verification code; PhoneVerifyTask replaces the default of 180 with the
     * gap between the server's timestamp and valid_time.
     */
    public int remainingSeconds = 180;
    /**
     * Wall-clock millis when the last code request succeeded; 0 means no code was requested yet,
     * and SendTalkTask uses a nonzero value to restore the earlier input and show the code field.
     */
    public long startTime = 0;

    /**
     * The server's is_user_pay flag from the last list load, also passed to AppUtils.setUserPay.
     */
    public Boolean isPaid = false;
    public String message = "";
    /**
     * save_ment from the last send; a successful send writes it to preferences as last_talk, and
     * showTalkDialog later prefills it for male members.
     */
    public String saveMessage = "";
    /**
     * Point balance returned by the last send; saved and displayed only when the send succeeds.
     */
    public int userPoint = 0;

    /**
     * Written by TalkListTask and SendTalkTask on their background threads and read in their
     * onPostExecute; null means the request returned nothing.
     */
    public JSONObject response = null;

    /**
     * Phone-auth input kept on the fragment so that reopening the auth dialog can refill it;
     * authGender "1" selects the male radio button, and any other value selects the female one.
     */
    public String authName = "", authPhone = "", authBirth = "", authGender = "";


    /**
     * success code of the last send; if a reply lacks that key, the value from the previous send
     * remains.
     */
    public int sendResult;

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text in the device's default time zone. It returns null for
     * null or empty input and the current time for text that does not match the pattern, so
     * callers get null only in the first case.
     */
    public static Date parseDate(String dateString) {
        if (dateString == null || dateString.isEmpty()) {
            return null;
        }

        // A new formatter per call, since a SimpleDateFormat instance keeps mutable parse state.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
        Date date = null;

        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
            // 날짜 형식에 맞지 않는 경우 예외 처리
        }

        return date;
    }

    /**
     * Stops both timers before the fragment goes away so no scheduled task keeps running
     * afterwards; each is then set to null so later checks see it as gone.
     */
    @Override
    public final void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Opens a popup for writing a talk to user_sno, with the name and age rendered as HTML and the
     * verified badge shown only when user_me_auth is "Y", so user_me_auth must be non-null. The
     * send and cancel buttons get listeners holding this fragment, and the send listener also gets
     * the text field and recipient.
     */
    @SuppressLint("ClickableViewAccessibility")
    final public void showTalkDialog(String user_name, String user_age, String user_sno, String user_me_auth) {

        final LinearLayout dialogView = (LinearLayout) LinearLayout.inflate(activity, R.layout.custom_dialog_talk, null);

        final EditText messageEdit = (EditText) dialogView.findViewById(R.id.edtMessage);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        TextView txtAge = (TextView) dialogView.findViewById(R.id.txtAge);
        TextView txtDistance = (TextView) dialogView.findViewById(R.id.txtDistance);
        @SuppressLint("WrongViewCast") final Button btnCancel = (Button) dialogView.findViewById(R.id.bt_left);
        final Button btnSend = (Button) dialogView.findViewById(R.id.bt_right);

        ImageView authImage = (ImageView) dialogView.findViewById(R.id.icon_auth);


        if (user_me_auth.equals("Y")) {
            authImage.setVisibility(View.VISIBLE);
        } else {
            authImage.setVisibility(View.GONE);
        }

        btnCancel.setOnClickListener(new CloseDialogClickListener(this));
        btnSend.setOnClickListener(new SendTalkClickListener(this, messageEdit, user_sno));
        tvContent.setText(Html.fromHtml(user_name));
        txtAge.setText(Html.fromHtml(user_age));

        // Male members get the last saved talk text prefilled, empty until a send succeeds; every
        // other member gets long-press disabled on the field, the clipboard set to empty text, and
        // ClipboardClearListener attached to taps on the field.
        if (AppUtils.getMemberString(activity, "user_sex").equals("M")) {
            SharedPreferences prefs = activity.getSharedPreferences("chat_talk", Context.MODE_PRIVATE);
            String lastTalk = prefs.getString("last_talk", "");
            messageEdit.setText(lastTalk);
        } else {
            messageEdit.setLongClickable(false);
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText("");
            messageEdit.setOnClickListener(new ClipboardClearListener());
        }

        // The new popup replaces the dialog field, so a dialog stored earlier is no longer
        // reachable through it.
        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ParamBuilder.setWindowBackground(Color.TRANSPARENT, dialog.getWindow());
        dialog.setContentView(dialogView);
        dialog.show();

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
     * Filter values from the fragment arguments; TalkListTask sends them with every page request.
     */
    public String viewMode = "";
    public String viewSubject = "";
    public String viewOrder = "";
    public String viewCountry = "";
    public String viewAge1 = "";
    public String viewAge2 = "";

    /**
     * Reads the six view_* filters from the arguments bundle, so the fragment must be created with
     * arguments; getString yields null for any key that was never put.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        this.viewMode = arguments.getString("view_mode");
        this.viewSubject = arguments.getString("view_subject");
        this.viewOrder = arguments.getString("view_order");
        this.viewCountry = arguments.getString("view_country");
        this.viewAge1 = arguments.getString("view_age1");
        this.viewAge2 = arguments.getString("view_age2");
    }

    /**
     * Inflates the grid layout, wires swipe-to-refresh and starts the first page load at once, so
     * the grid fills without user action.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_all_thum, container, false);
        // Must run before reloadList, because the adapter and the tasks read the static activity
        // field.
        activity = getActivity();
        AppUtils.init(getActivity());
        rootView.findViewById(R.id.lay_list);
        this.infoLayout = ((LinearLayout) rootView.findViewById(R.id.lay_info));
        this.gridView = ((GridView) rootView.findViewById(R.id.list));
        this.swipeLayout = ((SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container));
        this.swipeLayout.setOnRefreshListener(this);
        this.swipeLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_blue_bright);
        this.swipeLayout.post(new NoOpRunnable());
        reloadList();

        return rootView;
    }

    /**
     * A pull-to-refresh discards the loaded pages and starts again from page 1 through reloadList.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onRefresh() {
        reloadList();
    }


    /**
     * Binds each FriendInfo in the fragment's items list to a row_nuser_thum cell; it is an inner
     * class so it can use the fragment's resources and getString.
     */
    public final class TalkAdapter extends BaseAdapter {
        public final TalkThumbFragment fragment = TalkThumbFragment.this;
        public final Activity activity;
        public final List<FriendInfo> items;

        /**
         * Keeps the list reference it is given, so items that TalkListTask appends to the
         * fragment's list appear after notifyDataSetChanged.
         */
        public TalkAdapter(FragmentActivity activity, List items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public final int getCount() {
            return this.items.size();
        }

        @Override
        public final Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        /**
         * Uses the ViewHolder pattern: a new cell is inflated and its child views are cached in
         * its tag once, and recycled cells reuse that tag. Because cells are recycled, each
         * visibility and listener is set on both branches of every condition so no state from the
         * previous item survives.
         */
        @SuppressLint({"InflateParams", "ViewHolder", "SetTextI18n"})
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.row_nuser_thum, null);

                holder = new ViewHolder();
                holder.dateText = ((TextView) convertView.findViewById(R.id.txtWdate));
                holder.ageText = ((TextView) convertView.findViewById(R.id.txtAge));
                holder.nameText = ((TextView) convertView.findViewById(R.id.txtName));
                holder.photoImage = ((ImageView) convertView.findViewById(R.id.imgFile));
                holder.chatButton = ((ImageView) convertView.findViewById(R.id.btnChat));
                holder.deleteButton = ((ImageView) convertView.findViewById(R.id.btnDel));
                holder.talkLayout = ((LinearLayout) convertView.findViewById(R.id.layTalk));
                holder.photoCountText = ((TextView) convertView.findViewById(R.id.txtPhotoCount));
                holder.flagImage = ((ImageView) convertView.findViewById(R.id.imgFlag));
                holder.starImage = ((ImageView) convertView.findViewById(R.id.imgStar));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            FriendInfo item = this.items.get(position);
            if(item.userTop.equals("Y")) {
                holder.starImage.setVisibility(View.GONE);
            } else {
                holder.starImage.setVisibility(View.GONE);
            }

            // 국기
            String imgPath = AppUtils.getServerUrl(TalkThumbFragment.activity, "image") + "/files/flag/" + item.userCountry + ".png";
            // The flag image is loaded from the image server at /files/flag/ plus the item's
            // country code plus ".png".
            Picasso.get().load(imgPath).into(holder.flagImage);


            // Women ("F") get the woman text colour and every other value gets the man colour; the
            // age line joins the localized sex label with new_age formatted with userAge.
            if(item.userSex.equals("F")) {
                holder.nameText.setText(Html.fromHtml("<font color='"+getResources().getColor(R.color.color_woman_text)+"'>" + item.userName + "</font>"));
                holder.ageText.setText(Html.fromHtml("<font color='"+getResources().getColor(R.color.color_woman_text)+"'>" + getResources().getString(R.string.str_woman)+" "+String.format(getString(R.string.new_age), item.userAge) +"</font>"));
            } else {
                holder.nameText.setText(Html.fromHtml("<font color='"+getResources().getColor(R.color.color_man_text)+"'>" + item.userName + "</font>"));
                holder.ageText.setText(Html.fromHtml("<font color='"+getResources().getColor(R.color.color_man_text)+"'>" + getResources().getString(R.string.str_man)+" "+String.format(getString(R.string.new_age), item.userAge) +"</font>"));
            }

            holder.dateText.setText(item.talkUdate);

            // The photo count badge is hidden when the count is 0 or less.
            if (item.userPhotoCount > 0) {
                holder.photoCountText.setText(Integer.toString(item.userPhotoCount));
                holder.photoCountText.setVisibility(View.VISIBLE);
            } else {
                holder.photoCountText.setVisibility(View.GONE);
            }

            // The badge, the photo and both buttons carry the item as their tag, so code holding
            // only the view can reach the item.
            holder.photoCountText.setTag(item);

            RequestCreator ir;
            CircleBorderTransform trans;

            // The user's own thumbnail is used when userThumb is non-empty; otherwise a default
            // image from the image server is picked by sex "F", "M" or any other value. Every
            // choice is resized to 200 by 200, center-cropped and run through
            // CircleBorderTransform, and only the real thumbnail gets the darker grey border.
            if (!item.userThumb.equals("")) {
                holder.photoImage.setVisibility(View.VISIBLE);
                ir = Picasso.get().load(item.userThumb);
                ir.resize(200, 200);
                ir.centerCrop();
                trans = new CircleBorderTransform(80, Color.parseColor("#777777"));
            } else if (item.userSex.equals("F")) {
                ir = Picasso.get().load(AppUtils.getServerUrl(TalkThumbFragment.activity, "image") + "/files/profile_default3.png");
                trans = new CircleBorderTransform(80, Color.parseColor("#999999"));
                ir.resize(200, 200);
                ir.centerCrop();
            } else if (item.userSex.equals("M")) {
                ir = Picasso.get().load(AppUtils.getServerUrl(TalkThumbFragment.activity, "image") + "/files/profile_default4.png");
                trans = new CircleBorderTransform(80, Color.parseColor("#999999"));
                ir.resize(200, 200);
                ir.centerCrop();
            } else {
                ir = Picasso.get().load(AppUtils.getServerUrl(TalkThumbFragment.activity, "image") + "/files/who.png");
                trans = new CircleBorderTransform(80, Color.parseColor("#999999"));
                ir.resize(200, 200);
                ir.centerCrop();

            }
            ir.transform(trans);
            ir.into(holder.photoImage);

            holder.talkLayout.setOnClickListener(new ViewProfileClickListener(item));
            holder.photoImage.setTag(item);

            // The viewer's own posts show only the delete button, while other users' posts show
            // only the chat button with a background chosen by the poster's sex.
            if (item.userSno.equals(AppUtils.getMemberString(TalkThumbFragment.activity, "user_sno"))) {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.chatButton.setVisibility(View.GONE);
                holder.deleteButton.setOnClickListener(new DeleteClickListener(this, item));
            } else {
                holder.deleteButton.setVisibility(View.GONE);
                holder.chatButton.setVisibility(View.VISIBLE);
                if(item.userSex.equals("F") ) {
                    holder.chatButton.setBackgroundResource(R.drawable.chat3_normal);
                } else {
                    holder.chatButton.setBackgroundResource(R.drawable.chat4_normal);
                }
                holder.chatButton.setOnClickListener(new OpenTalkDialogListener(this, item));
            }

            holder.chatButton.setTag(item);
            holder.deleteButton.setTag(item);
            return convertView;
        }

        /**
         * Caches the child views of one cell so recycled cells skip the findViewById lookups.
         */
        public final class ViewHolder {
            public TextView dateText, ageText, nameText, photoCountText;
            public ImageView photoImage, flagImage, starImage;
            public ImageView chatButton, deleteButton;
            public LinearLayout talkLayout;

            public ViewHolder() {
            }
        }
    }


    /**
     * Starts the list over with page 0, a new empty items list, a new adapter and a fresh
     * LoadMoreScrollListener, which re-enables paging even if the last page had removed the
     * listener. Without network it only shows an alert and leaves the grid empty.
     */
    public final void reloadList() {
        page = 0;
        items = new ArrayList();
        adapter = new TalkThumbFragment.TalkAdapter(getActivity(), items);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new LoadMoreScrollListener(this));
        // An AsyncTask can be executed only once, so each load creates a new TalkListTask.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            new TalkThumbFragment.TalkListTask().execute(new String[0]);
        } else {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.infor)
                    .setMessage(R.string.internet)
                    .setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
        }
    }


    /**
     * Loads one page of talks. doInBackground posts the filters and page number and reads the
     * header fields; onPostExecute parses data_list into FriendInfo items, appends them, and
     * updates the stored point and payment state.
     */
    public final class TalkListTask extends AsyncTask {
        public String message;
        /**
         * Per-task copies read from the reply; adGap is saved under ad_gap before the success code
         * is checked.
         */
        public int successCode, adGap;

        public TalkListTask() {
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public final void onPostExecute(Object paramObject) {

            // The loader is closed and the swipe spinner stopped whatever the outcome.
            if (progressDialog != null)
                progressDialog.dismiss();

            if (swipeLayout != null)
                swipeLayout.setRefreshing(false);

            // The rest is skipped when the fragment is no longer attached, since getString and the
            // dialogs need an activity.
            if (getActivity() != null)
                if (response == null) {
                    AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
                } else {

                    AppUtils.saveMemberInt(adGap, activity, "ad_gap");

                    // A success code of 4 shows the server message in a dialog that cannot be
                    // cancelled and whose only button runs ExitAppOkClick; the list is left
                    // unchanged.
                    if (successCode == 4) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.infor)
                                .setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton(R.string.confirm, new ExitAppOkClick())
                                .show();
                    } else {
                        try {
                            // A missing key in any entry throws JSONException, which stops the
                            // loop at that entry, keeps the items already added, and shows
                            // infoLayout instead of running the update below.
                            JSONArray localJSONArray = response.getJSONArray("data_list");

                            for (int i = 0; i < localJSONArray.length(); i++) {

                                final JSONObject localJSONObject = (JSONObject) localJSONArray.get(i);
                                final FriendInfo item = new FriendInfo();

                                item.talkSno = localJSONObject.getString("talk_sno");
                                item.talkMemo = localJSONObject.getString("talk_memo");
                                item.talkUdate = localJSONObject.getString("talk_udate");
                                item.talkDistance = localJSONObject.getString("talk_distance");
                                // talk_coin and user_image are read without being stored, so if
                                // either is absent the JSONException path still runs.
                                localJSONObject.getString("talk_coin");
                                item.userSno = localJSONObject.getString("user_sno");
                                item.userName = localJSONObject.getString("user_name");
                                item.userCountry = localJSONObject.getString("user_country");
                                item.userSex = localJSONObject.getString("user_sex");
                                item.userAge = localJSONObject.getString("user_age");
                                localJSONObject.getString("user_image");
                                item.userThumb = localJSONObject.getString("user_thum");
                                item.userMind = localJSONObject.getString("user_mind");
                                item.userAsset = localJSONObject.getString("user_asset");
                                item.userPhotoCount = localJSONObject.getInt("user_pcount");
                                item.userTop = localJSONObject.getString("user_top");
                                item.adTitle = localJSONObject.getString("ad_title");
                                item.userMeAuth = localJSONObject.getString("user_me_auth");

                                // Entries whose ad_title is "me_auth" are parsed but never added
                                // to the grid.
                                if (!item.adTitle.equals("me_auth")) {
                                    items.add(item);
                                }

                            }

                            infoLayout.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            loadingMore = false;
                            // On the last page the scroll listener is removed so scrolling no
                            // longer triggers loads; reloadList installs a new one.
                            if (pageEnd == 1)
                                gridView.setOnScrollListener(null);

                            // The point and payment fields are read after the list update, so if
                            // one of them is missing the new items stay visible and infoLayout is
                            // shown as well.
                            int myPoint = response.getInt("point_all");

                            String user_pay_date = response.getString("user_pay_date");
                            isPaid = response.getBoolean("is_user_pay");
                            String userPayDateView = response.getString("user_pay_date_view");

                            // 내 충전코인 수
                            AppUtils.saveMemberInt(myPoint, activity, "user_point");

                            // 내 충전만료일
                            AppUtils.saveMemberString(activity, "user_pay_date", user_pay_date);
                            AppUtils.setUserPay(activity, isPaid);
                            AppUtils.saveMemberString(activity, "user_pay_date_view", userPayDateView);

                            // Writes directly to static text views of MainThaiActivity, which must
                            // already be set when this runs.
                            MainThaiActivity.ticketText.setText(userPayDateView);

                            // 포인트
                            String home_btn_text = NumberFormat.getNumberInstance(Locale.US).format(myPoint);
                            // Formats with US digit grouping and then appends a line break and
                            // "p"; for example, a point_all of 12345 shows as "12,345" above "p".
                            MainThaiActivity.pointText.setText(home_btn_text+"\np");

                        } catch (JSONException localJSONException) {
                            localJSONException.printStackTrace();
                            infoLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
        }

        /**
         * Shows the loading dialog before the request starts; its reference replaces any earlier
         * one held in progressDialog.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog = LoadingDialog.showLoading(activity);
        }

        @Override
        public final Object doInBackground(Object[] objects) {
            // Runs on the background thread; after reloadList has reset page to 0, this makes the
            // first request ask for page 1.
            page++;
            HashMap<String, String> localHashMap = new HashMap<>();
            localHashMap.put("page", Integer.toString(page));
            localHashMap.put("user_sno", AppUtils.getMemberString(activity, "user_sno"));
            localHashMap.put("user_uuid", AppUtils.getMemberString(activity, "user_uuid"));

            localHashMap.put("view_mode", viewMode);
            localHashMap.put("view_subject", viewSubject);
            localHashMap.put("view_country", viewCountry);
            localHashMap.put("view_age1", viewAge1);
            localHashMap.put("view_age2", viewAge2);

            // view_order, user_device "A" and the map are handed to
            // ParamBuilder.putAndGetLanguage, and whatever it returns is stored under
            // user_set_lang.
            localHashMap.put("user_set_lang", ParamBuilder.putAndGetLanguage(localHashMap, "view_order", viewOrder, "user_device", "A"));
            StringBuilder ckUrl = new StringBuilder();
            localHashMap.put("user_app_code", "TC1");
            localHashMap.put("photo_only", "Y");

            // Stores the reply into the fragment's response field, which onPostExecute checks for
            // null.
            response = ServerApi.postJson(activity, "app1", ckUrl, "/chat/user_talk75.php", localHashMap);
            // If a header key is missing, the catch leaves the fields read after it at their
            // defaults or earlier values, and onPostExecute still runs.
            if (response != null) {
                try {
                    successCode = response.getInt("success");
                    pageEnd = response.getInt("pageEnd");
                    message = response.getString("message");
                    response.getString("profile_info");
                    adGap = response.getInt("ad_gap");
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Sends one talk; it is executed with the recipient's user_sno and the text. The reply's
     * success code selects one of several follow-up dialogs, including the phone-auth dialog for
     * code 9.
     */
    public final class SendTalkTask extends AsyncTask {
        public final TalkThumbFragment fragment = TalkThumbFragment.this;

        public SendTalkTask() {
        }

        /**
         * Flow by sendResult: 2 and 7 offer OpenTicketBuyListener; 9 replaces the talk dialog with
         * the phone-auth dialog; 1 saves the returned text and points and closes the talk dialog;
         * 5 and 6 open NameDialogOpener or MailDialogOpener with a cancel option; any other code
         * shows the message as plain text.
         */
        @Override
        public final void onPostExecute(Object paramObject) {

            if (progressDialog != null)
                progressDialog.dismiss();

            if (swipeLayout != null)
                swipeLayout.setRefreshing(false);

            if (getActivity() != null)
                if (response == null) {

                    AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));

                } else {

                    AlertDialog.Builder localBuilder = null;

                    // For codes 2, 5, 6 and 7 the message is rendered as HTML and the talk dialog
                    // stays open.
                    if (sendResult == 2) {
                        localBuilder = new AlertDialog.Builder(getActivity()).setTitle(R.string.infor).setMessage(Html.fromHtml(message));
                        localBuilder.setPositiveButton(R.string.confirm, new OpenTicketBuyListener(this));
                        localBuilder.show();
                    } else {

                        if (sendResult == 9) {

                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            final LinearLayout dialogView = (LinearLayout) LinearLayout.inflate(activity, R.layout.custom_dialog_auth_phone, null);

                            final EditText auth_name = (EditText) dialogView.findViewById(R.id.auth_name);
                            final EditText auth_birth = (EditText) dialogView.findViewById(R.id.auth_birth);
                            final EditText auth_phone = (EditText) dialogView.findViewById(R.id.auth_phone);
                            authNumEdit = (EditText) dialogView.findViewById(R.id.auth_authnum);

                            final RadioButton auth_male = (RadioButton) dialogView.findViewById(R.id.radio_men);
                            final RadioButton auth_female = (RadioButton) dialogView.findViewById(R.id.radio_women);

                            Button closeBtn = (Button) dialogView.findViewById(R.id.bt_left);
                            sendNumButton = (Button) dialogView.findViewById(R.id.bt_send_num);

                            sendCompleteButton = (Button) dialogView.findViewById(R.id.bt_send_comp);

                            // A nonzero startTime means a code was requested earlier, so the
                            // dialog reopens with the saved input and with the code field and
                            // confirm button visible; otherwise both are hidden and the code field
                            // is emptied.
                            if(startTime != 0) {

                                auth_name.setText(authName);
                                auth_phone.setText(authPhone);
                                auth_birth.setText(authBirth);

                                if(authGender.equals("1")) {
                                    auth_male.setChecked(true);
                                } else {
                                    auth_female.setChecked(true);
                                }

                                authNumEdit.setVisibility(View.VISIBLE);
                                sendCompleteButton.setVisibility(View.VISIBLE);

                            } else {

                                authNumEdit.setVisibility(View.GONE);
                                sendCompleteButton.setVisibility(View.GONE);
                                authNumEdit.setText("");

                            }

                            // The close, confirm and send-code listeners all hold this fragment;
                            // the close and send-code listeners also get the input fields so they
                            // can read them.
                            closeBtn.setOnClickListener(new SaveAuthInputListener(TalkThumbFragment.this, auth_name, auth_phone, auth_birth, auth_male));
                            sendCompleteButton.setOnClickListener(new AuthNumConfirmClick(TalkThumbFragment.this));
                            sendNumButton.setOnClickListener(new PhoneVerifySubmitClickListener(TalkThumbFragment.this, auth_name, auth_birth, auth_male, auth_female, auth_phone));

                            // The phone-auth dialog becomes the fragment's dialog, so the
                            // verification tasks dismiss it through that same field.
                            dialog = new Dialog(activity);
                            dialog.setCancelable(true);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            ParamBuilder.setWindowBackground(Color.TRANSPARENT, dialog.getWindow());
                            dialog.setContentView(dialogView);
                            dialog.show();

                        } else if (sendResult == 1) {

                            // The server's save_ment, not the typed text, is stored as last_talk;
                            // commit writes it synchronously before the point update runs.
                            SharedPreferences sp = getActivity().getSharedPreferences("chat_talk", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("last_talk", saveMessage);
                            editor.commit();
                            // The point balance returned by the send is stored and shown in the
                            // same "12,345" plus "p" form as the list load.
                            AppUtils.saveMemberInt(userPoint, activity, "user_point");
                            String home_btn_text = NumberFormat.getNumberInstance(Locale.US).format(userPoint);
                            MainThaiActivity.pointText.setText(home_btn_text+"\np");

                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            AppUtils.showMessage(getActivity(), message);

                        } else {
                            switch (sendResult) {
                                case 5:
                                    localBuilder = new AlertDialog.Builder(getActivity()).setTitle(R.string.infor).setMessage(Html.fromHtml(message));
                                    localBuilder.setPositiveButton(R.string.confirm, new NameDialogOpener(this));
                                    localBuilder.setNegativeButton(R.string.cancel, new NoOpDialogListener());
                                    localBuilder.show();
                                    break;
                                case 6:
                                    localBuilder = new AlertDialog.Builder(activity).setTitle(R.string.infor).setMessage(Html.fromHtml(message));
                                    localBuilder.setPositiveButton(R.string.confirm, new MailDialogOpener(this));
                                    localBuilder.setNegativeButton(R.string.cancel, new NoOpDialogListener());
                                    localBuilder.show();
                                    break;
                                case 7:
                                    localBuilder = new AlertDialog.Builder(activity).setTitle(R.string.infor).setMessage(Html.fromHtml(message));
                                    localBuilder.setPositiveButton(R.string.confirm, new OpenTicketBuyListener(this));
                                    localBuilder.show();
                                    break;
                                default:
                                    // Unknown codes show the message without HTML parsing and
                                    // leave the talk dialog open.
                                    localBuilder = new AlertDialog.Builder(activity).setTitle(R.string.infor).setMessage(message);
                                    localBuilder.setPositiveButton(R.string.confirm, new NoOpDialogListener());
                                    localBuilder.show();
                                    break;
                            }
                        }
                    }
                }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog = LoadingDialog.showLoading(activity);
        }

        /**
         * objects[0] is the recipient's user_sno and objects[1] is the talk text; the sender's
         * identity comes from stored member data.
         */
        @Override
        public final Object doInBackground(Object[] objects) {
            HashMap<String, String> localHashMap = new HashMap<>();
            localHashMap.put("from_user_sno", AppUtils.getMemberString(activity, "user_sno"));
            localHashMap.put("user_uuid", AppUtils.getMemberString(activity, "user_uuid"));
            localHashMap.put("to_user_sno", ((String) objects[0]));

            StringBuilder ckUrl = new StringBuilder();

            // The text goes to ParamBuilder.putAndGetLanguage under to_message, the same way the
            // list request passes view_order.
            localHashMap.put("user_set_lang", ParamBuilder.putAndGetLanguage(localHashMap,
                    "to_message", (String) objects[1], "user_device", "A"));
            localHashMap.put("user_app_code", "TC1");

            response = ServerApi.postJson(activity, "app1", ckUrl, "/chat/talk_send77.php", localHashMap);

            if (response != null) {
                try {
                    // These assign fragment fields, so keys read after a missing one keep the
                    // previous send's values.
                    sendResult = response.getInt("success");
                    message = response.getString("message");
                    saveMessage = response.getString("save_ment");
                    userPoint = response.getInt("user_point");
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                }
            }
            return null;
        }
    }


    /**
     * Deletes one talk; it is executed with the talk's talk_sno. Unlike the other tasks,
     * doInBackground returns the parsed reply, and onPostExecute treats a null argument as a
     * failed request.
     */
    public final class DeleteTalkTask extends AsyncTask {

        public int success;

        public DeleteTalkTask() {
        }

        @Override
        public final void onPostExecute(Object paramObject) {

            if (progressDialog != null)
                progressDialog.dismiss();

            if (swipeLayout != null)
                swipeLayout.setRefreshing(false);

            if (getActivity() != null)
                if (paramObject == null) {
                    AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
                } else {
                    // On success the whole list reloads from page 1 so the deleted post
                    // disappears; any other code shows a generic error.
                    if (success == 1) {
                        AppUtils.showMessage(getActivity(), getResources().getString(R.string.str_del_ok));
                        reloadList();
                    } else
                        new AlertDialog.Builder(activity).setTitle(R.string.infor).setMessage(R.string.str_error)
                                .setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
                }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog = LoadingDialog.showLoading(getActivity());
        }

        @Override
        public final Object doInBackground(Object[] objects) {
            HashMap<String, String> localHashMap = new HashMap<>();
            localHashMap.put("user_sno", AppUtils.getMemberString(activity, "user_sno"));
            localHashMap.put("user_uuid", AppUtils.getMemberString(activity, "user_uuid"));
            StringBuilder ckUrl = new StringBuilder();
            // The talk number goes to ParamBuilder.putAndGetLanguage under talk_sno, like the
            // other requests' main value.
            localHashMap.put("user_set_lang", ParamBuilder.putAndGetLanguage(localHashMap,
                    "talk_sno", (String) objects[0], "user_device", "A"));
            localHashMap.put("user_app_code", "TC1");

            JSONObject localJSONObject = ServerApi.postJson(activity, "app1", ckUrl, "/chat/talk_delete2.php", localHashMap);

            if (localJSONObject != null) {
                try {
                    success = localJSONObject.getInt("success");
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                }
            }

            return localJSONObject;

        }
    }

    /**
     * Submits one profile field, sending objects[0] as user_gubun and objects[1] as user_data. Its
     * response, message and success fields are its own, so it leaves the fragment's response
     * untouched.
     */
    public final class ProfileEditTask extends AsyncTask {

        public String message;
        public int success;
        public JSONObject response;

        public ProfileEditTask() {
        }

        @Override
        public final void onPostExecute(Object paramObject) {

            if (progressDialog != null)
                progressDialog.dismiss();

            if (response == null) {
                AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
            } else {
                // Code 4 closes the current dialog and shows a non-cancellable ExitAppOkClick
                // dialog; code 0 shows the message and keeps the dialog open for correction; any
                // other code closes it and reports success.
                if (success == 4) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.infor).setMessage(message).setCancelable(false)
                            .setPositiveButton(R.string.confirm, new ExitAppOkClick())
                            .show();
                } else {
                    if (success == 0) {
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.infor)
                                .setMessage(message)
                                .setPositiveButton(R.string.confirm, new NoOpDialogListener())
                                .show();
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        // An empty message falls back to the profile_done string; otherwise the
                        // server text is shown as a long toast centred on screen.
                        if (message.equals("")) {
                            AppUtils.showMessage(getActivity(), getString(R.string.profile_done));
                        } else {

                            Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                        }
                    }
                }
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog = LoadingDialog.showLoading(activity);
        }

        @Override
        public final Object doInBackground(Object[] objects) {

            HashMap<String, String> localHashMap = new HashMap<>();
            localHashMap.put("user_sno", AppUtils.getMemberString(activity, "user_sno"));
            localHashMap.put("user_uuid", AppUtils.getMemberString(activity, "user_uuid"));
            localHashMap.put("user_gubun", ((String) objects[0]));
            StringBuilder ckUrl = new StringBuilder();
            localHashMap.put("user_set_lang", ParamBuilder.putAndGetLanguage(localHashMap, "user_data", (String) objects[1], "user_device", "A"));
            localHashMap.put("user_app_code", "TC1");

            response = ServerApi.postJson(activity, "app1", ckUrl, "/chat/profile_edit.php", localHashMap);

            if (response != null) {
                try {
                    success = response.getInt("success");
                    message = response.getString("message");
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                }
            }

            return null;
        }
    }


    /**
     * Requests a phone verification code, with the name, birth, gender and phone passed as objects
     * in that order. On code 1 it starts the countdown, whose length comes from the server's
     * timestamp and valid_time rather than the device clock.
     */
    public final class PhoneVerifyTask extends AsyncTask {

        public int success;
        public String message, timestamp, validTime;
        public JSONObject response;

        public PhoneVerifyTask() {
        }

        @Override
        public final void onPostExecute(Object paramObject) {

            if (progressDialog != null)
                progressDialog.dismiss();

            if (response == null) {
                AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
            } else {

                // Codes 2 and 3 show the message and keep the auth dialog open so the user can
                // correct the input.
                if(success == 2) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.infor).setMessage(message);
                    builder.setPositiveButton(R.string.confirm, new NoOpDialogListener());
                    builder.show();
                    return;
                } else if(success == 3) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.infor).setMessage(message);
                    builder.setPositiveButton(R.string.confirm, new NoOpDialogListener());
                    builder.show();
                    return;
                } else if(success == 1) {

                    // parseDate returns null only for a null or empty valid_time; both strings are
                    // parsed in the same time zone, so the zone cancels out in the difference.
                    Date validDate = parseDate(validTime);
                    Date serverDate;

                    if (validDate != null) {
                        serverDate = parseDate(timestamp);
                        // For example, a timestamp of 10:00:00 and a valid_time of 10:03:00 on the
                        // same day give 180000 ms, which is 180 seconds.
                        remainingSeconds = (int) ((validDate.getTime() - serverDate.getTime()) / 1000);
                        // Marks the moment the code was sent; SendTalkTask takes a nonzero value
                        // as the signal to restore the input when it rebuilds the auth dialog.
                        startTime = new Date().getTime();

                        // 여기서 카운트다운 타이머를 시작합니다. 1초마다 갱신
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }
                        // Any running countdown is cancelled first, so two timers never tick at
                        // once.
                        countdownTimer = new Timer();
                        // Runs ThumbCountdownTask immediately and then every 1000 ms on the
                        // Timer's own thread.
                        countdownTimer.schedule(new ThumbCountdownTask(TalkThumbFragment.this), 0, 1000);
                    } else {
                        sendNumButton.setText("null");
                    }

                    AppUtils.showMessage(getActivity(), message);
                    return;

                } else {

                    // Any other code shows the message and closes the auth dialog.
                    AppUtils.showMessage(getActivity(), message);

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog = LoadingDialog.showLoading(activity);
        }

        /**
         * The phone number goes through ParamBuilder.putAndGetLanguage as auth_phone, while the
         * other three inputs go straight into the map.
         */
        @Override
        public final Object doInBackground(Object[] objects) {

            HashMap<String, String> localHashMap = new HashMap<>();
            localHashMap.put("user_sno", AppUtils.getMemberString(activity, "user_sno"));
            localHashMap.put("user_uuid", AppUtils.getMemberString(activity, "user_uuid"));
            localHashMap.put("auth_name", ((String) objects[0]));
            localHashMap.put("auth_birth", ((String) objects[1]));
            localHashMap.put("gender", ((String) objects[2]));
            StringBuilder ckUrl = new StringBuilder();
            localHashMap.put("user_set_lang", ParamBuilder.putAndGetLanguage(localHashMap, "auth_phone", (String) objects[3], "user_device", "A"));
            localHashMap.put("user_app_code", "TC1");
            localHashMap.put("user_name", AppUtils.getMemberString(activity, "user_name"));

            response = ServerApi.postJson(activity, "app1", ckUrl, "/chat/phone_verify.php", localHashMap);

            if (response != null) {
                try {
                    success = response.getInt("success");
                    message = response.getString("message");
                    timestamp = response.getString("timestamp");
                    validTime = response.getString("valid_time");
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                }
            }

            return null;
        }
    }


    /**
     * Confirms a verification code; it is executed with the code as objects[0], which is sent as
     * auth_num.
     */
    public final class PhoneVerifyConfirmTask extends AsyncTask {

        public int success;
        public String message;
        public JSONObject response;

        public PhoneVerifyConfirmTask() {
        }

        @Override
        public final void onPostExecute(Object paramObject) {

            if (progressDialog != null)
                progressDialog.dismiss();

            if (response == null) {
                AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
            } else {

                // Codes 2 and 3 only show a toast, leaving the dialog and the countdown running
                // for another attempt.
                if(success == 2 || success == 3) {
                    AppUtils.showMessage(getActivity(), message);
                    return;
                } else if(success == 1) {

                    // On success the dialog is closed and the countdown is stopped and cleared, so
                    // onDestroy finds nothing left to cancel.
                    new AlertDialog.Builder(activity).setTitle(R.string.infor).setMessage(message)
                            .setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();

                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }

                } else {

                    // Any other code shows the message and closes the auth dialog.
                    AppUtils.showMessage(getActivity(), message);

                    if (dialog != null) {
                        dialog.dismiss();
                    }

                }
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog = LoadingDialog.showLoading(activity);
        }

        @Override
        public final Object doInBackground(Object[] objects) {

            HashMap<String, String> localHashMap = new HashMap<>();
            localHashMap.put("user_sno", AppUtils.getMemberString(activity, "user_sno"));
            localHashMap.put("user_uuid", AppUtils.getMemberString(activity, "user_uuid"));
            StringBuilder ckUrl = new StringBuilder();
            localHashMap.put("user_set_lang", ParamBuilder.putAndGetLanguage(localHashMap, "auth_num", (String) objects[0], "user_device", "A"));
            localHashMap.put("user_app_code", "TC1");
            localHashMap.put("user_name", AppUtils.getMemberString(activity, "user_name"));

            response = ServerApi.postJson(activity, "app1", ckUrl, "/chat/phone_verify_confirm.php", localHashMap);

            if (response != null) {
                try {
                    success = response.getInt("success");
                    message = response.getString("message");
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                }
            }

            return null;
        }
    }

    /**
     * Sends a mail request, with objects[0] as user_gubun and objects[1] as the address, which is
     * sent as user_email.
     */
    public final class SendMailTask extends AsyncTask {

        public String message;
        public int success;
        public JSONObject response;

        public SendMailTask() {
        }

        @Override
        public final void onPostExecute(Object paramObject) {

            if (progressDialog != null)
                progressDialog.dismiss();

            if (response == null) {
                AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
            } else {

                AlertDialog.Builder localBuilder = null;

                // Codes 2, 3, 5 and 0 show a notice and keep the dialog open; 6 and 4 close it
                // first, and 4 then uses a non-cancellable ExitAppOkClick dialog; any other code
                // closes it and shows mail_comp.
                if (success == 2) {
                    localBuilder = new AlertDialog.Builder(activity).setTitle(R.string.infor).setMessage("fail")
                            .setPositiveButton(R.string.confirm, new NoOpDialogListener());
                    localBuilder.show();
                } else {
                    if (success == 3) {

                        localBuilder = new AlertDialog.Builder(activity).setTitle(R.string.infor).setMessage(R.string.mail_already)
                                .setPositiveButton(R.string.confirm, new NoOpDialogListener());
                        localBuilder.show();
                    } else if (success == 5) {
                        localBuilder = new AlertDialog.Builder(activity).setTitle(R.string.infor).setMessage(R.string.mail_not_use)
                                .setPositiveButton(R.string.confirm, new NoOpDialogListener());
                        localBuilder.show();
                    } else if (success == 0) {
                        localBuilder = new AlertDialog.Builder(activity).setTitle(R.string.infor).setMessage(message)
                                .setPositiveButton(R.string.confirm, new NoOpDialogListener());
                        localBuilder.show();
                    } else if (success == 6) {

                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        localBuilder = new AlertDialog.Builder(activity)
                                .setTitle(R.string.infor).setMessage(R.string.mail_send_1min)
                                .setPositiveButton(R.string.confirm, new NoOpDialogListener());
                        localBuilder.show();
                    } else if (success == 4) {

                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        localBuilder = new AlertDialog.Builder(activity).setTitle(R.string.infor).setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton(R.string.confirm, new ExitAppOkClick());
                        localBuilder.show();
                    } else {

                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        localBuilder = new AlertDialog.Builder(activity).setTitle(R.string.infor).setMessage(R.string.mail_comp)
                                .setPositiveButton(R.string.confirm, new NoOpDialogListener());
                        localBuilder.show();
                    }

                }
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog = LoadingDialog.showLoading(activity);
        }

        /**
         * Builds the same identity fields as the other requests and also adds the stored
         * user_name.
         */
        @Override
        public final Object doInBackground(Object[] objects) {

            HashMap<String, String> localHashMap = new HashMap<>();
            localHashMap.put("user_sno", AppUtils.getMemberString(activity, "user_sno"));
            localHashMap.put("user_uuid", AppUtils.getMemberString(activity, "user_uuid"));
            localHashMap.put("user_gubun", ((String) objects[0]));
            StringBuilder ckUrl = new StringBuilder();
            localHashMap.put("user_set_lang", ParamBuilder.putAndGetLanguage(localHashMap, "user_email", (String) objects[1], "user_device", "A"));
            localHashMap.put("user_app_code", "TC1");
            localHashMap.put("user_name", AppUtils.getMemberString(activity, "user_name"));

            response = ServerApi.postJson(activity, "app1", ckUrl, "/chat/send_mail3.php", localHashMap);

            if (response != null) {
                try {
                    success = response.getInt("success");
                    message = response.getString("message");
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                }
            }

            return null;
        }
    }
}
