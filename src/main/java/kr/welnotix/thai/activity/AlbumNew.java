/*
 * Shows the signed-in member's photo album in one or two swipe-to-refresh grids, and lets the
 * member upload, delete, reveal or hide photos and pick a main photo through background HTTP
 * tasks. loadAlbums builds fresh adapters and starts LoadAlbumTask, which fills the item lists
 * from the server's JSON. An add tile opens showPhotoChooser, and the picked image comes back in
 * onActivityResult, which rotates it and starts UploadPhotoTask. Each task writes its outcome into
 * shared fields such as response, resultCode and message, which its onPostExecute reads on the UI
 * thread. Any task that succeeds calls loadAlbums again, so the grids show the server's state.
 */
package kr.welnotix.thai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import helper.ParamBuilder;
import kr.welnotix.thai.R;
import model.AlbumItem;
import app.ui.AlbumChooserListener;
import app.ui.BaseActivity;
import util.AppUtils;
import jp.wasabeef.picasso.transformations.BlurTransformation;
import util.FileUtils;
import util.ImagePicker;
import util.JsonHttp;
import util.LoadingDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Second grid, auth grid and auth refresh view exist only when the stored user_sex is "F", so
 * every use of authGrid, authItems, authAdapter or authRefresh is guarded by that same check.
 */
public class AlbumNew extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Requested in onCreate with request code 122; filled by the static initializer at the bottom
     * of the class.
     */
    public static final String[] permissions;
    /**
     * Set in onCreate and used as the Context for dialogs, preferences and server URLs, including
     * from the background tasks; it points at the most recently created activity.
     */
    public static AlbumNew instance;
    /**
     * Spinner shown only during UploadPhotoTask; onDestroy dismisses it so it does not outlive the
     * activity.
     */
    public ProgressDialog uploadDialog;
    /**
     * Shared loading dialog; each of the other three tasks overwrites it in onPreExecute and
     * dismisses it in onPostExecute.
     */
    public LoadingDialog loadingDialog;
    /**
     * authGrid stays null unless user_sex is "F".
     */
    public GridView openGrid, authGrid;
    /**
     * Raw lists hold AlbumItem objects; loadAlbums replaces them, and the adapters read them as
     * List<AlbumItem>.
     */
    public ArrayList openItems;
    public ArrayList authItems;
    public OpenPhotoAdapter openAdapter;
    public AuthPhotoAdapter authAdapter;

    public SwipeRefreshLayout openRefresh;
    public SwipeRefreshLayout authRefresh;

    public TextView countView;
    /**
     * The "success" integer from the latest delete or change request; on a JSONException it keeps
     * whatever the previous task stored.
     */
    public int resultCode;
    /**
     * Server "message" text from the latest delete or change request, shown in a toast or dialog.
     */
    public String message = "";
    public Bitmap selectedBitmap;
    /**
     * Parsed reply of the latest JSON request, written on the background thread and read in
     * onPostExecute; null means the request gave no parsed reply.
     */
    public JSONObject response = null;
    /**
     * Copied from the list reply's set_first flag; while it is false, onBackPressed keeps the user
     * on this screen.
     */
    public Boolean firstSet = true;

    /**
     * Taken from the btnAdd value of the tapped add tile and sent as p_hide with the next upload.
     */
    public String pHide = "";
    /**
     * "N" for the open album, "Y" for the auth album; set by showPhotoChooser and sent as
     * me_auth_photo with the upload.
     */
    public String authPhoto = "N";

    public void onPickImage(View view) {
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 122 is the code passed to requestPermissions in onCreate, so only that request is
        // matched here.
        if (requestCode == 122) {
            for (int i = 0; i < permissions.length; i++) {
                int grantResult = grantResults[i];
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        // firstSet is false until a list reply reports set_first true, so back only shows the
        // album_info dialog and does not leave.
        if (!this.firstSet) {
            new AlertDialog.Builder(instance).setTitle(R.string.infor).setMessage(R.string.album_info).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
        } else {
            // Before leaving, the profile edit screen reloads its profile if it is active, so it
            // picks up main-photo changes made here.
            if (ProfileTEdit.isActive) {
                ProfileTEdit.instance.loadProfile();
            }
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must be set before anything below, since the click handlers, AppUtils calls and tasks
        // reach the activity through this static field.
        instance = this;
        String userSex = AppUtils.getMemberString(instance, "user_sex");
        // The "F" layout holds the extra auth grid and refresh container that are looked up below.
        setContentView(userSex.equals("F") ? R.layout.album_new_f : R.layout.album_new);
        // Asks for camera and storage access on every creation; the result comes back under code
        // 122.
        requestPermissions(permissions, 122);
        ((TextView) findViewById(R.id.txt_page_title)).setText(getString(R.string.photo_album));
        ((RelativeLayout) findViewById(R.id.lay_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlbumNew.this.onBackPressed();
            }
        });
        // AppUtils is initialised with this activity before the first network call that loadAlbums
        // makes.
        AppUtils.init(instance);
        TextView textView = (TextView) findViewById(R.id.txtInfo);
        textView.setText(Html.fromHtml(getString(R.string.album_info2)));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String url;
                // The notice board is picked by device language: ko and th get their own tables,
                // and any other language falls back to the English one.
                if (AppUtils.getDeviceLanguage().equals("ko")) {
                    url = AppUtils.getServerUrl(AlbumNew.instance, "app2") + "/chat/web_g5_one.php?bo_table=notice&wr_id=16";
                } else if (AppUtils.getDeviceLanguage().equals("th")) {
                    url = AppUtils.getServerUrl(AlbumNew.instance, "app2") + "/chat/web_g5_one.php?bo_table=notice_th&wr_id=16";
                } else {
                    url = AppUtils.getServerUrl(AlbumNew.instance, "app2") + "/chat/web_g5_one.php?bo_table=notice_en&wr_id=16";
                }
                Intent intent = new Intent(AlbumNew.instance, WebTContents.class);
                intent.putExtra("goTitle", AlbumNew.this.getString(R.string.talk_permit_info));
                intent.putExtra("goUrl", url);
                AlbumNew.this.startActivity(intent);
            }
        });
        ScrollView scrollView = (ScrollView) findViewById(R.id.layScroll);
        openGrid = (GridView) findViewById(R.id.list1);
        // Only the "F" layout has list1_auth; for other members authGrid stays null.
        if (AppUtils.getMemberString(instance, "user_sex").equals("F")) {
            authGrid = (GridView) findViewById(R.id.list1_auth);
        }
        countView = (TextView) findViewById(R.id.txtCount1);
        LinearLayout openLayout = (LinearLayout) findViewById(R.id.layOpen);
        LinearLayout profileLayout = (LinearLayout) findViewById(R.id.layProfile);
        openRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // Both refresh containers share this listener, so pulling either one reloads both grids.
        openRefresh.setOnRefreshListener(this);
        openRefresh.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright);
        if (AppUtils.getMemberString(instance, "user_sex").equals("F")) {
            authRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container_auth);
            authRefresh.setOnRefreshListener(this);
            authRefresh.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright);
        }
        // Starts the first load right after setup, once the grids and refresh views are looked up.
        loadAlbums();
    }

    /**
     * New lists and adapters on every call make a reload replace the grid contents instead of
     * adding to them; LoadAlbumTask then fills the new lists.
     */
    public final void loadAlbums() {
        openItems = new ArrayList();
        openAdapter = new OpenPhotoAdapter(this, openItems);
        openGrid.setAdapter(openAdapter);
        if (AppUtils.getMemberString(instance, "user_sex").equals("F")) {
            authItems = new ArrayList();
            authAdapter = new AuthPhotoAdapter(this, authItems);
            authGrid.setAdapter(authAdapter);
        }
        // The task starts only when a network is available; otherwise an info dialog appears and
        // the grids stay empty.
        if (AppUtils.isNetworkAvailable(this)) {
            new LoadAlbumTask().execute(new String[0]);
        } else {
            new AlertDialog.Builder(instance).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
        }
    }

    /**
     * A pull on either container runs the same full reload.
     */
    @Override
    public final void onRefresh() {
        loadAlbums();
    }

    @Override
    public final void onDestroy() {
        // The null check covers destroys that happen when no upload ever ran.
        if (uploadDialog != null) {
            uploadDialog.dismiss();
            uploadDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int result, Intent data) {
        // Result code 23 is the image pick; other codes go to the superclass.
        if (requestCode == 23) {
            Log.d("ImagePicker", "getImageFromResult, resultCode: " + result);
            File file = FileUtils.getCameraFile(this);
            Uri uri = null;
            Bitmap bitmap = null;
            if (result == Activity.RESULT_OK) {
                int rotation = 0;
                // No returned uri (or our own file uri) means the picture came from the camera
                boolean isCamera = false;
                // The camera check compares the returned URI against the URI of the camera file,
                // built with FileProvider on N and newer and as a plain file URI before that, so
                // it must match how the file was shared.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (data == null) {
                        isCamera = true;
                    } else if (data.getData() == null) {
                        isCamera = true;
                    } else if (data.getData().equals(FileProvider.getUriForFile(this, "kr.welnotix.thai.fileprovider", file))) {
                        isCamera = true;
                    }
                } else if (data == null) {
                    isCamera = true;
                } else if (data.getData() == null) {
                    isCamera = true;
                } else if (data.getData().equals(Uri.fromFile(file))) {
                    isCamera = true;
                }
                // Camera shots are read back from the app's own camera file; gallery picks use the
                // URI the picker returned.
                if (isCamera) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(this, "kr.welnotix.thai.fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                } else {
                    uri = data.getData();
                }
                Log.d("ImagePicker", "selectedImage: " + uri);
                // The bitmap is decoded first and then rotated by the angle ImagePicker reports,
                // which may depend on whether the source was the camera.
                bitmap = ImagePicker.decodeBitmap(this, uri);
                rotation = ImagePicker.getRotation(this, uri, isCamera);
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    // For example, a rotation of 90 redraws the full bitmap turned by 90 degrees
                    // through the matrix, with filtering on, and the rotated copy replaces the
                    // original.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            }
            // Any result other than RESULT_OK leaves bitmap null, so no upload starts.
            selectedBitmap = bitmap;
            // The upload task reads selectedBitmap from this field rather than from task
            // arguments.
            if (selectedBitmap != null) {
                if (AppUtils.isNetworkAvailable(this)) {
                    new UploadPhotoTask().execute(new String[0]);
                } else {
                    new AlertDialog.Builder(this).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
                }
            }
        } else {
            super.onActivityResult(requestCode, result, data);
        }
    }

    /**
     * Deletes one photo by its serial passed as args[0] and reloads the album on success; the
     * caller supplies the serial.
     */
    public final class DeletePhotoTask extends AsyncTask {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Stored on the activity so onPostExecute can dismiss the same dialog.
            AlbumNew.this.loadingDialog = LoadingDialog.showLoading(instance);
        }

        @Override
        public final void onPostExecute(Object result) {
            if (AlbumNew.this.loadingDialog != null) {
                AlbumNew.this.loadingDialog.dismiss();
            }
            // A null response means the request failed; success code 1 reloads the grids; any
            // other code shows the server's message in a dialog.
            if (AlbumNew.this.response == null) {
                AppUtils.showMessage(AlbumNew.this, AlbumNew.this.getString(R.string.internet_nogood));
            } else if (AlbumNew.this.resultCode == 1) {
                AlbumNew.this.loadAlbums();
            } else {
                new AlertDialog.Builder(AlbumNew.instance).setTitle(R.string.infor).setMessage(AlbumNew.this.message).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
            }
        }

        @Override
        public final Object doInBackground(Object[] args) {
            // The first argument must be a String photo serial, or the cast fails.
            String sno = (String) args[0];
            HashMap params;
            (params = new HashMap()).put("p_sno", sno);
            params.put("user_sno", AppUtils.getMemberString(AlbumNew.instance, "user_sno"));
            params.put("user_uuid", AppUtils.getMemberString(AlbumNew.instance, "user_uuid"));
            params.put("user_device", "A");
            params.put("user_set_lang", AppUtils.getDeviceLanguage());
            // putAndCreateBuilder is called with the params map and the user_app_code pair; the
            // builder it returns gets the app1 server base and the delete script appended to form
            // the URL.
            String url = ParamBuilder.putAndCreateBuilder(params, "user_app_code", "TC1").append(AppUtils.getServerUrl(AlbumNew.instance, "app1")).append("/chat/photo_delete2.php").toString();
            AlbumNew.this.response = JsonHttp.postJson(url, params);
            if (AlbumNew.this.response != null) {
                try {
                    // If either key is missing, the JSONException is only printed, and resultCode
                    // or message can keep an earlier task's value.
                    AlbumNew.this.resultCode = AlbumNew.this.response.getInt("success");
                    AlbumNew.this.message = AlbumNew.this.response.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Changes one photo's state from three String arguments, mode, serial and current hide flag,
     * then shows the message and reloads on success.
     */
    public final class ChangePhotoTask extends AsyncTask {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            AlbumNew.this.loadingDialog = LoadingDialog.showLoading(instance);
        }

        @Override
        public final void onPostExecute(Object result) {
            if (AlbumNew.this.loadingDialog != null) {
                AlbumNew.this.loadingDialog.dismiss();
            }
            if (AlbumNew.this.response == null) {
                AppUtils.showMessage(AlbumNew.this, AlbumNew.this.getString(R.string.internet_nogood));
            } else if (AlbumNew.this.resultCode == 1) {
                AppUtils.showMessage(AlbumNew.this, AlbumNew.this.message);
                AlbumNew.this.loadAlbums();
            } else {
                new AlertDialog.Builder(AlbumNew.instance).setTitle(R.string.infor).setMessage(AlbumNew.this.message).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
            }
        }

        @Override
        public final Object doInBackground(Object[] args) {
            // The open-button handlers pass {"open", sno, hide}; each argument must be a String.
            String mode = (String) args[0];
            String sno = (String) args[1];
            String hide = (String) args[2];
            HashMap params;
            (params = new HashMap()).put("p_mode", mode);
            params.put("p_sno", sno);
            params.put("p_hide", hide);
            params.put("user_sno", AppUtils.getMemberString(AlbumNew.instance, "user_sno"));
            params.put("user_uuid", AppUtils.getMemberString(AlbumNew.instance, "user_uuid"));
            params.put("user_device", "A");
            params.put("user_set_lang", AppUtils.getDeviceLanguage());
            // This request sends the app code under "user_app", not "user_app_code" as in the
            // other requests.
            String url = ParamBuilder.putAndCreateBuilder(params, "user_app", "TC1").append(AppUtils.getServerUrl(AlbumNew.instance, "app1")).append("/chat/photo_change2.php").toString();
            AlbumNew.this.response = JsonHttp.postJson(url, params);
            if (AlbumNew.this.response != null) {
                try {
                    AlbumNew.this.resultCode = AlbumNew.this.response.getInt("success");
                    AlbumNew.this.message = AlbumNew.this.response.getString("message");
                    // These values are read and thrown away; a missing key only raises a printed
                    // JSONException after resultCode and message are already stored.
                    AlbumNew.this.response.getString("sno");
                    AlbumNew.this.response.getString("first");
                    AlbumNew.this.response.getString("hide");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Fetches both photo lists and the open count in one request and fills the lists that
     * loadAlbums just created.
     */
    public final class LoadAlbumTask extends AsyncTask {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            AlbumNew.this.loadingDialog = LoadingDialog.showLoading(instance);
        }

        @Override
        public final void onPostExecute(Object result) {
            if (AlbumNew.this.loadingDialog != null) {
                AlbumNew.this.loadingDialog.dismiss();
            }
            // Both spinners stop before the reply is checked, so a failed load does not leave them
            // spinning.
            AlbumNew.this.openRefresh.setRefreshing(false);
            if (AppUtils.getMemberString(AlbumNew.instance, "user_sex").equals("F")) {
                AlbumNew.this.authRefresh.setRefreshing(false);
            }
            if (AlbumNew.this.response == null) {
                AppUtils.showMessage(AlbumNew.this, AlbumNew.this.getString(R.string.internet_nogood));
            } else {
                try {
                    AlbumNew.this.countView.setText(AlbumNew.this.response.getString("open_count"));
                    // A missing set_first or count key throws JSONException here and abandons the
                    // whole parse, so neither grid gets items.
                    AlbumNew.this.firstSet = Boolean.valueOf(AlbumNew.this.response.getBoolean("set_first"));
                    JSONArray openList = AlbumNew.this.response.getJSONArray("open_list");
                    JSONArray authList = AlbumNew.this.response.getJSONArray("auth_list");
                    String userSex = AppUtils.getMemberString(AlbumNew.instance, "user_sex");
                    // For non-"F" members an empty open list ends here; the lists are already
                    // empty, so no notify is needed.
                    if (openList.length() == 0 && !userSex.equals("F")) return;

                    int i;
                    for (i = 0; i < openList.length(); ++i) {
                        JSONObject object = (JSONObject) openList.get(i);
                        AlbumItem item = new AlbumItem();
                        item.sno = object.getString("p_sno");
                        item.ok = object.getString("p_ok");
                        item.view = object.getString("p_view");
                        item.thumb = object.getString("p_thum");
                        item.image = object.getString("p_image");
                        // p_wdate and p_only are read only as a presence check; a missing key
                        // throws and stops the loop, leaving earlier items in the list without a
                        // notify.
                        object.getString("p_wdate");
                        object.getString("p_only");
                        item.first = object.getString("p_first");
                        item.hide = object.getString("p_hide");
                        item.btnAdd = object.getString("p_btn_add");
                        AlbumNew.this.openItems.add(item);
                    }
                    // The open grid is refreshed before the auth list is parsed, so a failure in
                    // auth_list still leaves the open photos shown.
                    AlbumNew.this.openAdapter.notifyDataSetChanged();
                    // auth_list must still exist for every member, since getJSONArray above throws
                    // without it, but only "F" members get its items.
                    if (!userSex.equals("F")) return;
                    for (i = 0; i < authList.length(); i++) {
                        JSONObject object = (JSONObject) authList.get(i);
                        AlbumItem item = new AlbumItem();
                        item.sno = object.getString("p_sno");
                        item.ok = object.getString("p_ok");
                        item.view = object.getString("p_view");
                        item.thumb = object.getString("p_thum");
                        item.image = object.getString("p_image");
                        object.getString("p_wdate");
                        object.getString("p_only");
                        item.first = object.getString("p_first");
                        item.hide = object.getString("p_hide");
                        item.btnAdd = object.getString("p_btn_add");
                        AlbumNew.this.authItems.add(item);
                    }
                    AlbumNew.this.authAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Posts the member's serial, uuid, device "A" and language to the list script; the parsing
         * happens in onPostExecute.
         */
        @Override
        public final Object doInBackground(Object[] args) {
            HashMap params;
            (params = new HashMap()).put("user_sno", AppUtils.getMemberString(AlbumNew.instance, "user_sno"));
            params.put("user_uuid", AppUtils.getMemberString(AlbumNew.instance, "user_uuid"));
            params.put("user_device", "A");
            params.put("user_set_lang", AppUtils.getDeviceLanguage());
            String url = ParamBuilder.putAndCreateBuilder(params, "user_app_code", "TC1").append(AppUtils.getServerUrl(AlbumNew.instance, "app1")).append("/chat/photo_list2.php").toString();
            AlbumNew.this.response = JsonHttp.postJson(url, params);
            if (AlbumNew.this.response != null) {
                try {
                    // The success value is read only as a presence check; the UI step later reads
                    // the other keys from the same response.
                    AlbumNew.this.response.getInt("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Uploads selectedBitmap as a multipart form together with the member fields, pHide and
     * authPhoto, and returns the raw reply body as its result.
     */
    public final class UploadPhotoTask extends AsyncTask {
        public final AlbumNew albumNew = AlbumNew.this;

        /**
         * Raw reply from postMultipart; it stays null if building or sending the form goes wrong,
         * which onPostExecute reports as a network problem.
         */
        public String result = null;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // A separate ProgressDialog is used for uploads; the other tasks use loadingDialog.
            AlbumNew.this.uploadDialog = new ProgressDialog(AlbumNew.this, AlertDialog.THEME_HOLO_LIGHT);
            AlbumNew.this.uploadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            AlbumNew.this.uploadDialog.setTitle("");
            AlbumNew.this.uploadDialog.setMessage(AlbumNew.this.getString(R.string.http_ing));
            // Not cancelable, so the user cannot dismiss it while the upload runs.
            AlbumNew.this.uploadDialog.setCancelable(false);
            AlbumNew.this.uploadDialog.show();
        }

        @Override
        public final void onPostExecute(Object resultObject) {
            int success;
            String body = (String) resultObject;
            if (AlbumNew.this.uploadDialog != null) {
                AlbumNew.this.uploadDialog.dismiss();
            }
            // A null body shows the network message and skips the bitmap recycle below, so
            // selectedBitmap keeps its value in that case.
            if (body == null) {
                AppUtils.showMessage(AlbumNew.this, AlbumNew.this.getString(R.string.internet_nogood));
            } else {
                try {
                    JSONObject json = new JSONObject(body);
                    success = json.getInt("success");
                    String text = json.getString("message");
                    // Codes route as follows: 2 shows the HTML message with
                    // AlbumTicketClickListener on confirm; 3 shows an info dialog; 0 shows a fail
                    // dialog; any other value, such as 1, reloads the grids and shows a toast.
                    if (success != 2) {
                        if (success != 3) {
                            if (success != 0) {
                                AlbumNew.this.loadAlbums();
                                // An empty server message falls back to the join_ok string.
                                if (text.equals("")) {
                                    AppUtils.showMessage(AlbumNew.this, AlbumNew.this.getString(R.string.join_ok));
                                } else {
                                    AppUtils.showMessage(AlbumNew.this, text);
                                }
                            } else {
                                new AlertDialog.Builder(AlbumNew.instance).setTitle(R.string.fail).setMessage(text).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
                            }
                        } else {
                            new AlertDialog.Builder(AlbumNew.instance).setTitle(R.string.infor).setMessage(text).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
                        }
                    } else {
                        // The message is rendered as HTML, and the confirm button gets a listener
                        // built from this task.
                        new AlertDialog.Builder(AlbumNew.instance).setTitle(R.string.infor).setMessage(Html.fromHtml(text)).setPositiveButton(R.string.confirm, new AlbumTicketClickListener(this)).show();
                    }
                } catch (Exception ex) {
                    Toast.makeText(AlbumNew.this.getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e(ex.getClass().getName(), ex.getMessage(), ex);
                }

                // Runs after any parse outcome, including the catch above, so the bitmap is
                // recycled once a body has arrived.
                if (selectedBitmap != null) {
                    selectedBitmap.recycle();
                    selectedBitmap = null;
                }
            }
        }

        @Override
        public final Object doInBackground(Object[] args) {
            int quality;
            // Every text part is encoded as UTF-8.
            Charset charset = Charset.forName("UTF-8");
            String url = AppUtils.getServerUrl(AlbumNew.instance, "app1") + "/chat/photo_write75.php";
            multipart.MultipartBuilder entity = new multipart.MultipartBuilder();
            try {
                // keeps the UnsupportedEncodingException handler below valid
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                // Field order here matches the addPart calls below; each part carries a member
                // value or a fixed code.
                parts.StringPart userSnoPart = new parts.StringPart(AppUtils.getMemberString(AlbumNew.instance, "user_sno"), charset);
                parts.StringPart userUuidPart = new parts.StringPart(AppUtils.getMemberString(AlbumNew.instance, "user_uuid"), charset);
                parts.StringPart devicePart = new parts.StringPart("A", charset);
                parts.StringPart appCodePart = new parts.StringPart("TC1", charset);
                parts.StringPart hidePart = new parts.StringPart(pHide, charset);
                parts.StringPart langPart = new parts.StringPart(AppUtils.getDeviceLanguage(), charset);
                parts.StringPart authPhotoPart = new parts.StringPart(authPhoto, charset);
                entity.addPart("user_sno", userSnoPart);
                entity.addPart("user_uuid", userUuidPart);
                entity.addPart("user_device", devicePart);
                entity.addPart("user_app_code", appCodePart);
                entity.addPart("p_hide", hidePart);
                entity.addPart("user_set_lang", langPart);
                entity.addPart("me_auth_photo", authPhotoPart);
                // selectedBitmap is set before the task starts, so the image part is normally
                // present; without it only the text fields are sent.
                if (selectedBitmap != null) {
                    String fileName = AppUtils.getMemberString(AlbumNew.instance, "user_sno") + ".jpg";
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The first try is at quality 100; the loop below lowers it only if the result
                    // is too large.
                    selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    quality = 100;
                    // Lower the JPEG quality until the image is at most 400 KB
                    while (stream.toByteArray().length / 1024 > 400) {
                        // The check uses whole kilobytes by integer division: 410,000 bytes counts
                        // as 400 KB and is kept, while 410,624 bytes counts as 401 KB and leads to
                        // another compress at quality 10 lower, e.g. 100 to 90.
                        quality -= 10;
                        stream.reset();
                        selectedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                    }
                    // The file is named after the member's serial, e.g. serial 123 gives 123.jpg,
                    // and is sent under bf_file[].
                    entity.addPart("bf_file[]", new parts.FilePart("image/jpeg", fileName, stream.toByteArray()));
                }
                // postMultipart sends the form to the photo_write75 script and returns the body as
                // a String.
                this.result = AppUtils.postMultipart(url, entity);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return this.result;
        }
    }

    /**
     * Builds the open-album tiles: an item with a non-empty btnAdd becomes an add tile, and any
     * other item becomes a photo tile with main, open and delete controls.
     */
    public final class OpenPhotoAdapter extends BaseAdapter {

        public final List<AlbumItem> items;
        public final AlbumNew activity;

        public OpenPhotoAdapter(AlbumNew activity, List<AlbumItem> items) {
            super();
            this.activity = activity;
            this.items = items;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View rowView;
            RequestCreator imageRequest;
            ImageView deleteButton;
            ImageView firstButton;
            ImageView photoView;
            TextView statusView;
            // Each call inflates a new row and ignores convertView, so each tile's listeners are
            // bound to the item at this position.
            final AlbumItem item = this.items.get(position);
            // Any non-empty btnAdd marks an add tile, whatever its value.
            if (!item.btnAdd.equals("")) {
                rowView = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.row_manager_footer, null);
                ((ImageView) rowView.findViewById(R.id.btnAdd)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The tile's btnAdd value goes to pHide for the upload, and mode "N" marks
                        // the upload as an open-album photo.
                        AlbumNew.this.pHide = item.btnAdd;
                        showPhotoChooser(AlbumNew.this, "N");
                    }
                });
            } else {
                rowView = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.row_album, null);
                statusView = (TextView) rowView.findViewById(R.id.txtOk);
                deleteButton = (ImageView) rowView.findViewById(R.id.btnDel);
                firstButton = (ImageView) rowView.findViewById(R.id.btnFirst);
                ImageView openButton = (ImageView) rowView.findViewById(R.id.btnOpen);
                photoView = (ImageView) rowView.findViewById(R.id.imgFile);
                // A main photo ("1") only shows an info dialog when its mark is tapped; other
                // photos get listeners that can make them main or open the photo.
                if (item.first.equals("1")) {
                    firstButton.setImageDrawable(AlbumNew.this.getResources().getDrawable(R.drawable.btn_mark_on));
                    firstButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            new AlertDialog.Builder(AlbumNew.this).setTitle(R.string.infor).setMessage(R.string.photo_al_main).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
                        }
                    });
                } else {
                    firstButton.setImageDrawable(AlbumNew.this.getResources().getDrawable(R.drawable.btn_mark_off));
                    // The photo tap listener is attached only to non-main photos, so tapping the
                    // main photo itself does nothing.
                    firstButton.setOnClickListener(new MainPhotoClickListener(this, item));
                    photoView.setOnClickListener(new ProfilePhotoClickListener(this, item));
                }

                // hide "1" shows a blurred thumbnail and the off button, and tapping it requests
                // mode "open" right away.
                if (item.hide.equals("1")) {
                    imageRequest = Picasso.get().load(item.thumb);
                    // Blur radius 15, applied before into() starts the load.
                    imageRequest.transform(new BlurTransformation(AlbumNew.instance, 15));
                    imageRequest.into(photoView);
                    openButton.setImageDrawable(AlbumNew.this.getResources().getDrawable(R.drawable.btn_picture_off));
                    openButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // This check is repeated on each tap, since the network may drop after
                            // the row is built.
                            if (AppUtils.isNetworkAvailable(OpenPhotoAdapter.this.getAlbumNew())) {
                                OpenPhotoAdapter.this.getAlbumNew().new ChangePhotoTask().execute(new String[]{"open", item.sno, item.hide});
                            } else {
                                new AlertDialog.Builder(OpenPhotoAdapter.this.getAlbumNew()).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
                            }
                        }
                    });
                } else {
                    Picasso.get().load(item.thumb).into(photoView);
                    openButton.setImageDrawable(AlbumNew.this.getResources().getDrawable(R.drawable.btn_picture_on));
                    openButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // On a shown photo, the main photo cannot be switched and gets a
                            // dialog instead; others send the same "open" request with their
                            // current hide value.
                            if (item.first.equals("1")) {
                                new AlertDialog.Builder(OpenPhotoAdapter.this.getAlbumNew()).setTitle(R.string.infor).setMessage("\ub300\ud45c\uc0ac\uc9c4\uc740 \ube44\uacf5\uac1c \uc804\ud658\uc774 \ubd88\uac00\ub2a5\ud569\ub2c8\ub2e4.").setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
                            } else if (AppUtils.isNetworkAvailable(OpenPhotoAdapter.this.getAlbumNew())) {
                                OpenPhotoAdapter.this.getAlbumNew().new ChangePhotoTask().execute(new String[]{"open", item.sno, item.hide});
                            } else {
                                new AlertDialog.Builder(OpenPhotoAdapter.this.getAlbumNew()).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
                            }
                        }
                    });
                }

                // The status background depends on ok: "Y" and "R" each have their own drawable,
                // and any other value gets the in-progress one.
                if (item.ok.equals("Y")) {
                    statusView.setBackgroundResource(R.drawable.bg_talk_b);
                } else if (item.ok.equals("R")) {
                    statusView.setBackgroundResource(R.drawable.bg_talk_f);
                } else {
                    statusView.setBackgroundResource(R.drawable.bg_talk_ing);
                }

                // Delete goes through a listener that holds this adapter and the item.
                deleteButton.setOnClickListener(new PhotoDeleteClickListener(this, item));
                statusView.setText(item.view);
            }

            return rowView;
        }

        /**
         * Counts every item, including add, sample and guide tiles.
         */
        public final int getCount() {
            return this.items.size();
        }

        public final Object getItem(int position) {
            return this.items.get(position);
        }

        /**
         * Ids are just positions, so they change when the list is rebuilt.
         */
        public final long getItemId(int position) {
            return (long) position;
        }

        /**
         * Gives the anonymous listeners the enclosing activity; it is the same object as the
         * activity field when the adapter is built with this.
         */
        private AlbumNew getAlbumNew() {
            return AlbumNew.this;
        }
    }

    /**
     * Builds the auth-album tiles: btnAdd "1" is a sample image, "2" a guide text that opens a web
     * page, any other non-empty value an add tile, and an empty value a photo tile without the
     * open button.
     */
    public final class AuthPhotoAdapter extends BaseAdapter {

        public final List<AlbumItem> items;
        public final AlbumNew activity;

        public AuthPhotoAdapter(AlbumNew activity, List<AlbumItem> items) {
            super();
            this.activity = activity;
            this.items = items;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View rowView;
            RequestCreator imageRequest;
            ImageView photoView;
            TextView statusView;
            final AlbumItem item = this.items.get(position);
            // Only add tiles use pHide, so values "1" and "2" never reach it from this adapter.
            if (!item.btnAdd.equals("")) {
                // The sample tile shows the item's thumbnail with no click handling.
                if (item.btnAdd.equals("1")) {
                    rowView = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.row_album_sample, null);
                    Picasso.get().load(item.thumb).into((ImageView) rowView.findViewById(R.id.imgFile));
                    ImageView sampleView = (ImageView) rowView.findViewById(R.id.imgFile);
                } else if (item.btnAdd.equals("2")) {
                    rowView = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.row_album_guid, null);
                    ((TextView) rowView.findViewById(R.id.txtGuide)).setText(Html.fromHtml(AlbumNew.this.getString(R.string.album_info3)));
                    ((TextView) rowView.findViewById(R.id.txtGuide)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            String url = null;
                            if (AppUtils.getDeviceLanguage().equals("ko")) {
                                url = AppUtils.getServerUrl(AlbumNew.instance, "app2") + "/chat/web_g5_one.php?bo_table=notice&wr_id=22";
                            } else if (AppUtils.getDeviceLanguage().equals("th")) {
                                url = AppUtils.getServerUrl(AlbumNew.instance, "app2") + "/chat/web_g5_one.php?bo_table=notice_th&wr_id=21";
                            } else {
                                url = AppUtils.getServerUrl(AlbumNew.instance, "app2") + "/chat/web_g5_one.php?bo_table=notice_en&wr_id=21";
                            }

                            Intent intent = new Intent(AlbumNew.instance, WebTContents.class);
                            intent.putExtra("goTitle", AuthPhotoAdapter.this.getAlbumNew().getString(R.string.auth_info));
                            intent.putExtra("goUrl", url);
                            AuthPhotoAdapter.this.getAlbumNew().startActivity(intent);
                        }
                    });
                } else {
                    // Any other non-empty btnAdd value works as the add tile and starts an upload
                    // in auth mode "Y".
                    rowView = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.row_manager_footer, null);
                    ((ImageView) rowView.findViewById(R.id.btnAdd)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            AlbumNew.this.pHide = item.btnAdd;
                            showPhotoChooser(AlbumNew.this, "Y");
                        }
                    });
                }
            } else {
                rowView = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.row_album, null);
                statusView = (TextView) rowView.findViewById(R.id.txtOk);
                ImageView deleteButton = (ImageView) rowView.findViewById(R.id.btnDel);
                ImageView firstButton = (ImageView) rowView.findViewById(R.id.btnFirst);
                ((ImageView) rowView.findViewById(R.id.btnOpen)).setVisibility(View.INVISIBLE);
                photoView = (ImageView) rowView.findViewById(R.id.imgFile);
                if (item.first.equals("1")) {
                    firstButton.setImageDrawable(AlbumNew.this.getResources().getDrawable(R.drawable.btn_mark_on));
                    firstButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            new AlertDialog.Builder(AlbumNew.this).setTitle(R.string.infor).setMessage(R.string.photo_al_main).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
                        }
                    });
                } else {
                    firstButton.setImageDrawable(AlbumNew.this.getResources().getDrawable(R.drawable.btn_mark_off));
                    firstButton.setOnClickListener(new AuthPhotoClickListener(this, item));
                    photoView.setOnClickListener(new AuthProfileClickListener(this, item));
                }

                // Blur follows the hide flag as in the open grid, but there is no button here to
                // change it.
                if (item.hide.equals("1")) {
                    imageRequest = Picasso.get().load(item.thumb);
                    imageRequest.transform(new BlurTransformation(AlbumNew.instance, 15));
                } else {
                    imageRequest = Picasso.get().load(item.thumb);
                }

                imageRequest.into(photoView);
                if (item.ok.equals("Y")) {
                    statusView.setBackgroundResource(R.drawable.bg_talk_b);
                } else if (item.ok.equals("R")) {
                    statusView.setBackgroundResource(R.drawable.bg_talk_f);
                } else {
                    statusView.setBackgroundResource(R.drawable.bg_talk_ing);
                }

                // Auth photos are deleted through their own listener class, separate from the open
                // grid's.
                deleteButton.setOnClickListener(new AuthDeleteClickListener(this, item));
                statusView.setText(item.view);
            }

            return rowView;
        }

        public final int getCount() {
            return this.items.size();
        }

        public final Object getItem(int position) {
            return this.items.get(position);
        }

        public final long getItemId(int position) {
            return (long) position;
        }

        private AlbumNew getAlbumNew() {
            return AlbumNew.this;
        }
    }

    static {
        // Camera and external storage write, requested together in onCreate.
        permissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    /**
     * Shows a two-choice dialog, gallery first and camera second; the item order must match what
     * AlbumChooserListener expects for the tapped index.
     */
    public static void showPhotoChooser(AlbumNew albumNew, String mode) {
        // Stored before the dialog opens so the later upload sends the chosen album mode as
        // me_auth_photo.
        albumNew.authPhoto = mode;
        ArrayList list = new ArrayList();
        list.add(albumNew.getString(R.string.gellery));
        list.add(albumNew.getString(R.string.camera));

        CharSequence[] items = (CharSequence[]) list.toArray(new CharSequence[list.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(albumNew);
        builder.setTitle(albumNew.getString(R.string.photo_select));
        // The listener holds the activity so the chosen source can be started from it.
        builder.setItems(items, new AlbumChooserListener(albumNew));
        builder.show();
    }
}
