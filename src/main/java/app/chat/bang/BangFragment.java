/*
 * Shows the signed-in user's chat-room list, fetched from the server and rebuilt on each load,
 * with a notice banner, an all-rooms or friends-only filter, and bulk delete and mark-read
 * actions. loadList is the single way a reload starts: view creation, resume, pull-to-refresh, the
 * filter buttons, a broadcast and the success paths of the delete and read-all tasks all call it.
 * The busy flag makes it drop requests while a ListTask runs. The list, delete and read-all tasks
 * share one loading dialog, and every task uses the static activity reference. ListAdapter renders
 * the same item list that ListTask fills, mixing native ad rows among chat rows.
 */
package app.chat.bang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import util.ServerApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.ChatTActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.BangItem;
import helper.ParamBuilder;
import util.AppUtils;
import util.CircleBorderTransform;
import util.LoadingDialog;
import util.SnoLoadTask;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import kr.welnotix.thai.activity.NoOpDialogListener;

/**
 * Registered as its own SwipeRefreshLayout listener, so a pull gesture calls onRefresh, which only
 * reloads.
 */
public class BangFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public LinearLayout listLayout;
    public LinearLayout infoLayout;
    public LinearLayout loginLayout;
    public LinearLayout topLayout;
    public Button friendButton;
    public Button allButton;
    public LinearLayout noticeLayout;
    public TextView noticeText;

    /**
     * ListTask resets page to 1 before every request. pageEnd comes from the reply, and a value of
     * 1 detaches the scroll listener.
     */
    public int page;
    public int pageEnd;
    public ListView listView;
    public ListAdapter adapter;
    /**
     * Raw list of BangItem shared by reference with ListAdapter. ListTask clears and refills it on
     * the UI thread, then notifies the adapter.
     */
    public ArrayList items;
    public boolean loading = false;
    public SwipeRefreshLayout swipeContainer;
    /**
     * Set in ListTask.onPreExecute and cleared at the end of its onPostExecute. While it is set,
     * loadList does nothing, so at most one ListTask started through loadList runs at a time.
     */
    public Boolean busy = Boolean.FALSE;
    /**
     * True until the first ListTask completes, so later loads show no loading dialog, only the
     * swipe spinner.
     */
    public Boolean showProgress = Boolean.TRUE;
    /**
     * Shared by the list, delete, delete-all and read-all tasks. Each creates it only when it is
     * null, and each completion dismisses and nulls it, so one dialog is open at a time and the
     * first task to finish closes it.
     */
    public LoadingDialog progressDialog;
    public int resultCode;
    public String message;
    public int userPoint;
    /**
     * Set in onCreate and again in onCreateView. The tasks use it for stored member values, server
     * calls and dialogs. Being static, one value is shared by every instance.
     */
    public static FragmentActivity appActivity;
    public String openApp = "";
    public String storeUrl = "";
    public String updateMessage = "";
    public String updateMode = "";
    /**
     * Last list reply, written in ListTask's background step and read in its onPostExecute, where
     * null means the request returned nothing.
     */
    public JSONObject response = null;
    /**
     * Sent as view_friend. The friend button sets it to "Y" and the all button clears it, each
     * before reloading.
     */
    public String viewFriend = "";

    /**
     * Reloads the list when a matching broadcast arrives. It is registered only between onResume
     * and onPause.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (action.equals("kr.welnotix.thai.view")) {
                loadList();
            }
        }
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_bang, container, false);
        BangFragment.appActivity = getActivity();

        listLayout = rootView.findViewById(R.id.lay_list);
        infoLayout = rootView.findViewById(R.id.lay_info);
        loginLayout = rootView.findViewById(R.id.lay_login);
        topLayout = rootView.findViewById(R.id.layTop);

        noticeLayout = rootView.findViewById(R.id.layNotice);
        noticeText = rootView.findViewById(R.id.txtNotice);


        friendButton = rootView.findViewById(R.id.btnFriend);
        allButton = rootView.findViewById(R.id.btnAll);

        // Signed-out users see the login panel and no top bar. loadList also checks login, so no
        // list request is made for them.
        if (AppUtils.isUserLoggedIn(appActivity)) {
            listLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.INVISIBLE);
        } else {
            listLayout.setVisibility(View.INVISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.GONE);
        }


        LinearLayout layDelAll = rootView.findViewById(R.id.layDelAll);
        layDelAll.setOnClickListener(new DeleteAllClickListener(this));

        LinearLayout btnReadAll = rootView.findViewById(R.id.layReadAll);
        btnReadAll.setOnClickListener(new ReadAllClickListener(this));

        viewFriend = "";
        friendButton.setSelected(false);

        allButton.setSelected(true);

        friendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state of the two buttons mirrors viewFriend. If a list load is
                // still running, loadList drops this reload.
                viewFriend = "Y";
                friendButton.setSelected(true);
                allButton.setSelected(false);

                loadList();
            }
        });


        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFriend = "";
                friendButton.setSelected(false);
                allButton.setSelected(true);

                loadList();
            }
        });


        listView = rootView.findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long viewId) {

                // Each adapter item is the BangItem itself. Its fields are copied into a bundle
                // passed as the INFO extra, and fromHtml turns any tags in the name into plain
                // text.
                BangItem item = (BangItem) parent.getAdapter().getItem(position);

                Bundle bundle = new Bundle();
                bundle.putString("gcm_fuser_sno", item.userSno);
                bundle.putString("gcm_fuser_name", Html.fromHtml(item.userName).toString());
                bundle.putString("gcm_fuser_age", item.userAge);
                bundle.putString("gcm_fuser_sex", item.userSex);
                bundle.putString("gcm_fuser_mind", item.userMind);
                bundle.putString("gcm_fuser_asset", item.userAsset);
                bundle.putString("gcm_fuser_distance", item.userDistance);
                bundle.putString("gcm_bang_sno", item.bangSno);

                Intent intent = new Intent(BangFragment.this.getActivity(), ChatTActivity.class);
                intent.putExtra("INFO", bundle);
                // With CLEAR_TOP plus SINGLE_TOP, an existing chat activity in the task is reused
                // and gets the new intent instead of a second copy being stacked; activities above
                // it are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                BangFragment.this.startActivity(intent);
            }
        });

        listView.setOnItemLongClickListener(new ItemLongClickListener(this));


        swipeContainer = rootView.findViewById(R.id.swipe_container);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(this);
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright);

        // items must exist before the adapter is built, because the adapter keeps this same list
        // object. This is the only place the scroll listener is attached, so once ListTask removes
        // it, it stays off until the view is created again.
        page = 0;
        items = new ArrayList<>();
        adapter = new ListAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new BangScrollLoadListener(this));

        // execute runs onPreExecute at once on this thread, so busy is already set. If this load
        // is still running when onResume calls loadList, that second call is skipped.
        loadList();

        showProgress = true;

        // The notice banner is fetched once per view creation and skipped silently when offline.
        // Unlike loadList, this does not check login.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            new NoticeTask().execute();
        }

        return rootView;
    }

    @Override
    public final void onPause() {
        // Pairs with the registration in onResume, because unregistering a receiver that is not
        // registered throws IllegalArgumentException. The static flag on the main activity is
        // false here and true from onResume on, so it is true only while this list is resumed.
        getActivity().unregisterReceiver(refreshReceiver);
        kr.welnotix.thai.MainThaiActivity.isChatListShown = false;

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("kr.welnotix.thai.view");
        // Because the filter names a data scheme, only intents whose data URI uses the welnotix
        // scheme match. A broadcast carrying the action but no data is not delivered.
        intentFilter.addDataScheme("welnotix");

        getActivity().registerReceiver(refreshReceiver, intentFilter);
        kr.welnotix.thai.MainThaiActivity.isChatListShown = true;

        // Reloads on every resume, so coming back from a chat opened from this list fetches fresh
        // rows.
        loadList();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts a ListTask only when no load is running and a user is signed in. When offline it
     * shows an information dialog instead; signed-out or busy calls do nothing.
     */
    public final void loadList() {
        if (!busy && AppUtils.isUserLoggedIn(appActivity)) {
            if (AppUtils.isNetworkAvailable(getActivity())) {
                new ListTask().execute();
            } else {
                new AlertDialog.Builder(getActivity()).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
            }
        }
    }

    /**
     * A pull made while a load runs is dropped by loadList, but the running ListTask still stops
     * the spinner when it completes.
     */
    @Override
    public final void onRefresh() {
        loadList();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BangFragment.appActivity = getActivity();

        AppUtils.isUserLoggedIn(getActivity());
        try {
            getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the first page of rooms for the current filter in the background. Then, on the UI
     * thread, it handles a forced update, the status 4 reply, or rebuilds items from data_list.
     */
    public final class ListTask extends AsyncTask<String, Void, String> {
        public final BangFragment fragment = BangFragment.this;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            busy = true;

            // The dialog appears only while showProgress is true, and it is not created a second
            // time if another task already opened it.
            if (progressDialog == null && showProgress) {
                progressDialog = LoadingDialog.showLoading(BangFragment.this.getActivity());
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Every load requests page 1, so each one replaces the whole list rather than
            // appending.
            page = 1;
            //파라미터 세팅
            HashMap<String, String> param = new HashMap<>();
            param.put("page", Integer.toString(page));
            param.put("user_sno", AppUtils.getMemberString(appActivity, "user_sno"));
            param.put("user_uuid", AppUtils.getMemberString(appActivity, "user_uuid"));
            // putAndGetLanguage receives the map along with the view_friend and user_device pairs,
            // and its return value is sent as user_set_lang. putParams then yields the builder
            // that postJson gets along with the map.
            StringBuilder builder = ServerApi.putParams(param, "user_set_lang", ParamBuilder.putAndGetLanguage(param, "view_friend", viewFriend, "user_device", "A"), "user_app_code", "TC1");

            JSONObject result = ServerApi.postJson(appActivity, "chat", builder, "/chat/bang_list2.php", param);

            // Kept in the fragment field because doInBackground returns null and onPostExecute
            // checks this field instead of its parameter.
            response = result;

            if (result != null) {
                try {
                    // Keys are read in order, and the first missing or mistyped one throws,
                    // leaving that field and every later one at its previous value. bcount and
                    // recent_version_code are not kept, but they must still be present for the
                    // update and point fields to be filled.
                    resultCode = response.getInt("success");
                    message = response.getString("message");
                    pageEnd = response.getInt("pageEnd");
                    response.getString("bcount");

                    response.getInt("recent_version_code");

                    openApp = response.getString("openApp");
                    storeUrl = response.getString("storeUrl");
                    updateMessage = response.getString("updateMess");
                    updateMode = response.getString("updateMode");

                    userPoint = response.getInt("user_point");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String empty) {
            // Cleanup runs before the detached check, so the dialog and spinner are cleared even
            // if the fragment has left its activity.
            if (progressDialog != null){
                progressDialog.dismiss();
                progressDialog = null;
            }

            if (swipeContainer != null){
                swipeContainer.setRefreshing(false);
            }

            if (getActivity() == null) {
                return;
            }
            // On a null reply the items are left as they were and only the connection message is
            // shown.
            if (response == null) {
                AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
                busy = false;
                return;
            }

            boolean updateYn = false;
            // Only mode F raises the update dialog. It is shown in addition to, not instead of,
            // the status and list handling below.
            if (updateMode.equals("F")) {
                updateYn = true;
            }

            if (updateYn) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(BangFragment.appActivity);
                alertDialog.setTitle(R.string.info_update_title);
                alertDialog.setMessage(Html.fromHtml(updateMessage));
                alertDialog.setPositiveButton(R.string.confirm, new MarketRedirectOkClick(this)).setNegativeButton(R.string.cancel, new FinishOnCloseClick(this));
                alertDialog.show();
            }

            // Status 4 skips the list rebuild. The dialog cannot be dismissed with back or an
            // outside touch, which leaves only its button, handled by LogoutCloseAppClick.
            if (resultCode == 4) {
                new AlertDialog.Builder(getActivity()).setTitle(R.string.infor).setMessage(message).setCancelable(false).setPositiveButton(R.string.confirm, new LogoutCloseAppClick()).show();
            } else {
                try {
                    // The list is emptied before parsing, so an empty data_list empties the
                    // screen. Within each element every key below is required, because getString
                    // and getInt throw on a missing key.
                    items.clear();

                    JSONArray json = response.getJSONArray("data_list");

                    for (int i = 0; i < json.length(); i++) {
                        JSONObject item = (JSONObject) json.get(i);
                        BangItem bangItem = new BangItem();

                        bangItem.bangSno = item.getString("bang_sno");
                        bangItem.bangNoRead = item.getInt("noread");
                        bangItem.bangUdate = item.getString("bang_udate");
                        bangItem.userSno = item.getString("user_sno");
                        bangItem.userName = item.getString("user_name");
                        bangItem.userSex = item.getString("user_sex");
                        bangItem.userCountry = item.getString("user_country");
                        bangItem.userDistance = item.getString("user_distance");
                        bangItem.userAge = item.getString("user_age");
                        bangItem.userImage = item.getString("user_thum");
                        bangItem.bangMemo = item.getString("bang_memo");

                        bangItem.userFriend = item.getString("is_friend");
                        // user_auth and bang_ispay are read without being stored, yet a missing
                        // one still aborts the whole parse into the catch below.
                        item.getString("user_auth");

                        bangItem.userMind = item.getString("user_mind");
                        bangItem.userAsset = item.getString("user_asset");
                        item.getInt("bang_ispay");

                        bangItem.userPCount = item.getInt("user_pcount");

                        bangItem.userAdmin = item.getString("user_admin");

                        // The adapter checks this value: "ad" renders the row as a native ad, and
                        // anything else renders it as a chat room.
                        bangItem.adType = item.getString("ad_title");
                        bangItem.userTop = item.getString("user_top");

                        bangItem.userMeAuth = item.getString("user_me_auth");

                        items.add(bangItem);
                    }

                    listLayout.setVisibility(View.VISIBLE);
                    infoLayout.setVisibility(View.GONE);

                    adapter.notifyDataSetChanged();
                    loading = false;

                    // With pageEnd 1, BangScrollLoadListener stops receiving this list's scroll
                    // events for as long as this view lives.
                    if (pageEnd == 1) {
                        listView.setOnScrollListener(null);
                    }

                    // The point balance from this reply is saved to the stored member values after
                    // every successful parse.
                    AppUtils.saveMemberInt(userPoint, appActivity, "user_point");

                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure the info panel replaces the list.
                    listLayout.setVisibility(View.GONE);
                    infoLayout.setVisibility(View.VISIBLE);
                }
            }

            // Both flags are cleared after a status 4 reply and after a parse failure too, so a
            // later refresh can try again.
            showProgress = false;
            busy = false;
        }
    }

    /**
     * Deletes the one room whose number is passed as the first execute argument. On success it
     * starts SnoLoadTask with the user's number and reloads the list.
     */
    public final class DeleteTask extends AsyncTask<String, Void, JSONObject> {
        /**
         * Stays 0 if the reply cannot be parsed, which sends onPostExecute to the failure dialog
         * with whatever message was read.
         */
        public int success;
        public String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressDialog == null) {
                progressDialog = LoadingDialog.showLoading(appActivity);
            }
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            //파라미터 세팅
            HashMap<String, String> param = new HashMap<>();
            param.put("user_sno", AppUtils.getMemberString(appActivity, "user_sno"));
            param.put("user_uuid", AppUtils.getMemberString(appActivity, "user_uuid"));

            // params[0] is required; executing with no argument throws
            // ArrayIndexOutOfBoundsException in the background step.
            StringBuilder builder = ServerApi.putParams(param, "user_set_lang", ParamBuilder.putAndGetLanguage(param, "bang_sno", params[0], "user_device", "A"), "user_app_code", "TC1");

            JSONObject result = ServerApi.postJson(appActivity, "chat", builder, "/chat/bang_delete.php", param);
            if (result != null) {
                try {
                    success = result.getInt("success");
                    message = result.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if (progressDialog != null){
                progressDialog.dismiss();
                progressDialog = null;
            }

            if (swipeContainer != null){
                swipeContainer.setRefreshing(false);
            }

            if (getActivity() == null) {
                return;
            }

            // A reply with success 1 confirms, starts SnoLoadTask only when signed in and online,
            // then calls loadList, which does nothing if a list load is already running.
            if (result == null) {
                AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
            } else {
                if (success == 1) {
                    AppUtils.showMessage(getActivity(), getResources().getString(R.string.str_del_ok));
                    if (AppUtils.isUserLoggedIn(appActivity) && AppUtils.isNetworkAvailable(getActivity())) {
                        new SnoLoadTask(appActivity).execute(new String[]{AppUtils.getMemberString(appActivity, "user_sno")});
                    }
                    loadList();
                } else {
                    new AlertDialog.Builder(appActivity).setTitle(R.string.infor).setMessage(message).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
                }
            }

        }

    }

    /**
     * Fetches the banner shown above the list: its text, background color, optional link, title
     * and whether to show it at all.
     */
    public final class NoticeTask extends AsyncTask<String, Void, String> {
        public final BangFragment fragment = BangFragment.this;
        /**
         * This field shadows the fragment's response, so a notice reply never overwrites the list
         * reply that ListTask reads.
         */
        public JSONObject response = null;
        public String message;
        public String backColor;
        public String linkUrl;
        /**
         * Defaults to false, so the banner stays hidden unless viewOk is parsed successfully.
         */
        public Boolean viewOk = false;
        public String title;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... param) {

            //파라미터 세팅
            HashMap<String, String> sendParam = new HashMap<>();
            sendParam.put("user_sno", AppUtils.getMemberString(appActivity, "user_sno"));
            sendParam.put("user_uuid", AppUtils.getMemberString(appActivity, "user_uuid"));
            sendParam.put("user_sex", AppUtils.getMemberString(appActivity, "user_sex"));
            sendParam.put("user_device", "A");
            sendParam.put("user_set_lang", AppUtils.getDeviceLanguage());
            // Unlike the list request, language and device go straight into the map, the builder
            // comes from putAndCreateBuilder, and the request is posted to the server named app1
            // instead of chat.
            StringBuilder builder = ParamBuilder.putAndCreateBuilder(sendParam, "user_app_code", "TC1");

            response = ServerApi.postJson(appActivity, "app1", builder, "/chat/bang_notice.php", sendParam);

            if (response != null) {
                try {

                    response.getInt("success");

                    message = response.getString("message");
                    backColor = response.getString("backColor");
                    // Parsing the color here checks it early. An unknown color throws
                    // IllegalArgumentException, which is caught below before viewOk is read, so
                    // viewOk stays false and onPostExecute never reaches its own parseColor with a
                    // bad value.
                    Color.parseColor(backColor);
                    linkUrl = response.getString("linkUrl");
                    viewOk = response.getBoolean("viewOk");
                    title = response.getString("title");
                } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (swipeContainer != null){
                swipeContainer.setRefreshing(false);
            }

            if (getActivity() == null) {
                return;
            }

            if (response == null) {
                AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
            } else {
                if (viewOk) {
                    noticeLayout.setVisibility(View.VISIBLE);
                    noticeLayout.setBackgroundColor(Color.parseColor(backColor));
                    noticeText.setText(Html.fromHtml(message));

                    // linkUrl cannot be null here, because viewOk is parsed after it, so a true
                    // viewOk means linkUrl, message and backColor were all set.
                    if (!linkUrl.equals("")) {
                        noticeLayout.setOnClickListener(new BangNoticeLinkClick(this));
                    }
                }
            }
        }

    }

    /**
     * Sends a delete-all request for the stored user and handles the reply the same way DeleteTask
     * does.
     */
    public final class DeleteAllTask extends AsyncTask<String, Void, JSONObject> {

        public int success;
        public String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (progressDialog == null) {
                progressDialog = LoadingDialog.showLoading(appActivity);
            }
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            //파라미터 세팅
            HashMap<String, String> param = new HashMap<>();
            param.put("user_sno", AppUtils.getMemberString(appActivity, "user_sno"));
            param.put("user_uuid", AppUtils.getMemberString(appActivity, "user_uuid"));
            param.put("user_device", "A");
            param.put("user_set_lang", AppUtils.getDeviceLanguage());
            StringBuilder builder = ParamBuilder.putAndCreateBuilder(param, "user_app_code", "TC1");

            JSONObject result = ServerApi.postJson(appActivity, "chat", builder, "/chat/bang_delete_all.php", param);
            if (result != null) {
                try {
                    success = result.getInt("success");
                    message = result.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if (progressDialog != null){
                progressDialog.dismiss();
                progressDialog = null;
            }

            if (swipeContainer != null){
                swipeContainer.setRefreshing(false);
            }

            if (getActivity() == null) {
                return;
            }

            if (result == null) {
                AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
            } else {
                if (success == 1) {
                    AppUtils.showMessage(getActivity(), getResources().getString(R.string.str_del_ok));
                    if (AppUtils.isUserLoggedIn(appActivity) && AppUtils.isNetworkAvailable(getActivity())) {
                        new SnoLoadTask(appActivity).execute(new String[]{AppUtils.getMemberString(appActivity, "user_sno")});
                    }
                    loadList();
                } else {
                    new AlertDialog.Builder(appActivity).setTitle(R.string.infor).setMessage(message).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
                }
            }

        }

    }

    /**
     * Sends a read-all request. Only success is parsed, so a failure shows the generic error
     * string rather than a server message.
     */
    public final class ReadAllTask extends AsyncTask<String, Void, JSONObject> {

        public int success;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (progressDialog == null) {
                progressDialog = LoadingDialog.showLoading(appActivity);
            }
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            //파라미터 세팅
            HashMap<String, String> param = new HashMap<>();
            param.put("user_sno", AppUtils.getMemberString(appActivity, "user_sno"));
            param.put("user_uuid", AppUtils.getMemberString(appActivity, "user_uuid"));
            param.put("user_device", "A");
            param.put("user_set_lang", AppUtils.getDeviceLanguage());
            StringBuilder builder = ParamBuilder.putAndCreateBuilder(param, "user_app_code", "TC1");

            JSONObject result = ServerApi.postJson(appActivity, "chat", builder, "/chat/bang_read_all.php", param);
            if (result != null) {
                try {
                    success = result.getInt("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if (progressDialog != null){
                progressDialog.dismiss();
                progressDialog = null;
            }

            if (swipeContainer != null){
                swipeContainer.setRefreshing(false);
            }

            if (getActivity() == null) {
                return;
            }

            if (result == null) {
                AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
            } else {
                if (success == 1) {
                    AppUtils.showMessage(getActivity(), getResources().getString(R.string.str_real_all));
                    if (AppUtils.isUserLoggedIn(appActivity) && AppUtils.isNetworkAvailable(getActivity())) {
                        new SnoLoadTask(appActivity).execute(new String[]{AppUtils.getMemberString(appActivity, "user_sno")});
                    }
                    loadList();
                } else {
                    new AlertDialog.Builder(appActivity).setTitle(R.string.infor).setMessage(R.string.str_error).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
                }
            }

        }

    }


    /**
     * Renders items as chat rows or native ad rows. It holds the fragment's list object itself, so
     * ListTask's clear and add calls show up after notifyDataSetChanged.
     */
    public final class ListAdapter extends BaseAdapter {
        public final Activity activity;
        public final List<BangItem> items;

        public ListAdapter(FragmentActivity activity, List items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // Ids are positions, so the same room can get a different id after a reload.
            return position;
        }

        @Override
        @SuppressLint({"SimpleDateFormat", "InflateParams"})
        public final View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;

            // Rows are recycled. A new row inflates row_bang and stores a ViewHolder as its tag,
            // and a reused row gets its holder back from the tag, so every view below must be set
            // on both sides of each condition.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With a null parent, the layout parameters on row_bang's root are not resolved
                // against the list.
                view = inflater.inflate(R.layout.row_bang, null);

                holder = new ViewHolder();

                holder.memoText = view.findViewById(R.id.txtMemo);
                holder.wdateText = view.findViewById(R.id.txtWdate);
                holder.ageText = view.findViewById(R.id.txtAge);
                holder.nameText = view.findViewById(R.id.txtName);
                holder.noreadText = view.findViewById(R.id.txtNoread);
                holder.friendText = view.findViewById(R.id.txtFriend);
                holder.profileImage = view.findViewById(R.id.imgProfile);
                holder.photoCountText = view.findViewById(R.id.txtPhotoCount);
                holder.flagImage = view.findViewById(R.id.imgFlag);

                holder.adLayout = view.findViewById(R.id.layAD);
                holder.talkLayout = view.findViewById(R.id.layTalk);


                holder.starImage = view.findViewById(R.id.imgStar);

                holder.meAuthImage = view.findViewById(R.id.imgMeAuth);
                // 매칭된 데이터를 홀더에 넣어줍니다.
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            try {
                final BangItem item = items.get(position);

                // A recycled row may still hold an ad view from an earlier position, so the ad
                // container is emptied on every bind.
                holder.adLayout.removeAllViews();

                if (item.adType.equals("ad")) {
                    holder.adLayout.setVisibility(View.VISIBLE);
                    holder.talkLayout.setVisibility(View.GONE);

                    int widthPixels = getResources().getDisplayMetrics().widthPixels;

                    AdRequest adRequest = new AdRequest.Builder().build();


                    // Each bind of an ad row creates a fresh NativeAdView and AdLoader and
                    // requests a new ad, so scrolling an ad row away and back loads another ad.
                    final NativeAdView adView = new NativeAdView(view.getContext());

                    Random random = new Random();
                    // nextInt(5) + 1 gives 1 to 5 with equal chance and picks one of five ad unit
                    // ids; for example, 3 selects the third.
                    int rNum = random.nextInt(5) + 1;

                    holder.adLayout.addView(adView);
                    AdLoader.Builder builder = new AdLoader.Builder(activity, rNum == 1 ? "YOUR_NATIVE_AD_UNIT_ID_1" : (rNum == 2 ? "YOUR_NATIVE_AD_UNIT_ID_2" : (rNum == 3 ? "YOUR_NATIVE_AD_UNIT_ID_3" : (rNum == 4 ? "YOUR_NATIVE_AD_UNIT_ID_4" : "YOUR_NATIVE_AD_UNIT_ID_5"))));

                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd nativeAd) {
                            // An ad that arrives after the activity began finishing or recreating
                            // is destroyed instead of being attached.
                            if (activity.isFinishing() || activity.isChangingConfigurations()) {
                                nativeAd.destroy();
                                return;
                            }
                            adView.setNativeAd(nativeAd);
                        }
                    });

                    VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

                    NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

                    builder.withNativeAdOptions(adOptions);

                    AdLoader adLoader = builder.withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            String error_message = String.format(Locale.getDefault(), "domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage());
                            Toast.makeText(activity, "Failed to load native ad with error " + error_message, Toast.LENGTH_SHORT).show();
                        }
                    }).build();

                    // Load the native ad.
                    adLoader.loadAd(new AdRequest.Builder().build());
                } else {
                    holder.adLayout.setVisibility(View.GONE);
                    holder.talkLayout.setVisibility(View.VISIBLE);
                }

                // Only memos containing a font tag are parsed as HTML. Any other memo is shown
                // verbatim, so other markup appears as plain text.
                if (item.bangMemo.contains("<font")) {
                    holder.memoText.setText(Html.fromHtml(item.bangMemo));
                } else {
                    holder.memoText.setText(item.bangMemo);
                }

                if (item.userMeAuth.equals("Y")) {
                    holder.meAuthImage.setVisibility(View.VISIBLE);
                } else {
                    holder.meAuthImage.setVisibility(View.GONE);
                }

                if (item.userTop.equals("Y")) {
                    holder.starImage.setVisibility(View.GONE);
                } else {
                    holder.starImage.setVisibility(View.GONE);
                }


                // Admin rows have no flag. Other rows load a flag image named after userCountry
                // from the image server.
                if (item.userAdmin.equals("Y")) {
                    holder.flagImage.setVisibility(View.GONE);
                } else {
                    holder.flagImage.setVisibility(View.VISIBLE);

                    String flagUrl = AppUtils.getServerUrl(appActivity, "image") + "/files/flag/" + item.userCountry + ".png";
                    Picasso.get().load(flagUrl).into(holder.flagImage);
                }

                // The bound item is stored as the tag of the flag, unread, photo-count and profile
                // views, so code holding only one of those views can get the row's item back.
                holder.flagImage.setTag(item);

                // Sex F uses the woman color and label, and any other value uses the man ones. For
                // sex F and age 25, the text is the woman label, a space, then new_age formatted
                // with 25.
                if (!item.userAge.equals("")) {
                    if (item.userSex.equals("F")) {
                        holder.ageText.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.color_woman_text) + "'>" + getResources().getString(R.string.str_woman) + " " + String.format(getString(R.string.new_age), item.userAge) + "</font>"));
                    } else {
                        holder.ageText.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.color_man_text) + "'>" + getResources().getString(R.string.str_man) + " " + String.format(getString(R.string.new_age), item.userAge) + "</font>"));
                    }
                } else {
                    holder.ageText.setText("");
                }

                holder.wdateText.setText(item.bangUdate);

                holder.friendText.setText(Html.fromHtml(item.userFriend));

                // The unread badge shows only for a positive count; 0 or a negative count hides
                // it. The photo count below follows the same rule.
                if (item.bangNoRead > 0) {
                    holder.noreadText.setText(Integer.toString(item.bangNoRead));
                    holder.noreadText.setVisibility(View.VISIBLE);
                } else {
                    holder.noreadText.setVisibility(View.GONE);
                }

                holder.noreadText.setTag(item);

                int photoCount = item.userPCount;

                if (photoCount > 0) {
                    holder.photoCountText.setText(Integer.toString(photoCount));
                    holder.photoCountText.setVisibility(View.VISIBLE);
                } else {
                    holder.photoCountText.setVisibility(View.GONE);
                }

                holder.photoCountText.setTag(item);

                // The name is bolded and colored by sex the same way as the age line.
                if (item.userSex.equals("F")) {
                    holder.nameText.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.color_woman_text) + "'><b>" + item.userName + "</b></font>"));
                } else {
                    holder.nameText.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.color_man_text) + "'><b>" + item.userName + "</b></font>"));
                }

                Log.d("item.getUserSex:", "---" + item.userSex);
                // Admin rows use who.png. Otherwise the user's own image is used if set, else a
                // default for sex F or M, else who.png. Every branch resizes to 200 by 200,
                // center-crops and applies the same circular border.
                if (item.userAdmin.equals("Y")) {
                    String photoUrl = AppUtils.getServerUrl(appActivity, "image") + "/files/who.png";
                    RequestCreator request = Picasso.get().load(photoUrl);
                    request.resize(200, 200);
                    request.centerCrop();
                    request.transform(new CircleBorderTransform(80, Color.parseColor("#999999")));
                    request.into(holder.profileImage);
                } else {
                    if (!item.userImage.equals("")) {
                        RequestCreator request = Picasso.get().load(item.userImage);
                        request.resize(200, 200);
                        request.centerCrop();
                        request.transform(new CircleBorderTransform(80, Color.parseColor("#999999")));
                        request.into(holder.profileImage);
                        holder.profileImage.setVisibility(View.VISIBLE);
                    } else {
                        if (item.userSex.equals("F")) {
                            String defaultPhotoUrl = AppUtils.getServerUrl(appActivity, "image") + "/files/profile_default3.png";
                            RequestCreator request = Picasso.get().load(defaultPhotoUrl);
                            request.resize(200, 200);
                            request.centerCrop();
                            request.transform(new CircleBorderTransform(80, Color.parseColor("#999999")));
                            request.into(holder.profileImage);
                        } else if (item.userSex.equals("M")) {
                            String defaultPhotoUrl = AppUtils.getServerUrl(appActivity, "image") + "/files/profile_default4.png";
                            RequestCreator request = Picasso.get().load(defaultPhotoUrl);
                            request.resize(200, 200);
                            request.centerCrop();
                            request.transform(new CircleBorderTransform(80, Color.parseColor("#999999")));
                            request.into(holder.profileImage);
                        } else {
                            String photoUrl = AppUtils.getServerUrl(appActivity, "image") + "/files/who.png";
                            RequestCreator request = Picasso.get().load(photoUrl);
                            request.resize(200, 200);
                            request.centerCrop();
                            request.transform(new CircleBorderTransform(80, Color.parseColor("#999999")));
                            request.into(holder.profileImage);
                        }

                    }
                }

                // A listener built with this item's userSno is set on each bind, replacing the one
                // from the row's earlier item.
                holder.profileImage.setOnClickListener(new BangProfileImageClickListener(item.userSno));

                holder.profileImage.setTag(item);

            } catch (Exception e) {
                // Any failure while binding, such as a null field on the item, is logged, and the
                // row is returned partly bound.
                e.printStackTrace();
            }

            return view;
        }

        @Override
        public final void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        /**
         * Caches a row's child views so recycled rows skip findViewById; there is one holder per
         * inflated row, kept as its tag.
         */
        public final class ViewHolder {
            public TextView memoText;
            public TextView wdateText;
            public TextView nameText;
            public TextView noreadText;
            public TextView friendText;

            public TextView ageText;
            public TextView photoCountText;
            public ImageView profileImage;
            public ImageView flagImage;

            public ImageView meAuthImage;
            public ImageView starImage;

            /**
             * adLayout and talkLayout are never visible together: adType decides which one shows.
             */
            public LinearLayout adLayout;

            public LinearLayout talkLayout;
        }
    }
}
