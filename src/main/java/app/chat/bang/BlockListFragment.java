/*
 * Shows the signed-in user's blocked users and lets them unblock one. onCreateView binds an
 * adapter to the shared friends list and calls loadBlockList, which runs BlockListTask. Its
 * background step posts to /chat/block_list.php and stores the JSON in response, and onPostExecute
 * rebuilds friends from user_list and refreshes the adapter. A row's exit button asks for
 * confirmation, UnblockUserTask posts to /chat/block_ex.php, and success calls loadBlockList
 * again. Both tasks share progressDialog and the static hostActivity.
 */
package app.chat.bang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import model.FriendInfo;
import helper.ParamBuilder;
import strings.StringConcat;
import util.AppUtils;
import util.CircleBorderTransform;
import util.LoadingDialog;
import util.ServerApi;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.ProfileTView;
import kr.welnotix.thai.activity.NoOpDialogListener;

public class BlockListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout swipeRefresh;

    /**
     * Reset to 0 by loadBlockList and set to 1 inside BlockListTask, so every request sends page
     * 1.
     */
    public int                 page;
    /**
     * Copied from the server's pageEnd; a value of 1 detaches the scroll listener after a load.
     */
    public int                 pageEnd;
    public boolean             loading = false;
    public ListView            listView;
    public LinearLayout        listLayout;
    public LinearLayout        infoLayout;
    /**
     * Written on the background thread and read in onPostExecute. Null means the request returned
     * nothing, and the list is then left as it was.
     */
    public JSONObject          response = null;
    /**
     * The adapter holds this same instance, so the task clears and refills it in place and then
     * notifies the adapter; assigning a new list here would leave the adapter showing the old one.
     */
    public ArrayList           friends;
    public BlockListAdapter    adapter;
    /**
     * While true, BlockListTask shows the loading dialog. onPostExecute sets it false, so later
     * pull-to-refresh loads show only the swipe spinner.
     */
    public Boolean             firstLoad;
    /**
     * Null whenever no dialog is up. Both tasks test it before showing one and clear it after
     * dismissing, so only one dialog at a time is shown through this field.
     */
    public LoadingDialog progressDialog;
    /**
     * Static and set in onCreateView; the tasks, the adapter and the listeners use it as the
     * context for member data, server calls and intents.
     */
    public static FragmentActivity hostActivity;

    public BlockListFragment() {
        firstLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_friend_list, container, false);

        // Must run before loadBlockList below, because the task's background step reads
        // hostActivity for the member number and uuid.
        hostActivity = getActivity();

        TextView infoText = (TextView)root.findViewById(R.id.txtInfo);
        infoText.setText(R.string.str41);

        listLayout = (LinearLayout)root.findViewById(R.id.lay_list);
        infoLayout = (LinearLayout)root.findViewById(R.id.lay_info);
        listView   = (ListView)root.findViewById(R.id.list);

        swipeRefresh = (SwipeRefreshLayout)root.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);

        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright
        );

        page      = 0;
        friends   = new ArrayList();
        adapter   = new BlockListAdapter(getActivity(), friends);

        listView.setAdapter(adapter);
        // ScrollLoadMoreListener stays attached until a load reports pageEnd 1.
        listView.setOnScrollListener(new ScrollLoadMoreListener(this));

        // Reset so that a recreated view shows the loading dialog again on its first load.
        firstLoad = true;
        loadBlockList();

        return root;
    }

    /**
     * Starts the load only when AppUtils reports a network; otherwise it shows an information
     * dialog and starts no task.
     */
    public final void loadBlockList() {

        this.page = 0;
        if (AppUtils.isNetworkAvailable(getActivity())) {
            new BlockListTask().execute();
        }
        else {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.infor)
                    .setMessage(R.string.internet)
                    .setPositiveButton(R.string.confirm, new NoOpDialogListener())
                    .show();
        }
    }

    @Override
    public void onRefresh() {
        loadBlockList();
    }

    public final class BlockListTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            // Shows the dialog only on the first load and only if none is already up, so a dialog
            // already opened by the unblock task is not stacked with a second one.
            if (progressDialog == null) {
                if (firstLoad == true) {
                    progressDialog = LoadingDialog.showLoading(hostActivity);
                }
            }
        }

        @Override
        protected String doInBackground(String... sendData) {

            page = 1;

            HashMap<String, String> userInfo = new HashMap<>();
            userInfo.put("page", Integer.toString(page));
            userInfo.put("user_sno", AppUtils.getMemberString(hostActivity, "user_sno"));
            userInfo.put("user_uuid", AppUtils.getMemberString(hostActivity, "user_uuid"));
            userInfo.put("user_device", "A");
            userInfo.put("user_set_lang", AppUtils.getDeviceLanguage());

            StringBuilder reqUrl = ParamBuilder.putAndCreateBuilder(userInfo, "user_app_code", "TC1");
            response = ServerApi.postJson(hostActivity, "app1", reqUrl, "/chat/block_list.php", userInfo);

            if (response != null) {

                // A missing or non-numeric key only prints the trace; pageEnd then keeps its
                // previous value.
                try {

                    response.getInt("success");
                    pageEnd = response.getInt("pageEnd");

                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String args) {

            // Cleared after dismissing so the next task's null check can show a fresh dialog.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }

            // A detached fragment has no activity for getString or dialogs, so the method stops
            // here, after the dialog and spinner are already closed.
            if (getActivity() == null) {
                return;
            }

            if (response == null) {
                AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
                return;
            }

            try
            {
                // Cleared before parsing so that each load replaces the list instead of appending
                // to it.
                friends.clear();
                JSONArray ar = response.getJSONArray("user_list");

                for (int i = 0; i < ar.length(); ++i) {

                    JSONObject object = (JSONObject)ar.get(i);
                    FriendInfo f = new FriendInfo();
                    // The value is thrown away, but getString still throws JSONException when the
                    // key is absent. A row lacking user_distance, user_image, user_udate or
                    // user_auth therefore sends the whole parse to the catch block.
                    object.getString("user_distance");
                    f.userSno = object.getString("user_sno");
                    f.userName = object.getString("user_name");
                    f.userSex = object.getString("user_sex");
                    f.userAge = object.getString("user_age");
                    f.userThumb = object.getString("user_thum");
                    object.getString("user_image");
                    object.getString("user_udate");
                    f.userSubject = object.getString("user_subject");
                    object.getString("user_auth");
                    f.userAction = object.getString("user_action");
                    f.userAsset = object.getString("user_asset");
                    // getInt also accepts a numeric string such as "3"; anything else throws and
                    // aborts the parse.
                    f.userPhotoCount = object.getInt("user_pcount");
                    f.userCountry = object.getString("user_country");
                    f.userTop = object.getString("user_top");
                    f.userMeAuth = object.getString("user_me_auth");

                    friends.add(f);
                }

                listLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);

                adapter.notifyDataSetChanged();
                loading = false;

                // Once the server reports the last page, the scroll listener is removed, so
                // ScrollLoadMoreListener no longer receives scroll events.
                if (pageEnd == 1) {
                    listView.setOnScrollListener(null);
                }
            }
            catch (JSONException e) {

                // A missing key or wrong type hides the list and shows the info text set in
                // onCreateView. Entries added before the failure stay in friends.
                e.printStackTrace();

                listLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
            }

            // Set even after a parse failure, but not when the fragment was detached or the
            // response was null, since those paths return earlier.
            firstLoad = false;
        }
    }

    public final class BlockListAdapter extends BaseAdapter {
        public final Activity activity;
        public final List<FriendInfo> friends;

        public BlockListAdapter(FragmentActivity activity, List<FriendInfo> friends) {
            this.activity = activity;
            this.friends  = friends;
        }

        @Override
        public int getCount() {
            return friends.size();
        }

        @Override
        public Object getItem(int position) {
            return friends.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids change when the list is reloaded.
            return position;
        }

        /**
         * Caches the row's child views in the row's tag, so a recycled row skips the findViewById
         * lookups.
         */
        public final class FriendViewHolder {
            public TextView memoText;
            public TextView nameText;
            public ImageView profileImage;
            public ImageView exButton;
            public ImageView chatButton;
            public TextView distanceText;
            public TextView photoCountText;
            public ImageView flagImage;
            public ImageView starImage;
            public ImageView meAuthIcon;
        }

        @SuppressLint({ "SimpleDateFormat",     "InflateParams" })
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view;
            FriendViewHolder holder = null;

            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.row_friend, null);

                holder = new FriendViewHolder();

                holder.memoText       = (TextView)view.findViewById(R.id.txtMemo);
                holder.nameText       = (TextView)view.findViewById(R.id.txtName);
                holder.profileImage   = (ImageView)view.findViewById(R.id.imgProfile);
                holder.exButton       = (ImageView)view.findViewById(R.id.btnEx);
                holder.chatButton     = (ImageView)view.findViewById(R.id.btnChat);
                holder.distanceText   = (TextView)view.findViewById(R.id.txtDistance);
                holder.photoCountText = (TextView)view.findViewById(R.id.txtPhotoCount);
                holder.flagImage      = (ImageView)view.findViewById(R.id.imgFlag);
                holder.starImage      = (ImageView)view.findViewById(R.id.imgStar);
                holder.meAuthIcon     = (ImageView)view.findViewById(R.id.imgMeAuth);

                view.setTag(holder);
            }
            else {
                view = convertView;
                holder = (FriendViewHolder)view.getTag();
            }

            // Blocked users get no chat button. FriendsFragment uses the same row layout and makes
            // the button visible.
            holder.chatButton.setVisibility(View.GONE);

            FriendInfo f = friends.get(position);

            holder.memoText.setText(f.userSubject);

            // Only the exact string "Y" shows the verification icon; any other value, including a
            // lowercase "y", hides it.
            if(f.userMeAuth.equals("Y")){
                holder.meAuthIcon.setVisibility(View.VISIBLE);
            }else{
                holder.meAuthIcon.setVisibility(View.GONE);
            }

            // Only "F" gets the woman color and label; every other value, including an empty one,
            // is drawn as a man. The age goes through the new_age format string.
            if (f.userSex.equals("F")) {
                holder.nameText.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.color_woman) + "'>"+f.userName+"</font>"));
                holder.distanceText.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.color_woman) +"'>" + getResources().getString(R.string.str_woman) + " "+(String.format(getString(R.string.new_age), f.userAge))+"</font>"));
            }
            else {
                holder.nameText.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.color_man_text) + "'>"+f.userName+"</font>"));
                holder.distanceText.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.color_man_text) +"'>" + getResources().getString(R.string.str_man) + " "+(String.format(getString(R.string.new_age), f.userAge))+"</font>"));
            }

            RequestCreator request;

            // An empty thumbnail URL falls back to a default image chosen by sex: profile_default3
            // for "F", profile_default4 for "M", and who.png for anything else. A non-empty URL is
            // loaded as is, whatever the sex.
            if (!f.userThumb.equals("")) {
                if (f.userSex.equals("F")) {
                    request = Picasso.get().load(f.userThumb);
                }
                else {
                    request = Picasso.get().load(f.userThumb);
                }
            }
            else {
                if (f.userSex.equals("F")) {
                    request = Picasso.get().load(AppUtils.getServerUrl(hostActivity, "image") +"/files/profile_default3.png");
                }
                else if (f.userSex.equals("M")) {
                    request = Picasso.get().load(AppUtils.getServerUrl(hostActivity, "image") +"/files/profile_default4.png");
                }
                else {
                    request = Picasso.get().load(AppUtils.getServerUrl(hostActivity, "image") +"/files/who.png");
                }
            }

            // Every branch shares this chain: a 200 by 200 center crop, then CircleBorderTransform
            // with grey #999999, before the image loads into the profile view.
            request.resize(200, 200);
            request.centerCrop();
            request.transform(new CircleBorderTransform(80, Color.parseColor("#999999")));
            request.into(holder.profileImage);

            // the star icon stays hidden whatever the top flag says
            if(f.userTop.equals("Y")){
                holder.starImage.setVisibility(View.GONE);
            }else{
                holder.starImage.setVisibility(View.GONE);
            }

            // The flag image is looked up on the image server by country value, under /files/flag/
            // with a .png suffix.
            String user_flag_url = StringConcat.join(new StringBuilder().append(AppUtils.getServerUrl(hostActivity, "image")).append("/files/flag/"), f.userCountry, ".png");

            Picasso.get().load(user_flag_url).into(holder.flagImage);


            // A count of zero or less hides the badge; a positive count shows the number.
            if (f.userPhotoCount > 0) {
                holder.photoCountText.setText(Integer.toString(f.userPhotoCount));
                holder.photoCountText.setVisibility(View.VISIBLE);
            }
            else {
                holder.photoCountText.setVisibility(View.GONE);
            }

            holder.photoCountText.setTag(f);

            // Fresh listeners on each bind replace those of the row's previous item, so a recycled
            // row always acts on its current FriendInfo.
            holder.profileImage.setOnClickListener(new ProfileClickListener(f));
            holder.exButton.setOnClickListener(new UnblockClickListener(this, f));

            return view;
        }

        /**
         * Opens ProfileTView for the captured friend, passing the user number as view_user.
         */
        public final class ProfileClickListener implements View.OnClickListener {

            public final FriendInfo friend;

            public ProfileClickListener(FriendInfo friend) {
                this.friend = friend;
            }

            @Override
            public void onClick(View v) {

                Intent intViewProfile = new Intent(hostActivity, ProfileTView.class);
                intViewProfile.putExtra("view_user", friend.userSno);
                hostActivity.startActivity(intViewProfile);
            }
        }

        /**
         * Asks for confirmation first; only the positive button reaches the unblock request, and
         * cancel does nothing.
         */
        public final class UnblockClickListener implements View.OnClickListener {

            public final FriendInfo       friend;
            public final BlockListAdapter adapter;

            public UnblockClickListener(BlockListAdapter adapter, FriendInfo friend) {
                this.adapter = adapter;
                this.friend  = friend;
            }

            @Override
            public void onClick(View v) {

                AlertDialog.Builder confirm = new AlertDialog.Builder(getActivity());
                confirm.setTitle(R.string.confirm);
                confirm.setMessage(R.string.block_ex);
                confirm.setPositiveButton(R.string.confirm, new UnblockConfirmListener(this)).setNegativeButton(R.string.cancel, new NoOpDialogListener());
                confirm.show();
            }

            public final class UnblockConfirmListener implements DialogInterface.OnClickListener {
                public final UnblockClickListener owner;

                public UnblockConfirmListener(UnblockClickListener owner) {
                    this.owner = owner;
                }

                /**
                 * The network is checked when the user confirms, not when the row was drawn. The
                 * blocked user's number becomes args[0] of UnblockUserTask.
                 */
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        new UnblockUserTask().execute(this.owner.friend.userSno);
                    }
                    else {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.infor)
                                .setMessage(R.string.internet)
                                .setPositiveButton(R.string.confirm, new NoOpDialogListener())
                                .show();
                    }
                }
            }
        }
    }

    public final class UnblockUserTask extends AsyncTask<String, Void, String> {

        /**
         * These default to 0 and null, so a null or unparsable response goes to the failure dialog
         * in onPostExecute.
         */
        public int       success;
        public String    message;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            // Unlike the list load, this shows the loading dialog regardless of firstLoad.
            if (progressDialog == null) {
                progressDialog = LoadingDialog.showLoading(hostActivity);
            }
        }

        @Override
        protected String doInBackground(String... args) {

            HashMap<String, String> userInfo = new HashMap<>();

            userInfo.put("user_sno", AppUtils.getMemberString(hostActivity, "user_sno"));
            userInfo.put("user_uuid", AppUtils.getMemberString(hostActivity, "user_uuid"));
            // The row's user number is sent as bl_user_sno, alongside the signed-in user's number
            // and uuid.
            StringBuilder reqUrl = ServerApi.putParams(userInfo, "user_set_lang",
                    ParamBuilder.putAndGetLanguage(userInfo, "bl_user_sno", args[0], "user_device", "A"), "user_app_code", "TC1");
            final JSONObject json = ServerApi.postJson(hostActivity, "app1", reqUrl, "/chat/block_ex.php", userInfo);

            if (json != null) {
                try {
                    success = json.getInt("success");
                    message = json.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String json) {

            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }

            if (getActivity() == null) {
                return;
            }

            // Success shows the server message when it is non-empty and then reloads the whole
            // list, which drops the unblocked user. Any other result shows the message in a dialog
            // and leaves the list unchanged.
            if (success == 1) {

                if (!message.equals(""))
                    AppUtils.showMessage(getActivity(), message);

                loadBlockList();
            }
            else {
                new AlertDialog.Builder(hostActivity)
                        .setTitle(R.string.infor)
                        .setMessage(message)
                        .setPositiveButton(R.string.confirm, new NoOpDialogListener())
                        .show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        AppUtils.init(getActivity());
    }
}
