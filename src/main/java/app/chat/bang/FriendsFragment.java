/*
 * Shows the signed-in user's friend list and lets them open a profile, remove a friend or send a
 * message. loadFriends runs FriendListTask, which posts to /chat/friend_list.php and rebuilds the
 * shared friends list for the adapter. Removal goes through FriendRemoveClickListener, then
 * FriendRemoveConfirmListener, then FriendExTask on /chat/friend_ex.php, and success reloads the
 * list. The chat button opens talk_dialog, and TalkSendTask posts to /chat/talk_send77.php; on
 * success it stores save_ment as last_talk, which pre-fills the next dialog.
 */
package app.chat.bang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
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
import android.widget.TextView;

import util.ServerApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import helper.ParamBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import kr.welnotix.thai.R;
import model.FriendInfo;
import util.AppUtils;
import util.CircleBorderTransform;
import util.LoadingDialog;
import kr.welnotix.thai.activity.NoOpDialogListener;

public class FriendsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public ListView friendList;
    public LoadingDialog loadingDialog;
    /**
     * The adapter holds this same object; the tasks clear and refill it in place, then notify the
     * adapter.
     */
    public ArrayList friends;
    public FriendListAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout listLayout, infoLayout;

    public static FragmentActivity hostActivity;
    public boolean loading = false;
    /**
     * page is set to 0 by loadFriends and to 1 by the task, so requests always carry page 1.
     * pageEnd comes from the server, and a value of 1 detaches the scroll listener.
     */
    public int page, pageEnd;
    /**
     * Kept so TalkSendTask can dismiss the open dialog after a successful send; each talk_dialog
     * call replaces it with a new Dialog.
     */
    public Dialog talkDialog;

    /**
     * These are fragment fields, not task fields. TalkSendTask fills them in doInBackground and
     * reads them in onPostExecute, and a key missing from a later reply leaves the previous send's
     * value in place.
     */
    public int talkResult=0;
    public String talkMessage = "", saveMessage="";
    public int userPoint = 0;
    /**
     * Shared by FriendListTask and TalkSendTask, each writing it on its background thread and
     * reading it in onPostExecute; FriendExTask keeps its reply in a local variable instead.
     */
    public JSONObject response = null;
    /**
     * Cleared only after a non-null list response, so a failed first load shows the loading dialog
     * again on the next attempt.
     */
    public Boolean firstLoad=true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = null;

        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_friend_list, container, false);

        // Static and set before loadFriends runs, since the tasks read member data and build
        // requests through it.
        FriendsFragment.hostActivity = getActivity();

        TextView info = rootView.findViewById(R.id.txtInfo);
        info.setText(R.string.str42);

        listLayout = rootView.findViewById(R.id.lay_list);
        infoLayout = rootView.findViewById(R.id.lay_info);

        friendList = rootView.findViewById(R.id.list);
        swipeRefresh = rootView.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright);

        page = 0;
        friends = new ArrayList();
        adapter = new FriendListAdapter(getActivity(), friends);

        friendList.setAdapter(adapter);
        // FriendScrollLoadListener stays attached until a reply reports pageEnd 1.
        friendList.setOnScrollListener(new FriendScrollLoadListener(this));

        firstLoad = true;

        loadFriends();

        return rootView;
    }

    /**
     * Starts FriendListTask only when AppUtils reports a network; otherwise an information dialog
     * appears and nothing is requested.
     */
    public final void loadFriends() {
        page = 0;
        if(AppUtils.isNetworkAvailable(getActivity())) new FriendListTask().execute();
        else new AlertDialog.Builder(getActivity()).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(
                R.string.confirm, new NoOpDialogListener()).show();
    }

    @Override
    public void onRefresh() {
        loadFriends();
    }

    /**
     * Raw AsyncTask run with no arguments; its result travels through the response field rather
     * than through the return value.
     */
    public final class FriendListTask extends AsyncTask {
        @Override
        protected String doInBackground(Object... arg0) {
            page = 1;
            HashMap paramMaps = new HashMap();

            paramMaps.put("page", Integer.toString(page));
            paramMaps.put("user_sno", AppUtils.getMemberString(hostActivity, "user_sno"));
            paramMaps.put("user_uuid", AppUtils.getMemberString(hostActivity, "user_uuid"));
            paramMaps.put("user_device", "A");
            paramMaps.put("user_set_lang", AppUtils.getDeviceLanguage());
            StringBuilder builder = ParamBuilder.putAndCreateBuilder(paramMaps, "user_app_code", "TC1");

            response = ServerApi.postJson(hostActivity, "app1", builder, "/chat/friend_list.php", paramMaps);


            // A JSON error only prints the trace; pageEnd then keeps its old value.
            if(response!=null) {
                try {
                    response.getInt("success");
                    pageEnd = response.getInt("pageEnd");
                } catch(JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Closes the dialog and swipe spinner before the detached check, so neither stays up
            // when the fragment is gone.
            if(loadingDialog!=null) loadingDialog.dismiss();
            if(swipeRefresh!=null) swipeRefresh.setRefreshing(false);

            if(getActivity()==null) return;

            if(response==null) {
                AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
            } else {
                try {
                    // Cleared before parsing, so each reply replaces the rows rather than adding
                    // to them.
                    friends.clear();

                    JSONArray friendsArray = response.getJSONArray("user_list");

                    for(int i=0 ; i<friendsArray.length() ; i++) {
                        JSONObject friendObject = (JSONObject) friendsArray.get(i);

                        FriendInfo friend = new FriendInfo();
                        // The value is discarded, yet getString throws when the key is missing, so
                        // user_distance, user_image, user_udate and user_auth are required in
                        // every row.
                        friendObject.getString("user_distance");
                        friend.userSno = friendObject.getString("user_sno");
                        friend.userName = friendObject.getString("user_name");
                        friend.userSex = friendObject.getString("user_sex");
                        friend.userAge = friendObject.getString("user_age");
                        friend.userThumb = friendObject.getString("user_thum");
                        friendObject.getString("user_image");
                        friendObject.getString("user_udate");
                        friend.userSubject = friendObject.getString("user_subject");
                        friendObject.getString("user_auth");
                        friend.userAction = friendObject.getString("user_action");
                        friend.userAsset = friendObject.getString("user_asset");
                        // getInt accepts a number or a numeric string; anything else ends the
                        // parse.
                        friend.userPhotoCount = friendObject.getInt("user_pcount");
                        friend.userCountry = friendObject.getString("user_country");
                        friend.userTop = friendObject.getString("user_top");
                        friend.userMeAuth = friendObject.getString("user_me_auth");
                        friends.add(friend);
                    }
                    listLayout.setVisibility(View.VISIBLE);
                    infoLayout.setVisibility(View.GONE);

                    adapter.notifyDataSetChanged();
                    loading = false;
                    // Removes the scroll listener once the server marks the last page.
                    if(pageEnd==1) friendList.setOnScrollListener(null);
                } catch(JSONException e) {
                    // A bad row hides the list and shows the info layout; rows added before it
                    // remain in friends.
                    e.printStackTrace();
                    listLayout.setVisibility(View.GONE);
                    infoLayout.setVisibility(View.VISIBLE);
                }
                firstLoad = false;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(loadingDialog==null){
                if(firstLoad)
                    loadingDialog = LoadingDialog.showLoading(hostActivity);
            }
        }
    }

    /**
     * Row adapter for the friend list. Unlike the block list's adapter, it shows the chat button
     * and wires removal to FriendRemoveClickListener.
     */
    public final class FriendListAdapter extends BaseAdapter {
        /**
         * Read by FriendRemoveClickListener and FriendRemoveConfirmListener to reach this
         * fragment's activity and to start FriendExTask.
         */
        public final FriendsFragment fragment = FriendsFragment.this;

        public final Activity activity;
        public final List<FriendInfo> friends;

        public FriendListAdapter(FragmentActivity activity, List<FriendInfo> friends) {
            this.activity = activity;
            this.friends = friends;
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
            // The position serves as the id, so ids are not stable across reloads.
            return position;
        }

        @SuppressLint({"SimpleDateFormat", "InflateParams"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            FriendViewHolder holder;

            // Only a new row is inflated and given a FriendViewHolder in its tag; a recycled row
            // reuses the cached views.
            if (convertView == null) {
                convertView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_friend, null);

                holder = new FriendViewHolder();
                holder.memo = convertView.findViewById(R.id.txtMemo);
                holder.name = convertView.findViewById(R.id.txtName);
                holder.profileImage = convertView.findViewById(R.id.imgProfile);
                holder.exButton = convertView.findViewById(R.id.btnEx);
                holder.chatButton = convertView.findViewById(R.id.btnChat);
                holder.distance = convertView.findViewById(R.id.txtDistance);
                holder.photoCount = convertView.findViewById(R.id.txtPhotoCount);
                holder.flagImage = convertView.findViewById(R.id.imgFlag);
                holder.starImage = convertView.findViewById(R.id.imgStar);
                holder.meAuthIcon = convertView.findViewById(R.id.imgMeAuth);

                convertView.setTag(holder);
            } else {
                holder = (FriendViewHolder)convertView.getTag();
            }

            holder.chatButton.setVisibility(View.VISIBLE);

            final FriendInfo friend = friends.get(position);

            holder.memo.setText(friend.userSubject);

            // Only the exact value "Y" shows the verification icon.
            if(friend.userMeAuth.equals("Y")) holder.meAuthIcon.setVisibility(View.VISIBLE);
            else holder.meAuthIcon.setVisibility(View.GONE);

            // "F" selects the woman color and label; any other value is drawn with the man color.
            // The age is inserted through the new_age format.
            if(friend.userSex.equals("F")) {
                holder.name.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.color_woman) + "'>" + friend.userName + "</font>"));
                holder.distance.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.color_woman) + "'>" + getResources().getString(R.string.str_woman) + " " + String.format(getString(R.string.new_age), friend.userAge) + "</font>"));
            } else {
                holder.name.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.color_man_text) + "'>" + friend.userName + "</font>"));
                holder.distance.setText(Html.fromHtml("<font color='" + getResources().getColor(R.color.color_man_text) + "'>" + getResources().getString(R.string.str_man) + " " + String.format(getString(R.string.new_age), friend.userAge) + "</font>"));
            }

            // 프로필 이미지
            RequestCreator imageRequest;
            // With a thumbnail URL the image loads as is. An empty one picks profile_default3 for
            // "F", profile_default4 for "M" and who.png otherwise. Each branch applies the same
            // 200 by 200 crop and grey circle border.
            if(!friend.userThumb.equals("")) {
                if(friend.userSex.equals("F")) {
                    imageRequest = Picasso.get().load(friend.userThumb);
                    imageRequest.resize(200, 200);
                    imageRequest.centerCrop();
                    imageRequest.transform(new CircleBorderTransform(80, Color.parseColor("#999999")));
                } else {
                    imageRequest = Picasso.get().load(friend.userThumb);
                    imageRequest.resize(200, 200);
                    imageRequest.centerCrop();
                    imageRequest.transform(new CircleBorderTransform(80, Color.parseColor("#999999")));
                }
            } else {
                if(friend.userSex.equals("F")) {
                    imageRequest = Picasso.get().load(AppUtils.getServerUrl(hostActivity, "image") + "/files/profile_default3.png");
                    imageRequest.resize(200, 200);
                    imageRequest.centerCrop();
                    imageRequest.transform(new CircleBorderTransform(80, Color.parseColor("#999999")));
                } else if(friend.userSex.equals("M")) {
                    imageRequest = Picasso.get().load(AppUtils.getServerUrl(hostActivity, "image") + "/files/profile_default4.png");
                    imageRequest.resize(200, 200);
                    imageRequest.centerCrop();
                    imageRequest.transform(new CircleBorderTransform(80, Color.parseColor("#999999")));
                } else {
                    imageRequest = Picasso.get().load(AppUtils.getServerUrl(hostActivity, "image") + "/files/who.png");
                    imageRequest.resize(200, 200);
                    imageRequest.centerCrop();
                    imageRequest.transform(new CircleBorderTransform(80, Color.parseColor("#999999")));
                }
            }
            imageRequest.into(holder.profileImage);


            // 별
            if(friend.userTop.equals("Y")) {
                // Both branches hide the star, so userTop has no visible effect on this row.
                holder.starImage.setVisibility(View.GONE);
            } else {
                holder.starImage.setVisibility(View.GONE);
            }

            // 국가
            String countryName = friend.userCountry;
            // For a country value "KR", this yields the image server URL followed by
            // /files/flag/KR.png.
            String countryPath = AppUtils.getServerUrl(hostActivity, "image") + "/files/flag/" + countryName + ".png";
            Picasso.get().load(countryPath).into(holder.flagImage);

            // Zero or fewer photos hides the badge.
            if(friend.userPhotoCount>0) {
                holder.photoCount.setVisibility(View.VISIBLE);
                holder.photoCount.setText(Integer.toString(friend.userPhotoCount));
            } else {
                holder.photoCount.setVisibility(View.GONE);
            }
            holder.photoCount.setTag(friend);

            // New listeners on every bind, so a recycled row acts on its current friend, not the
            // one it showed before.
            holder.profileImage.setOnClickListener(new ProfileClickListener(friend));

            holder.exButton.setOnClickListener(new FriendRemoveClickListener(this, friend));

            // The chat icon follows sex: chat1_normal for "F", chat2_normal for everything else.
            if(friend.userSex.equals("F"))
                holder.chatButton.setImageResource(R.drawable.chat1_normal);
            else
                holder.chatButton.setImageResource(R.drawable.chat2_normal);

            holder.chatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A friend whose number equals the stored user_sno is the user themself; that
                    // case only shows a notice and opens no dialog.
                    if(AppUtils.getMemberString(hostActivity, "user_sno").equals(friend.userSno)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.infor);
                        builder.setMessage("본인에게는 쪽지를 발송할 수 없습니다.");
                        builder.setPositiveButton(R.string.confirm, new NoOpDialogListener());
                        builder.show();
                    } else {
                        String htmlText;
                        // The header uses color_woman_text here rather than the row's color_woman,
                        // and it ends with a space after the closing font tag.
                        if(friend.userSex.equals("F")) {
                            htmlText = "<font color='" + getResources().getColor(R.color.color_woman_text) + "'>" + friend.userName + " " + getResources().getString(R.string.str_woman) + " " + String.format(FriendsFragment.this.getString(R.string.new_age), friend.userAge) + "</font> ";
                        } else {
                            htmlText = "<font color='" + getResources().getColor(R.color.color_man_text) + "'>" + friend.userName + " " + getResources().getString(R.string.str_man) + " " + String.format(FriendsFragment.this.getString(R.string.new_age), friend.userAge) + "</font> ";
                        }

                        // The recipient number goes to the send button's listener; msgAuth only
                        // toggles the verification icon.
                        FriendsFragment.this.talk_dialog(FriendsFragment.this, htmlText, friend.userSno, friend.userMeAuth);
                    }
                }
            });

            holder.chatButton.setTag(friend);

            return convertView;
        }

        public final class FriendViewHolder {
            public TextView memo, name, distance, photoCount;
            public ImageView starImage, profileImage, exButton, chatButton, flagImage, meAuthIcon;
        }

        // The fragment that owns this adapter
        final FriendsFragment getFragment() {
            return FriendsFragment.this;
        }
    }

    /**
     * Builds a fresh talk dialog on each call, holding the header HTML, a verification icon when
     * msgAuth is "Y", and the last saved message from the chat_talk preferences. Its buttons are
     * wired to DismissDialogClickListener and to PostMessageClickListener with the edit field and
     * recipient. The dialog is stored in talkDialog so TalkSendTask can close it.
     */
    private void talk_dialog(final FriendsFragment fragment, String v_msg, final String touser, String msgAuth) {
        LinearLayout com_dia = (LinearLayout) View.inflate(hostActivity, R.layout.custom_dialog_talk, null);
        final EditText edt_message = com_dia.findViewById(R.id.edtMessage);
        TextView tv_message = com_dia.findViewById(R.id.tv_content);
        TextView txtPoint = com_dia.findViewById(R.id.txtPoint);
        Button bt_left = com_dia.findViewById(R.id.bt_left);
        Button bt_right = com_dia.findViewById(R.id.bt_right);
        ImageView authIcon = com_dia.findViewById(R.id.icon_auth);
        if(msgAuth.equals("Y")) authIcon.setVisibility(View.VISIBLE);
        else authIcon.setVisibility(View.GONE);

        bt_left.setOnClickListener(new DismissDialogClickListener(fragment));
        bt_right.setOnClickListener(new PostMessageClickListener(fragment, edt_message, touser));

        tv_message.setText(Html.fromHtml(v_msg));

        new DecimalFormat("#,###,###").format(AppUtils.getMemberInt(hostActivity, "user_point"));

        txtPoint.setText(Html.fromHtml(""));

        SharedPreferences prefs_talk = hostActivity.getSharedPreferences("chat_talk", Context.MODE_PRIVATE);
        // Pre-fills with last_talk, which TalkSendTask writes only after a successful send; the
        // default is empty.
        edt_message.setText(prefs_talk.getString("last_talk", ""));

        talkDialog = new Dialog(hostActivity);
        talkDialog.setCancelable(true);
        // requestWindowFeature must come before setContentView, or Android throws once content has
        // been added.
        talkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ParamBuilder.setWindowBackground(Color.TRANSPARENT, talkDialog.getWindow());
        talkDialog.setContentView(com_dia);
        talkDialog.show();
    }

    /**
     * Expects execute(toUserSno, message) with both as Strings. The casts below throw
     * ClassCastException otherwise, and a missing second argument throws
     * ArrayIndexOutOfBoundsException.
     */
    public final class TalkSendTask extends AsyncTask {
        public final FriendsFragment fragment = FriendsFragment.this;
        @Override
        protected String doInBackground(Object... arg0) {
            String toUserSno = (String)arg0[0];
            String message = (String)arg0[1];

            HashMap paramMaps = new HashMap();

            paramMaps.put("from_user_sno", AppUtils.getMemberString(hostActivity, "user_sno"));
            paramMaps.put("user_uuid", AppUtils.getMemberString(hostActivity, "user_uuid"));
            paramMaps.put("to_user_sno", toUserSno);

            // The text is sent as to_message, with the signed-in user as from_user_sno and the
            // friend as to_user_sno.
            StringBuilder builder = ServerApi.putParams(paramMaps, "user_set_lang",
                    ParamBuilder.putAndGetLanguage(paramMaps, "to_message", message, "user_device", "A"), "user_app_code", "TC1");

            response = ServerApi.postJson(hostActivity, "app1", builder, "/chat/talk_send77.php", paramMaps);


            if(response!=null) {
                try {
                    // Parsing stops at the first missing key, so the later fields keep the
                    // previous send's values.
                    talkResult = response.getInt("success");
                    talkMessage = response.getString("message");
                    saveMessage = response.getString("save_ment");
                    userPoint = response.getInt("user_point");
                } catch(JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            if(loadingDialog!=null) loadingDialog.dismiss();
            if(swipeRefresh!=null) swipeRefresh.setRefreshing(false);

            if(getActivity()==null) return;

            if(response==null) {
                AppUtils.showMessage(getActivity(), getString(R.string.internet_nogood));
            } else {
                // Result 1 stores save_ment as last_talk, saves user_point from the reply, closes
                // the talk dialog and shows the server message. Results 2 and 7 show the HTML
                // message with a confirm button handled by StartTicketActivityListener. Any other
                // code shows the plain message and leaves the talk dialog open.
                if(talkResult==1) {
                    SharedPreferences prefs_talk = getActivity().getSharedPreferences("chat_talk", Context.MODE_PRIVATE);
                    SharedPreferences.Editor ed = prefs_talk.edit();
                    ed.putString("last_talk", saveMessage);
                    // commit writes synchronously, so the saved text is in place before the next
                    // talk_dialog reads it.
                    ed.commit();

                    AppUtils.saveMemberInt(userPoint, hostActivity, "user_point");

                    if(talkDialog!=null) talkDialog.dismiss();

                    AppUtils.showMessage(getActivity(), talkMessage);
                } else if(talkResult==2) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.infor);
                    builder.setMessage(Html.fromHtml(talkMessage));
                    builder.setPositiveButton(R.string.confirm, new StartTicketActivityListener(this));
                    builder.show();
                } else if(talkResult==7) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.infor);
                    builder.setMessage(Html.fromHtml(talkMessage));
                    builder.setPositiveButton(R.string.confirm, new StartTicketActivityListener(this));
                    builder.show();
                } else {
                    new AlertDialog.Builder(hostActivity).setTitle(R.string.infor).setMessage(talkMessage).setPositiveButton(
                            R.string.confirm, new NoOpDialogListener()).show();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows a new loading dialog on every send, without the null check the other two tasks
            // make.
            loadingDialog = LoadingDialog.showLoading(hostActivity);
        }
    }

    /**
     * Removes one friend. success and message live on the task instance, so each run starts at 0
     * and null, and a failed request lands in the failure dialog.
     */
    public final class FriendExTask extends AsyncTask {
        public int success;
        public String message;

        @Override
        protected String doInBackground(Object... arg0) {
            String userSno = (String)arg0[0];
            HashMap paramMaps = new HashMap();

            paramMaps.put("user_sno", AppUtils.getMemberString(hostActivity, "user_sno"));
            paramMaps.put("user_uuid", AppUtils.getMemberString(hostActivity, "user_uuid"));

            // The friend's number is sent as bl_user_sno, the same key the block list's unblock
            // request uses.
            StringBuilder builder = ServerApi.putParams(paramMaps, "user_set_lang",
                    ParamBuilder.putAndGetLanguage(paramMaps, "bl_user_sno", userSno, "user_device", "A"), "user_app_code", "TC1");

            // A local variable, so this reply never touches the response field read by the list
            // task.
            JSONObject response = ServerApi.postJson(hostActivity, "app1", builder, "/chat/friend_ex.php", paramMaps);


            if(response!=null) {
                try {
                    success = response.getInt("success");
                    message = response.getString("message");
                } catch(JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            if(loadingDialog!=null) {
                loadingDialog.dismiss();
                // Nulled after dismissing so the next task that checks it can show a new dialog.
                loadingDialog = null;
            }
            if(swipeRefresh!=null) swipeRefresh.setRefreshing(false);

            if(getActivity()==null) return;

            // Success shows a non-empty message and reloads the list, which drops the removed
            // friend. Otherwise the message appears in a dialog and the list is unchanged.
            if(success==1) {
                if(!message.equals("")) AppUtils.showMessage(getActivity(), message);
                loadFriends();
            } else {
                new AlertDialog.Builder(hostActivity).setTitle(R.string.infor).setMessage(message).setPositiveButton(
                        R.string.confirm, new NoOpDialogListener()).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(loadingDialog==null) loadingDialog = LoadingDialog.showLoading(hostActivity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.init(getActivity());
    }
}
