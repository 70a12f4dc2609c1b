/*
 * Runs one chat room screen: it loads the room's message history, sends text, photo and gift
 * messages, polls for new ones, and handles friend, block, translation, delete-room and
 * phone-verification actions. onCreate builds the date formats and calls init, which binds every
 * view, creates a fresh message list and adapter, and starts LoadChatTask. LoadChatTask,
 * LoadPageTask, PollMessagesTask and SendMessageTask turn server JSON into ChatMessage rows
 * through prependMessage and appendMessage, which add date rows whenever the day changes. onResume
 * registers the "Msg" receiver and an 8-second poll timer, and onPause removes both. The activity
 * state is kept in public fields that the inner AsyncTasks and the listener classes read and write
 * directly, and the `loading` flag stops a poll from starting while another load is running.
 */
package kr.welnotix.thai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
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
import java.util.TimerTask;

import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import common.AuthCloseClickListener;
import app.ui.BagGiftListener;
import app.ui.BaseActivity;
import app.ui.ChatCameraClickListener;
import app.ui.ChatEarringClickListener;
import app.ui.ChatFlowerClickListener;
import app.ui.ChatGalleryClickListener;
import app.ui.ChatNecklaceClickListener;
import app.ui.ChatRingClickListener;
import app.ui.ChatScrollRunnable;
import app.ui.CosmeticGiftListener;
import app.ui.TextUtil;
import helper.ParamBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import model.ChatMessage;
import multipart.MultipartBuilder;
import parts.FilePart;
import parts.StringPart;
import strings.StringConcat;
import util.AdLoader;
import util.AppUtils;
import util.CircleBorderTransform;
import util.ImagePicker;
import util.JsonHttp;
import util.LanguageSpinnerAdapter;
import util.LoadingDialog;
import util.ServerApi;

public class ChatTActivity extends BaseActivity {
    /**
     * Set to the newest created activity in onCreate. Dialogs, preference reads and the tasks use
     * it as their Context, so it must not be read before onCreate has run.
     */
    public static ChatTActivity instance;
    /**
     * Requested with request code 100 whenever the attach dialog opens. onRequestPermissionsResult
     * reads the grant results but changes no state.
     */
    public static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * True between onResume and onPause, so it reflects whether this screen is in the foreground.
     */
    public static boolean active = false;
    public ImageButton settingsButton;
    public ImageButton addButton;
    public ImageButton giftButton;
    /**
     * Set in onCreate. It parses the server's mess_wdate with the lenient pattern "yyyy-M-d
     * H:m:s", so single-digit fields such as "7" for the month are accepted.
     */
    public SimpleDateFormat parseFormat;
    /**
     * Day label for date rows. Its pattern comes from a string resource, so the label format
     * follows the device language.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Per-message time label, also taken from a string resource. appendMessage and prependMessage
     * replace each message's full date with this time-only text.
     */
    public SimpleDateFormat timeFormat;
    /**
     * Untrimmed copy of the last data_list entry handled by a page load. It keeps the full
     * mess_wdate, which addTopDateHeader needs to label the oldest day.
     */
    public ChatMessage lastMessage;
    public FrameLayout photoLayout;
    public LinearLayout graphLayout;
    public LinearLayout pointLayout;
    public AdLoader adLoader;
    public LinearLayout centerLayout;
    public ImageView userPhoto;
    public ListView messageList;
    public Timer authTimer;
    /**
     * Adapter over `messages`. init replaces it whenever the screen is rebuilt.
     */
    public ChatListAdapter adapter;
    /**
     * Rows shown in the list. A row with an empty date is a date header, a row with date "A" is
     * the info box, and every other row is a message. Index 0 is the oldest row.
     */
    public ArrayList<ChatMessage> messages;
    /**
     * Image waiting to be sent. It is set by the gallery and camera results, cleared by tapping
     * the preview or after a successful send, and while it is non-null the send button stays
     * visible even when the text is empty.
     */
    public Bitmap selectedBitmap;
    /**
     * Base URL for the chat endpoints. init reads it from member storage under "chat".
     */
    public String chatServer;
    /**
     * Repeating poll timer. onResume creates it, and onPause or a room-closed response (code 99)
     * cancels it and sets it to null.
     */
    public Timer pollTimer;
    /**
     * Created by showPanelRunnable each time it runs, to post hidePanelRunnable six seconds later.
     * onDestroy removes that pending callback.
     */
    public Handler hideHandler;
    public TimerTask pollTask;
    public Handler showHandler;
    public ImageButton likeIcon;
    public Runnable hidePanelRunnable;
    public Runnable showPanelRunnable;
    public ViewGroup hiddenPanel;
    public ViewGroup dimLayer;
    /**
     * Tracks whether the alarm panel is slid in. slideUpDown uses it, instead of the view's
     * visibility, to decide which way to animate.
     */
    public Boolean hiddenPanelVisible;
    /**
     * Tracks whether the settings menu is open. slideMenuUpDown toggles it, and every menu action
     * closes the menu only when this is true.
     */
    public Boolean menuOpen;
    public ProgressDialog progressDialog;
    public Dialog dialog;
    public String transOn;
    public String transDefault;
    public String transSelLang;
    /**
     * "success" value from the latest history or page request, read on the UI thread after
     * doInBackground stores it.
     */
    public int successCode;
    public ArrayList<String> langNames;
    /**
     * History page number. LoadChatTask resets it to 1 and LoadPageTask increments it before each
     * request.
     */
    public int page;
    public ArrayList<String> langCodes;
    /**
     * "pageEnd" from the latest page response. A value of 1 means no older page exists.
     */
    public int pageEnd;
    public Timer adTimer;
    public String bangSno;
    public TimerTask adTask;
    public ViewGroup hiddenMenu;
    public SharedPreferences prefs;
    public EditText chatInput;
    public TextView alarmText;
    /**
     * Absolute path of the camera temp file made by createImageFile. The camera result branch of
     * onActivityResult decodes it.
     */
    public String photoPath;
    public TextView hiddenPointText;
    public Button sendNumButton;
    public TextView consulText;
    public Button sendCompButton;
    public TextView pageText;
    public TextView pointText;
    public TextView pageTitle;
    public TextView arrowText;
    public TextView nationText;
    public EditText authNumInput;
    public TextView centerText;
    public TextView youPointText;
    public ImageView flagTop;
    public ImageView starImage;
    public ImageButton sendButton;
    public Bundle infoBundle;
    public Boolean adShown;
    /**
     * True while a history page is being loaded. init sets it and each successful page load clears
     * it.
     */
    public boolean pageLoading;
    /**
     * Seconds left on the phone-verification code. It starts at 180, and PhoneVerifyTask replaces
     * it with the server's valid_time minus its timestamp.
     */
    public int remainingSeconds;
    /**
     * Stays 0 until a verification code has been requested. A non-zero value makes showAuthDialog
     * reopen with the earlier inputs and the code field visible.
     */
    public long authStartTime;
    /**
     * True while LoadChatTask, LoadPageTask or PollMessagesTask runs. The poll timer and the
     * message receiver skip polling while it is set, so polls do not overlap loads.
     */
    public Boolean loading;
    public LoadingDialog loadingDialog;
    /**
     * Last JSON from a history or page request. doInBackground writes it and onPostExecute reads
     * it, so it is null after a network failure.
     */
    public JSONObject chatData;
    /**
     * Day label of the newest row. appendMessage adds a date row only when an incoming message's
     * day differs from it.
     */
    public String lastDateBottom;
    /**
     * Day label of the oldest message inserted so far. prependMessage emits a header for this day
     * when an older day starts.
     */
    public String lastDateTop;
    /**
     * False until the first prepended message copies its day into lastDateBottom, so newer
     * messages arriving on that same day add no extra date row.
     */
    public Boolean dateInitialized;
    public Boolean friend;
    public Boolean blocked;
    public Boolean alarmShown;
    /**
     * From the member setting user_enter = "Y". When true, a typed newline sends the message, and
     * init puts focus on the input.
     */
    public Boolean enterSends;
    /**
     * Kept in a final field so that init can remove it before adding it again. Calling init more
     * than once therefore leaves exactly one watcher on the input.
     */
    public final TextWatcher textWatcher;
    /**
     * Subtracted from the row count after a page load to pick the row to restore. It starts at 0.
     */
    public int scrollAdjust;
    /**
     * Registered in onResume and removed in onPause. It either polls this room or shows the alarm
     * panel for another room.
     */
    public final BroadcastReceiver messageReceiver;
    /**
     * Inputs from the verification dialog. They are stored so the dialog can be rebuilt with them
     * while a code is pending.
     */
    public String authName;
    public String authPhone;
    public String authBirth;
    public String authGender;

    /**
     * Resets the icon to the blank dot, then applies like_on for a friend and like_off for a
     * blocked partner. Blocked is checked last, so when both flags are true the icon shows
     * like_off.
     */
    public static void updateLikeIcon(ChatTActivity activity) {
        activity.likeIcon.setImageResource(R.drawable.blank_dot);
        if (activity.friend) {
            activity.likeIcon.setImageResource(R.drawable.like_on);
        }
        if (activity.blocked) {
            activity.likeIcon.setImageResource(R.drawable.like_off);
        }
    }

    /**
     * Builds a fresh phone-verification dialog, closing any current one first, and stores the code
     * input and both buttons on the activity so the tasks can update them. The dialog is shown
     * with instance as its Context.
     */
    public static void showAuthDialog(ChatTActivity activity) {
        Dialog oldDialog = activity.dialog;
        if (oldDialog != null) {
            oldDialog.dismiss();
        }
        View view = (LinearLayout) View.inflate(instance, R.layout.custom_dialog_auth_phone, null);
        EditText nameInput = (EditText) view.findViewById(R.id.auth_name);
        EditText birthInput = (EditText) view.findViewById(R.id.auth_birth);
        EditText phoneInput = (EditText) view.findViewById(R.id.auth_phone);
        activity.authNumInput = (EditText) view.findViewById(R.id.auth_authnum);
        RadioButton menButton = (RadioButton) view.findViewById(R.id.radio_men);
        RadioButton womenButton = (RadioButton) view.findViewById(R.id.radio_women);
        View leftButton = (Button) view.findViewById(R.id.bt_left);
        activity.sendNumButton = (Button) view.findViewById(R.id.bt_send_num);
        activity.sendCompButton = (Button) view.findViewById(R.id.bt_send_comp);
        // A non-zero authStartTime means a code was already sent, so the earlier name, phone,
        // birth date and gender are refilled and the code field and confirm button are shown.
        // Otherwise both are hidden and the code is cleared.
        if (activity.authStartTime != 0L) {
            nameInput.setText(activity.authName);
            phoneInput.setText(activity.authPhone);
            birthInput.setText(activity.authBirth);
            // authGender "1" checks the men button, and any other value checks the women button.
            if (activity.authGender.equals("1")) {
                menButton.setChecked(true);
            } else {
                womenButton.setChecked(true);
            }
            activity.authNumInput.setVisibility(View.VISIBLE);
            activity.sendCompButton.setVisibility(View.VISIBLE);
        } else {
            activity.authNumInput.setVisibility(View.GONE);
            activity.sendCompButton.setVisibility(View.GONE);
            activity.authNumInput.setText("");
        }
        // The close listener gets the inputs, the send-number listener gets the fields to submit,
        // and the confirm listener gets only the activity, because it reads authNumInput from it.
        leftButton.setOnClickListener(new AuthCloseClickListener(activity, nameInput, phoneInput, birthInput, menButton));
        activity.sendCompButton.setOnClickListener(new AuthCodeRequestListener(activity));
        activity.sendNumButton.setOnClickListener(
                new PhoneVerifyListener(activity, nameInput, birthInput, menButton, womenButton, phoneInput));
        (activity.dialog = new Dialog(instance)).setCancelable(true);
        activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ParamBuilder.setWindowBackground(Color.TRANSPARENT, activity.dialog.getWindow());
        activity.dialog.setContentView(view);
        activity.dialog.show();
    }

    /**
     * Starts the main activity only when it is not already running, and always finishes this
     * screen. It is called after a room is deleted.
     */
    public static void exitToMain(ChatTActivity activity) {
        if (!MainThaiActivity.isCreated) {
            Intent intent = new Intent(activity, MainThaiActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    /**
     * Asks the user to confirm a gift. The dialog text is the gift_ask string plus a newline, the
     * item name and its price, from 1,000p for FLOWER up to 10,000p for BAG.
     */
    public static void askGift(ChatTActivity activity, String giftCode) {
        AlertDialog.Builder builder;
        if (AppUtils.isNetworkAvailable(activity)) {
            String message = activity.getString(R.string.gift_ask);
            StringBuilder messageBuilder;
            String price;
            if (giftCode.equals("FLOWER")) {
                messageBuilder = StringConcat.builder(message, "\n");
                messageBuilder.append(activity.getString(R.string.gift_item1));
                price = " : 1,000p";
                message = messageBuilder.append(price).toString();
            } else {
                int itemRes;
                if (giftCode.equals("RING")) {
                    messageBuilder = StringConcat.builder(message, "\n");
                    itemRes = R.string.gift_item2;
                    messageBuilder.append(activity.getString(itemRes));
                    price = " : 3,000p";
                    message = messageBuilder.append(price).toString();
                } else if (giftCode.equals("NECKLACE")) {
                    messageBuilder = StringConcat.builder(message, "\n");
                    itemRes = R.string.gift_item3;
                    messageBuilder.append(activity.getString(itemRes));
                    price = " : 3,000p";
                    message = messageBuilder.append(price).toString();
                } else if (!giftCode.equals("EARRING")) {
                    // A code outside the six known ones leaves the message as the plain gift_ask
                    // text, and the confirm button still passes that code on.
                    if (giftCode.equals("COSMETIC")) {
                        messageBuilder = StringConcat.builder(message, "\n");
                        messageBuilder.append(activity.getString(R.string.gift_item5));
                        price = " : 5,000p";
                        message = messageBuilder.append(price).toString();
                    } else if (giftCode.equals("BAG")) {
                        messageBuilder = StringConcat.builder(message, "\n");
                        messageBuilder.append(activity.getString(R.string.gift_item6));
                        price = " : 10,000p";
                        message = messageBuilder.append(price).toString();
                    }
                } else {
                    messageBuilder = StringConcat.builder(message, "\n");
                    itemRes = R.string.gift_item4;
                    messageBuilder.append(activity.getString(itemRes));
                    price = " : 3,000p";
                    message = messageBuilder.append(price).toString();
                }
            }
            // Confirming hands the gift code to GiftConfirmListener, while the cancel button only
            // closes the dialog.
            builder = new AlertDialog.Builder(activity).setTitle(R.string.infor).setMessage(message)
                    .setPositiveButton(R.string.confirm, new GiftConfirmListener(activity, giftCode))
                    .setNegativeButton(R.string.cancel, new NoOpDialogListener());
        } else {
            // With no network, an information dialog is shown instead and no gift is offered.
            builder = new AlertDialog.Builder(activity).setTitle(R.string.infor)
                    .setMessage(R.string.internet)
                    .setPositiveButton(R.string.confirm, new NoOpDialogListener());
        }
        builder.show();
    }

    /**
     * Validates and sends the typed message. It is called by the send button, and by the text
     * watcher for each newline typed when enter-to-send is on.
     */
    public static void sendMessage(ChatTActivity activity) {
        String text = TextUtil.getText(activity.chatInput);
        // Empty text is allowed when an image is attached, so a photo can be sent without a
        // caption.
        if (TextUtils.isEmpty(text) && activity.selectedBitmap == null) {
            activity.chatInput.setText("");
            AppUtils.showCenterToast(activity, activity.getString(R.string.no_message));
        } else {
            AlertDialog.Builder builder;
            DialogInterface.OnClickListener listener;
            // Text over 500 characters is refused with a dialog. For example, 501 characters shows
            // the word_long notice and sends nothing.
            if (text.length() > 500) {
                builder = new AlertDialog.Builder(instance).setTitle(R.string.infor)
                        .setMessage(R.string.word_long);
                listener = new NoOpDialogListener();
            } else {
                if (AppUtils.isNetworkAvailable(activity)) {
                    // The three task arguments are the message, the gift code and the gift image.
                    // A plain text send passes empty strings for the last two.
                    activity.new SendMessageTask().execute(new String[]{text, "", ""});
                    return;
                }
                builder = new AlertDialog.Builder(activity).setTitle(R.string.infor)
                        .setMessage(R.string.internet);
                listener = new NoOpDialogListener();
            }
            builder.setPositiveButton(R.string.confirm, listener).show();
        }
    }

    /**
     * Stores the new point balance and shows it with US grouping. For example, 12345 becomes
     * "12,345" in the hidden panel and "12,345p" in the point label.
     */
    public static void updatePoint(ChatTActivity activity, int point) {
        AppUtils.saveMemberInt(point, instance, "user_point");
        Locale locale = Locale.US;
        NumberFormat numberInstance = NumberFormat.getNumberInstance(locale);
        long value = point;
        activity.hiddenPointText.setText(numberInstance.format(value));
        String pointLabel = NumberFormat.getNumberInstance(locale).format(value) + "p";
        activity.pointText.setText(pointLabel);
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" server time. Null or empty text gives null, and text that
     * cannot be parsed gives the current time instead of failing.
     */
    public static Date parseDate(String text) {
        Date date;
        if (text == null || text.isEmpty()) {
            date = null;
        } else {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
            try {
                date = format.parse(text);
            } catch (ParseException e) {
                e.printStackTrace();
                // A parse failure yields the current time, so PhoneVerifyTask's subtraction then
                // measures against now.
                date = new Date();
            }
        }
        return date;
    }

    // Adds a message at the bottom, inserting a date row when the day changes
    public final void appendMessage(ChatMessage item) {
        // Adds a message at the bottom. The day label is compared with lastDateBottom, and a date
        // row is added before the message only when the day changes.
        String day = "";
        String time;
        try {
            // When parsing fails, both day and time stay empty. The message then gets an empty
            // date, which getView draws as a date row.
            Date date = parseFormat.parse(item.date);
            day = dateFormat.format(date);
            time = timeFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            time = "";
        }
        // For example, if lastDateBottom is "Mon" and the message is dated Tuesday, a "Tue" header
        // row is added first and lastDateBottom becomes "Tue".
        if (!day.equals(lastDateBottom)) {
            ChatMessage header = new ChatMessage();
            header.isMe = Boolean.FALSE;
            header.message = day;
            header.gubun = "";
            header.date = "";
            header.thumb = "";
            header.sex = "";
            header.userSno = "";
            header.giftCode = "";
            header.country = "";
            header.admin = "";
            header.meAuth = "";
            messages.add(header);
            adapter.notifyDataSetChanged();
            lastDateBottom = day;
        }
        // The full timestamp is replaced by the time-only label, so the row shows just the time.
        // The original date is no longer kept in the message.
        item.date = time;
        messages.add(item);
        adapter.notifyDataSetChanged();
    }

    /**
     * Inserts a date row at index 0 for the given message's day. It is called once the last page
     * is reached, to label the oldest day, which prependMessage never labels itself.
     */
    public final void addTopDateHeader(ChatMessage item) {
        String day = "";
        try {
            // The item must still hold its full server date. That is why the page loaders pass
            // lastMessage, an untrimmed copy, rather than a row already in the list.
            Date date = parseFormat.parse(item.date);
            day = dateFormat.format(date);
            timeFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ChatMessage header = new ChatMessage();
        header.isMe = Boolean.FALSE;
        header.message = day;
        header.gubun = "";
        header.date = "";
        header.thumb = "";
        header.sex = "";
        header.userSno = "";
        header.giftCode = "";
        header.country = "";
        header.admin = "";
        messages.add(0, header);
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles three results: a gift chosen elsewhere, an image from the gallery picker, and a
     * photo from the camera. Both image branches fall through to showing the send button.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ExifInterface exif = null;
        Bitmap bitmap = null;
        switch (requestCode) {
            case 42377:
                if (intent != null) {
                    // The gift result is sent at once as a message, with the gift text, code and
                    // image URL as the task's three arguments.
                    new SendMessageTask()
                            .execute(new String[]{intent.getStringExtra("giftMess"), intent.getStringExtra("giftCode"),
                            intent.getStringExtra("giftImage")});
                }
                return;
            case 58944:
                {
                    Log.d("ImagePicker", "getImageFromResult, resultCode: " + resultCode);
                    // The picker is reset before the result is read, whatever the result code.
                    ImagePicker.reset(this);
                    // On any result other than RESULT_OK the bitmap stays null, so the
                    // pending attachment is cleared and the method returns early.
                    if (resultCode == Activity.RESULT_OK) {
                        Uri data = intent.getData();
                        Log.d("ImagePicker", "selectedImage: " + data);
                        bitmap = ImagePicker.decodeBitmap(this, data);
                        // When the picker reports a rotation, the bitmap is redrawn through a
                        // rotation matrix so that it is shown and uploaded upright.
                        int rotation = ImagePicker.getRotation(this, data, false);
                        if (rotation != 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(rotation);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                                    true);
                        }
                    }
                    selectedBitmap = bitmap;
                    if (bitmap != null) {
                        photoLayout.setVisibility(View.VISIBLE);
                        userPhoto.setImageBitmap(selectedBitmap);
                        break;
                    }
                    return;
                }
            case 58945:
                {
                    if (resultCode != Activity.RESULT_OK) return; // a cancelled capture leaves no photo
                    // The camera wrote its photo to photoPath, which createImageFile set before
                    // the capture.
                    selectedBitmap = BitmapFactory.decodeFile(photoPath);
                    try {
                        exif = new ExifInterface(photoPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    int degrees;
                    if (exif != null) {
                        // The standard EXIF orientation values map to rotations: 6 gives 90
                        // degrees, 3 gives 180 and 8 gives 270. Any other value, or unreadable
                        // EXIF data, gives 0.
                        int orientation = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                            degrees = 90;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                            degrees = 180;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                            degrees = 270;
                        } else {
                            degrees = 0;
                        }
                    } else {
                        degrees = 0;
                    }
                    photoLayout.setVisibility(View.VISIBLE);
                    Bitmap source = selectedBitmap;
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    // The rotated copy replaces selectedBitmap, so the preview and the upload both
                    // use the upright image.
                    Bitmap rotated = selectedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                            source.getHeight(), matrix, true);
                    userPhoto.setImageBitmap(rotated);
                    break;
                }
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                return;
        }
        // Reached only after a bitmap was set. It shows the send button even if the text box is
        // empty.
        sendButton.setVisibility(View.VISIBLE);
    }

    /**
     * The first back press with a loaded, unshown interstitial shows the ad instead of leaving.
     * The AdLoader's onAdClosed calls onBackPressed again, and because adShown is now true, the
     * second pass navigates away.
     */
    @Override
    public final void onBackPressed() {
        AdLoader loader = adLoader;
        if (loader != null && !loader.closed && adLoader.loaded && !adShown) {
            adShown = Boolean.TRUE;
            AdLoader current = adLoader;
            if (current.loaded) {
                current.interstitial.show((Activity) current.context);
            }
        } else if (MainThaiActivity.isCreated) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(this, MainThaiActivity.class);
            intent.putExtra("viewChat", "Y");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Cancels the delayed panel callbacks, the progress dialog, the ad timer and the verification
     * countdown. The handlers and timers may be null when their features never started, so each is
     * checked first.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Handler handler = showHandler;
        if (handler != null) {
            handler.removeCallbacks(showPanelRunnable);
        }
        Handler hiding = hideHandler;
        if (hiding != null) {
            hiding.removeCallbacks(hidePanelRunnable);
        }
        Dialog progress = this.progressDialog;
        if (progress != null) {
            progress.dismiss();
            this.progressDialog = null;
        }
        Timer adStart = this.adTimer;
        if (adStart != null) {
            adStart.cancel();
            this.adTimer = null;
        }
        Timer timer = authTimer;
        if (timer != null) {
            timer.cancel();
            authTimer = null;
        }
    }

    /**
     * Undoes what onResume set up: it marks the screen inactive, removes the broadcast receiver,
     * stops polling and resets CURRENT_ACTIVE to "0".
     */
    @Override
    public final void onPause() {
        super.onPause();
        active = false;
        // Unregister the local message receiver
        LocalBroadcastManager broadcast = LocalBroadcastManager.getInstance(this);
        broadcast.unregisterReceiver(messageReceiver);
        // Cancelling and nulling the timer here pairs with the new timer created in each onResume,
        // so only one poll timer exists at a time.
        Timer timer = pollTimer;
        if (timer != null) {
            timer.cancel();
            pollTimer = null;
        }
        // The "Chat" preferences record "0" while no room is in front, and the room number while
        // one is.
        SharedPreferences.Editor editor = (prefs = getSharedPreferences("Chat", Context.MODE_PRIVATE)).edit();
        editor.putString("CURRENT_ACTIVE", "0");
        editor.commit();
    }

    /**
     * Reads the room from the intent's INFO bundle, records it as CURRENT_ACTIVE, registers the
     * receiver for the "Msg" action and starts polling. The INFO bundle must be present, or the
     * getString call fails.
     */
    @Override
    public final void onResume() {
        super.onResume();
        active = true;
        prefs = getSharedPreferences("Chat", Context.MODE_PRIVATE);
        infoBundle = getIntent().getBundleExtra("INFO");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CURRENT_ACTIVE", infoBundle.getString("gcm_bang_sno"));
        editor.commit();
        // Register the local message receiver
        LocalBroadcastManager broadcast = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter("Msg");
        broadcast.registerReceiver(messageReceiver, filter);
        // The first poll runs 600 ms after resume and then every 8000 ms. A tick is skipped while
        // another load is running or when there is no network.
        pollTask = new TimerTask() {
            @Override
            public final void run() {
                ChatTActivity activity = ChatTActivity.this;
                if (!activity.loading && AppUtils.isNetworkAvailable(activity)) {
                    activity.new PollMessagesTask().execute(new String[0]);
                }
            }
        };
        (pollTimer = new Timer()).schedule(pollTask, 600L, 8000L);
    }

    /**
     * Builds or rebuilds the whole screen. It is called from onCreate, from onNewIntent, and from
     * PollMessagesTask when a "K" message arrives. Each call resets the date tracking, rebinds the
     * views, creates a new message list and adapter, and starts a fresh history load.
     */
    public final void init() {
        pageLoading = true;
        Boolean no = Boolean.FALSE;
        dateInitialized = no;
        lastDateBottom = "";
        lastDateTop = "";
        // The chat server URL and the enter-to-send setting come from member storage. The room
        // number comes from the current intent, so onNewIntent must call setIntent before init.
        chatServer = AppUtils.getServerUrl(instance, "chat");
        enterSends = AppUtils.getMemberString(instance, "user_enter").equals("Y");
        bangSno = (infoBundle = getIntent().getBundleExtra("INFO")).getString("gcm_bang_sno");
        arrowText = (TextView) findViewById(R.id.txt_arrow);
        pageTitle = (TextView) findViewById(R.id.txt_page_title);
        pageText = (TextView) findViewById(R.id.txtPage2);
        nationText = (TextView) findViewById(R.id.txtNationName);
        pointText = (TextView) findViewById(R.id.txtPoint);
        youPointText = (TextView) findViewById(R.id.txtYouPoint);
        flagTop = (ImageView) findViewById(R.id.imgFlagTop);
        starImage = (ImageView) findViewById(R.id.imgStar);
        (settingsButton = (ImageButton) findViewById(R.id.imgSetup))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatTActivity activity = ChatTActivity.this;
                activity.slideMenuUpDown(activity.hiddenMenu);
            }
        });
        // Tapping the notice bar opens CustomerReply with a fade transition.
        centerLayout = (LinearLayout) findViewById(R.id.layCenter);
        centerText = (TextView) findViewById(R.id.txtCenter);
        centerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(ChatTActivity.instance, CustomerReply.class);
                ChatTActivity activity = ChatTActivity.this;
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        // Blinking center notice
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        // The notice text fades in over 150 ms after a 200 ms offset, reverses and repeats without
        // end, which makes it blink.
        animation.setDuration(150L);
        animation.setStartOffset(200L);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        centerText.startAnimation(animation);
        ((LinearLayout) findViewById(R.id.lay_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatTActivity.this.onBackPressed();
            }
        });
        // The container only receives the initial focus when enter-to-send is off, so the input
        // does not take focus and the keyboard stays down.
        View container = (LinearLayout) findViewById(R.id.container);
        likeIcon = (ImageButton) findViewById(R.id.imgIcon);
        messageList = (ListView) findViewById(R.id.messagesContainer);
        userPhoto = (ImageView) findViewById(R.id.user_photo);
        graphLayout = (LinearLayout) findViewById(R.id.layGraph);
        consulText = (TextView) findViewById(R.id.txtConsul);
        (photoLayout = (FrameLayout) findViewById(R.id.layPhoto)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatTActivity activity = ChatTActivity.this;
                activity.selectedBitmap = null;
                activity.photoLayout.setVisibility(View.GONE);
            }
        });
        (addButton = (ImageButton) findViewById(R.id.imgAdd)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatTActivity activity = ChatTActivity.this;
                // Shows the attach dialog with gallery and camera choices, then asks for the
                // camera and storage permissions, using request code 100.
                View dialogView = (LinearLayout) View.inflate(ChatTActivity.instance,
                        R.layout.custom_dialog_chat, null);
                ((LinearLayout) dialogView.findViewById(R.id.layGallery))
                        .setOnClickListener(new ChatGalleryClickListener(activity));
                ((LinearLayout) dialogView.findViewById(R.id.layCamera))
                        .setOnClickListener(new ChatCameraClickListener(activity));
                (activity.dialog = new Dialog(ChatTActivity.instance)).setCancelable(true);
                activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ParamBuilder.setWindowBackground(Color.TRANSPARENT, activity.dialog.getWindow());
                activity.dialog.setContentView(dialogView);
                activity.dialog.show();
                // The permission request starts each time the dialog opens. The dialog already
                // stored in `dialog` stays up while the system prompt is shown.
                activity.requestPermissions(ChatTActivity.PERMISSIONS, 100);
            }
        });
        (giftButton = (ImageButton) findViewById(R.id.giftBtn))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatTActivity activity = ChatTActivity.this;
                // Shows the gift picker. Each item's listener gets the activity, and the chosen
                // gift later goes through askGift.
                View dialogView = (LinearLayout) View.inflate(ChatTActivity.instance,
                        R.layout.custom_dialog_gift2, null);
                ((LinearLayout) dialogView.findViewById(R.id.gift_btn_flower))
                        .setOnClickListener(new ChatFlowerClickListener(activity));
                ((LinearLayout) dialogView.findViewById(R.id.gift_btn_ring))
                        .setOnClickListener(new ChatRingClickListener(activity));
                ((LinearLayout) dialogView.findViewById(R.id.gift_btn_necklace))
                        .setOnClickListener(new ChatNecklaceClickListener(activity));
                ((LinearLayout) dialogView.findViewById(R.id.gift_btn_earring))
                        .setOnClickListener(new ChatEarringClickListener(activity));
                ((LinearLayout) dialogView.findViewById(R.id.gift_btn_cosmetic))
                        .setOnClickListener(new CosmeticGiftListener(activity));
                ((LinearLayout) dialogView.findViewById(R.id.gift_btn_bag))
                        .setOnClickListener(new BagGiftListener(activity));
                (activity.dialog = new Dialog(ChatTActivity.instance)).setCancelable(true);
                activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ParamBuilder.setWindowBackground(Color.TRANSPARENT, activity.dialog.getWindow());
                activity.dialog.setContentView(dialogView);
                activity.dialog.show();
            }
        });
        // The menu starts closed, so the first tap on the settings button runs the opening
        // animation.
        menuOpen = no;
        hiddenMenu = (ViewGroup) findViewById(R.id.hiddenMenu);
        (dimLayer = (ViewGroup) findViewById(R.id.layBlack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatTActivity activity = ChatTActivity.this;
                if (activity.menuOpen) {
                    activity.slideMenuUpDown(activity.hiddenMenu);
                }
            }
        });
        ((TextView) findViewById(R.id.layFriend)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatTActivity activity = ChatTActivity.this;
                // The friend toggle runs only when online. In both cases the menu is closed
                // afterwards if it was open.
                if (AppUtils.isNetworkAvailable(activity)) {
                    activity.new FriendTask().execute(new String[0]);
                    Dialog current = activity.dialog;
                    if (current != null) {
                        current.dismiss();
                    }
                } else {
                    new AlertDialog.Builder(activity).setTitle(R.string.infor)
                            .setMessage(R.string.internet)
                            .setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
                }
                if (activity.menuOpen) {
                    activity.slideMenuUpDown(activity.hiddenMenu);
                }
            }
        });
        ((TextView) findViewById(R.id.layBlock)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatTActivity activity = ChatTActivity.this;
                Dialog current;
                // Both branches run the same BlockTask, which reads `blocked` itself to decide
                // whether to block or unblock.
                if (!activity.blocked) {
                    activity.new BlockTask().execute(new String[0]);
                    current = activity.dialog;
                    if (current != null) {
                        current.dismiss();
                    }
                } else {
                    activity.new BlockTask().execute(new String[0]);
                    current = activity.dialog;
                    if (current != null) {
                        current.dismiss();
                    }
                }
                if (activity.menuOpen) {
                    activity.slideMenuUpDown(activity.hiddenMenu);
                }
            }
        });
        ((TextView) findViewById(R.id.layPolice)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatTActivity activity = ChatTActivity.this;
                // Opens the translation settings dialog. It needs langNames, langCodes, transOn
                // and transSelLang, which are filled by LoadChatTask.applyResult.
                if (activity.langNames != null) {
                    activity.showTranslationDialog();
                }
                if (activity.menuOpen) {
                    activity.slideMenuUpDown(activity.hiddenMenu);
                }
            }
        });
        ((TextView) findViewById(R.id.layDelBang)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatTActivity activity = ChatTActivity.this;
                Dialog current = activity.dialog;
                if (current != null) {
                    current.dismiss();
                }
                // Room deletion asks for confirmation first. DeleteRoomConfirmListener receives
                // the activity and takes the next step.
                AlertDialog.Builder builder = new AlertDialog.Builder(ChatTActivity.instance);
                builder.setTitle(R.string.confirm_del);
                builder.setMessage(R.string.str_bang_delete);
                builder.setPositiveButton(R.string.confirm, new DeleteRoomConfirmListener(activity))
                        .setNegativeButton(R.string.cancel, new NoOpDialogListener());
                builder.show();
                if (activity.menuOpen) {
                    activity.slideMenuUpDown(activity.hiddenMenu);
                }
            }
        });
        ((TextView) findViewById(R.id.laySingo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatTActivity activity = ChatTActivity.this;
                // The report screen gets the room number and the partner's number and name from
                // the INFO bundle.
                Intent intent = new Intent(activity, PoliceTReport.class);
                intent.putExtra("bang_sno", activity.bangSno);
                intent.putExtra("user_sno2", activity.infoBundle.getString("gcm_fuser_sno"));
                intent.putExtra("user_name", activity.infoBundle.getString("gcm_fuser_name"));
                activity.startActivity(intent);
                if (activity.menuOpen) {
                    activity.slideMenuUpDown(activity.hiddenMenu);
                }
            }
        });
        EditText input = chatInput = (EditText) findViewById(R.id.chat_msg);
        TextWatcher watcher = this.textWatcher;
        // The watcher is removed before the listeners are rebound and added back later in init, so
        // a repeated init never stacks two watchers.
        input.removeTextChangedListener(watcher);
        chatInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ChatTActivity activity = ChatTActivity.this;
                    activity.chatInput.setHint("");
                    activity.messageList.postDelayed(new ChatScrollRunnable(activity), 300L);
                }
            }
        });
        chatInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // For a female member, the first tap turns off long-press, clears the clipboard
                // and swaps in a listener that clears the clipboard on every later tap.
                boolean isWoman = AppUtils.getMemberString(ChatTActivity.instance, "user_sex").equals("F");
                ChatTActivity activity = ChatTActivity.this;
                if (isWoman) {
                    activity.chatInput.setLongClickable(false);
                    ((ClipboardManager) ChatTActivity.instance.getSystemService("clipboard")).setText("");
                    activity.chatInput.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View inputView) {
                            ChatTActivity owner = ChatTActivity.this;
                            ((ClipboardManager) ChatTActivity.instance.getSystemService("clipboard")).setText("");
                            owner.chatInput.setHint("");
                            owner.messageList.postDelayed(new ChatScrollRunnable(owner), 300L);
                        }
                    });
                }
                activity.chatInput.setHint("");
                activity.messageList.postDelayed(new ChatScrollRunnable(activity), 300L);
            }
        });
        // Female users cannot copy from the input
        if (AppUtils.getMemberString(instance, "user_sex").equals("F")) {
            // The same restriction is applied at once, so it holds even before the first tap.
            chatInput.setLongClickable(false);
            ((ClipboardManager) instance.getSystemService("clipboard")).setText("");
            chatInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ChatTActivity owner = ChatTActivity.this;
                    ((ClipboardManager) ChatTActivity.instance.getSystemService("clipboard")).setText("");
                    owner.chatInput.setHint("");
                    owner.messageList.postDelayed(new ChatScrollRunnable(owner), 300L);
                }
            });
        }
        (sendButton = (ImageButton) findViewById(R.id.sendbtn))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatTActivity.sendMessage(ChatTActivity.this);
            }
        });
        // From here on, every text change runs the textWatcher, which toggles the send button and
        // may send on a newline.
        chatInput.addTextChangedListener(watcher);
        hiddenPanel = (ViewGroup) findViewById(R.id.hiddenPanel);
        alarmText = (TextView) findViewById(R.id.hiddenAlarm);
        hiddenPointText = (TextView) findViewById(R.id.hiddenPoint);
        pointLayout = (LinearLayout) findViewById(R.id.layPoint);
        // The alarm panel starts hidden, matching hiddenPanelVisible = false, so the first
        // slideUpDown call slides it in.
        hiddenPanel.setVisibility(View.INVISIBLE);
        hiddenPanelVisible = no;
        hiddenPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatTActivity activity = ChatTActivity.this;
                activity.slideUpDown(activity.hiddenPanel);
            }
        });
        // A new list and adapter are created on every init, so rows from an earlier room or load
        // are dropped. The scroll listener is attached again after the last page may have removed
        // it.
        messages = new ArrayList<>();
        messageList.setAdapter(adapter = new ChatListAdapter(this, messages));
        messageList.setOnScrollListener(new ChatScrollListener(this));
        // With no network, a dialog that cannot be cancelled is shown. Its listener gets the
        // activity, and no history request is made.
        if (AppUtils.isNetworkAvailable(this)) {
            new LoadChatTask().execute(new String[0]);
        } else {
            new AlertDialog.Builder(this).setTitle(R.string.infor)
                    .setMessage(R.string.internet).setCancelable(false)
                    .setPositiveButton(R.string.confirm, new ChatLoadRetryListener(this)).show();
        }
        // Slides the alarm panel in if it is hidden, then schedules hidePanelRunnable six seconds
        // later on a new handler.
        showPanelRunnable = new Runnable() {
            @Override
            public final void run() {
                ChatTActivity activity = ChatTActivity.this;
                if (!activity.hiddenPanelVisible) {
                    activity.slideUpDown(activity.hiddenPanel);
                }
                (activity.hideHandler = new Handler()).postDelayed(activity.hidePanelRunnable, 6000L);
            }
        };
        // Slides the panel out only if it is still visible, so a panel the user already closed is
        // not toggled back in.
        hidePanelRunnable = new Runnable() {
            @Override
            public final void run() {
                ChatTActivity activity = ChatTActivity.this;
                if (activity.hiddenPanelVisible) {
                    activity.slideUpDown(activity.hiddenPanel);
                }
            }
        };
        if (enterSends) {
            chatInput.requestFocus();
        } else {
            container.requestFocus();
        }
        ((NotificationManager) getSystemService("notification")).cancelAll();
    }

    /**
     * Builds the translation settings dialog from the loaded language lists. It preselects the
     * saved language, or the default language when none is saved, and the dialog cannot be
     * cancelled.
     */
    public final void showTranslationDialog() {
        Dialog current = dialog;
        if (current != null) {
            current.dismiss();
        }
        View view = (LinearLayout) View.inflate(instance, R.layout.custom_dialog_trans, null);
        LanguageSpinnerAdapter spinnerAdapter = new LanguageSpinnerAdapter(this);
        // The spinner items follow langNames in order, so position i in the spinner matches
        // langCodes entry i.
        for (int i = 0; i < langNames.size(); i++) {
            spinnerAdapter.addItem(langNames.get(i));
        }
        Spinner langSpinner = (Spinner) view.findViewById(R.id.spnLang);
        langSpinner.setAdapter(spinnerAdapter);
        CheckBox onCheck = (CheckBox) view.findViewById(R.id.chkOn);
        if (transOn.equals("Y")) {
            onCheck.setChecked(true);
        }
        // An empty saved choice falls back to transDefault. For example, if transSelLang is "" and
        // transDefault is "en", the spinner selects the "en" entry.
        if (transSelLang.equals("")) {
            transSelLang = transDefault;
        }
        for (int i = 0; i < langCodes.size(); i++) {
            if (transSelLang.equals(langCodes.get(i))) {
                langSpinner.setSelection(i);
            }
        }
        ((Button) view.findViewById(R.id.bt_right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View button) {
                // The task gets "Y" or "N" for the checkbox, the device language as the default
                // language, an empty value for user_trans_deon, and the selected language code.
                String on = onCheck.isChecked() ? "Y" : "N";
                String language = Locale.getDefault().getLanguage();
                ChatTActivity activity = ChatTActivity.this;
                String selected = activity.langCodes.get(langSpinner.getSelectedItemPosition());
                if (AppUtils.isNetworkAvailable(activity)) {
                    activity.new SaveTransTask().execute(new String[]{on, language, "", selected});
                } else {
                    new AlertDialog.Builder(activity).setTitle(R.string.infor)
                            .setMessage(R.string.internet)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialogInterface, int which) {}
                            }).show();
                }
            }
        });
        (dialog = new Dialog(instance)).setCancelable(false);
        // Same dialog setup as the other custom dialogs here: a frameless window with its
        // background set through ParamBuilder, then the inflated view as content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ParamBuilder.setWindowBackground(Color.TRANSPARENT, dialog.getWindow());
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Creates a uniquely named temporary JPEG under the app's external pictures folder, from a
     * "TEST_" prefix and the current time, and stores its path for the camera result.
     */
    public final File createImageFile() throws IOException {
        File file = File.createTempFile(StringConcat.join("TEST_", new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()),
                "_"), ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        photoPath = file.getAbsolutePath();
        return file;
    }

    // Adds an older message at the top, inserting a date row when the day changes
    public final void prependMessage(ChatMessage item) {
        // Adds an older message at index 0. The header for a day is inserted only when an even
        // older day starts, so the oldest day gets its header separately, from addTopDateHeader.
        String day = "";
        String time;
        try {
            Date date = parseFormat.parse(item.date);
            day = dateFormat.format(date);
            time = timeFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            time = "";
        }
        // For example, inserting messages dated B, B, then A: the first B only sets lastDateTop,
        // the second B adds nothing, and A inserts a "B" header at index 0 before A goes above it.
        if (!lastDateTop.equals("") && !day.equals(lastDateTop)) {
            ChatMessage header = new ChatMessage();
            header.isMe = Boolean.FALSE;
            header.message = lastDateTop;
            header.gubun = "";
            header.date = "";
            header.thumb = "";
            header.sex = "";
            header.userSno = "";
            header.giftCode = "";
            header.country = "";
            header.admin = "";
            messages.add(0, header);
            adapter.notifyDataSetChanged();
        }
        lastDateTop = day;
        item.date = time;
        messages.add(0, item);
        adapter.notifyDataSetChanged();
        // The first message prepended after init ends up as the newest row, so its day seeds
        // lastDateBottom. appendMessage then adds no duplicate header for the same day.
        if (!dateInitialized) {
            lastDateBottom = day;
            dateInitialized = Boolean.TRUE;
        }
    }

    /**
     * Sets every Boolean field to a value before use, because they are Boolean objects and
     * unboxing a null would throw. It also creates the text watcher and the broadcast receiver
     * once per activity.
     */
    public ChatTActivity() {
        Boolean no = Boolean.FALSE;
        adShown = no;
        pageLoading = true;
        // This 180-second default is kept until a verification request returns its own remaining
        // time.
        remainingSeconds = 180;
        authStartTime = 0L;
        loading = no;
        loadingDialog = null;
        chatData = null;
        lastDateBottom = "";
        lastDateTop = "";
        dateInitialized = no;
        friend = no;
        blocked = no;
        alarmShown = no;
        enterSends = no;
        textWatcher = new TextWatcher() {
            // Shows the send button only when the trimmed text is non-empty or an image is
            // attached. With enter-to-send on, it scans only the newly inserted characters.
            @Override
            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                ChatTActivity activity = ChatTActivity.this;
                View button;
                int visibility;
                if (activity.chatInput.getText().toString().trim().length() <= 0 && activity.selectedBitmap == null) {
                    button = activity.sendButton;
                    visibility = View.GONE;
                } else {
                    button = activity.sendButton;
                    visibility = View.VISIBLE;
                }
                button.setVisibility(visibility);
                // Enter key sends when the user enabled it
                if (activity.enterSends) {
                    activity.chatInput.getText().toString().trim();
                    // The scan covers start to start+count. For example, pasting "hi\n" at
                    // position 0 checks indexes 0 to 2 and sends once, at index 2.
                    int end = count + start;
                    for (; start < end; start++) {
                        if (sequence.charAt(start) == '\n') {
                            ChatTActivity.sendMessage(activity);
                        }
                    }
                }
            }

            @Override
            public final void afterTextChanged(Editable editable) {}

            @Override
            public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
        };
        scrollAdjust = 0;
        // For a broadcast about this room, it polls unless a load is already running. For another
        // room, it shows the "another chat" notice in the alarm panel and slides the panel in if
        // it is hidden.
        messageReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                String roomSno = intent.getStringExtra("gcm_bang_sno");
                ChatTActivity activity = ChatTActivity.this;
                // getStringExtra returns null when the extra is missing, so the broadcast must
                // carry gcm_bang_sno.
                if (roomSno.equals(activity.infoBundle.getString("gcm_bang_sno"))) {
                    if (!activity.loading && AppUtils.isNetworkAvailable(activity)) {
                        activity.new PollMessagesTask().execute(new String[0]);
                    }
                } else {
                    activity.alarmText.setText(Html.fromHtml(activity.getResources()
                            .getString(R.string.str_chat_another)));
                    if (!activity.hiddenPanelVisible) {
                        activity.slideUpDown(activity.hiddenPanel);
                    }
                }
            }
        };
        authName = "";
        authPhone = "";
        authBirth = "";
        authGender = "";
    }

    /**
     * These static accessors and setters give LoadChatTask's applyResult
     * direct access to the activity fields. They perform no checks.
     */
    public static Boolean getAlarmShown(ChatTActivity activity) {
        return activity.alarmShown;
    }

    public static ImageButton getGiftButton(ChatTActivity activity) {
        return activity.giftButton;
    }

    public static TextView getAlarmText(ChatTActivity activity) {
        return activity.alarmText;
    }

    public static ImageButton getAddButton(ChatTActivity activity) {
        return activity.addButton;
    }

    public static ImageView getFlagTop(ChatTActivity activity) {
        return activity.flagTop;
    }

    public static ImageButton getSettingsButton(ChatTActivity activity) {
        return activity.settingsButton;
    }

    public static ImageView getStarImage(ChatTActivity activity) {
        return activity.starImage;
    }

    public static JSONObject getChatData(ChatTActivity activity) {
        return activity.chatData;
    }

    public static ChatMessage getLastMessage(ChatTActivity activity) {
        return activity.lastMessage;
    }

    public static LinearLayout getCenterLayout(ChatTActivity activity) {
        return activity.centerLayout;
    }

    public static LinearLayout getGraphLayout(ChatTActivity activity) {
        return activity.graphLayout;
    }

    public static LinearLayout getPointLayout(ChatTActivity activity) {
        return activity.pointLayout;
    }

    public static Handler getShowHandler(ChatTActivity activity) {
        return activity.showHandler;
    }

    public static Runnable getShowPanelRunnable(ChatTActivity activity) {
        return activity.showPanelRunnable;
    }

    public static ListView getMessageList(ChatTActivity activity) {
        return activity.messageList;
    }

    public static int getPageEnd(ChatTActivity activity) {
        return activity.pageEnd;
    }

    public static TextView getPageTitle(ChatTActivity activity) {
        return activity.pageTitle;
    }

    public static LoadingDialog getLoadingDialog(ChatTActivity activity) {
        return activity.loadingDialog;
    }

    public static int getSuccessCode(ChatTActivity activity) {
        return activity.successCode;
    }

    public static TextView getArrowText(ChatTActivity activity) {
        return activity.arrowText;
    }

    public static TextView getConsulText(ChatTActivity activity) {
        return activity.consulText;
    }

    public static TextView getNationText(ChatTActivity activity) {
        return activity.nationText;
    }

    public static TextView getPageText(ChatTActivity activity) {
        return activity.pageText;
    }

    public static TextView getPointText(ChatTActivity activity) {
        return activity.pointText;
    }

    public static TextView getYouPointText(ChatTActivity activity) {
        return activity.youPointText;
    }

    public static void setBlocked(ChatTActivity activity, Boolean value) {
        activity.blocked = value;
    }

    public static void setFriend(ChatTActivity activity, Boolean value) {
        activity.friend = value;
    }

    public static void setLoading(ChatTActivity activity, Boolean value) {
        activity.loading = value;
    }

    public static void setLastMessage(ChatTActivity activity, ChatMessage item) {
        activity.lastMessage = item;
    }

    public static void setShowHandler(ChatTActivity activity, Handler handler) {
        activity.showHandler = handler;
    }

    public static void clearLoadingDialog(ChatTActivity activity) {
        activity.loadingDialog = null;
    }

    public static ChatListAdapter getAdapter(ChatTActivity activity) {
        return activity.adapter;
    }

    public static Bundle getInfoBundle(ChatTActivity activity) {
        return activity.infoBundle;
    }

    public static ArrayList getMessages(ChatTActivity activity) {
        return activity.messages;
    }

    public static EditText getChatInput(ChatTActivity activity) {
        return activity.chatInput;
    }

    /**
     * Sets instance before init, because init and the tasks use it as their Context. The three
     * date formats are created here, so they exist before any message is parsed.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_chat);
        instance = this;
        parseFormat = new SimpleDateFormat("yyyy-M-d H:m:s");
        dateFormat = new SimpleDateFormat(getResources().getString(R.string.form_new));
        timeFormat = new SimpleDateFormat(getResources().getString(R.string.form_view));
        init();
        // Ads are scheduled only when the member's ad_gap value is positive. The loader starts 500
        // ms later on a timer thread and is cancelled in onDestroy if it is still pending.
        if (AppUtils.getMemberInt(instance, "ad_gap") > 0 && new Random().nextInt(1) + 1 == 1) {
            adTask = new TimerTask() {
                @Override
                public final void run() {
                    ChatTActivity activity = ChatTActivity.this;
                    (activity.adLoader = new AdLoader(activity, "chat") {
                        @Override
                        public final void onAdClosed() {
                            ChatTActivity.this.onBackPressed();
                        }
                    }).execute(new String[0]);
                }
            };
            (adTimer = new Timer()).schedule(adTask, 500L);
        }
    }

    /**
     * Storing the new intent first lets init read the new room's INFO bundle, so the same activity
     * can switch rooms.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        init();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            int length = permissions.length;
            for (int i = 0; i < length; i++) {
                int grant = grantResults[i];
            }
        }
    }

    /**
     * Toggles the alarm panel with the down or up animation and records the new state. It always
     * animates hiddenPanel and never uses the view argument.
     */
    public void slideUpDown(View view) {
        Boolean visible;
        if (!hiddenPanelVisible) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.ani_down);
            hiddenPanel.startAnimation(animation);
            hiddenPanel.setVisibility(View.VISIBLE);
            visible = Boolean.TRUE;
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.ani_up);
            hiddenPanel.startAnimation(animation);
            hiddenPanel.setVisibility(View.INVISIBLE);
            visible = Boolean.FALSE;
        }
        hiddenPanelVisible = visible;
    }

    /**
     * Toggles the settings menu. When opening, the dim layer fades in as the animation starts.
     * When closing, it fades out and is removed only after the animation ends, so the menu never
     * slides over an undimmed screen. The settings icon switches between its two bullet drawables.
     */
    public void slideMenuUpDown(View view) {
        ImageView icon;
        Resources resources;
        int drawableRes;
        if (!menuOpen) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.ani_down2);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationEnd(Animation animation) {}

                @Override
                public final void onAnimationRepeat(Animation animation) {}

                @Override
                public final void onAnimationStart(Animation animation) {
                    ChatTActivity activity = ChatTActivity.this;
                    Animation fade = AnimationUtils.loadAnimation(activity, R.anim.fade_in3);
                    activity.dimLayer.startAnimation(fade);
                    activity.dimLayer.setBackgroundColor(Color.parseColor("#80000000"));
                    activity.dimLayer.setVisibility(View.VISIBLE);
                }
            });
            hiddenMenu.startAnimation(animation);
            hiddenMenu.setVisibility(View.VISIBLE);
            menuOpen = Boolean.TRUE;
            icon = settingsButton;
            resources = getResources();
            drawableRes = R.drawable.icon_bullet2;
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.ani_up2);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationEnd(Animation animation) {
                    ChatTActivity activity = ChatTActivity.this;
                    Animation fade = AnimationUtils.loadAnimation(activity, R.anim.fade_out3);
                    activity.dimLayer.startAnimation(fade);
                    activity.dimLayer.setBackgroundColor(Color.parseColor("#00000000"));
                    activity.dimLayer.setVisibility(View.GONE);
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {}

                @Override
                public final void onAnimationStart(Animation animation) {}
            });
            hiddenMenu.startAnimation(animation);
            hiddenMenu.setVisibility(View.INVISIBLE);
            menuOpen = Boolean.FALSE;
            icon = settingsButton;
            resources = getResources();
            drawableRes = R.drawable.icon_bullet1;
        }
        icon.setImageDrawable(resources.getDrawable(drawableRes));
    }

    /**
     * Turns each ChatMessage into one of three row kinds. The kind is chosen by the date field: an
     * empty date gives a date row, "A" gives the account info box, and anything else gives a chat
     * bubble.
     */
    public final class ChatListAdapter extends BaseAdapter {
        public final Activity activity;
        public final List<ChatMessage> items;

        /**
         * Inflates a new row on every call. The message layout is chosen by isMe, and inside a
         * bubble the gubun field picks the body: "M" for a photo, "G" for a gift, anything else
         * for text.
         */
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            Activity context = activity;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            List<ChatMessage> list = this.items;
            ChatMessage item;
            if (list != null) {
                item = list.get(position);
            } else {
                item = null;
            }
            String date = item.date;
            String price = "";
            View row;
            if (date.equals("")) {
                row = inflater.inflate(R.layout.list_item_chat_date, null);
                ((TextView) row.findViewById(R.id.txtInfo)).setText(item.message);
            } else if (item.date.equals("A")) {
                row = inflater.inflate(R.layout.chat_info_box, null);
                TextView authInfo = (TextView) row.findViewById(R.id.auth_info);
                ((TextView) row.findViewById(R.id.sagi_link))
                        .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        boolean korean = AppUtils.getDeviceLanguage().equals("ko");
                        ChatListAdapter owner = ChatListAdapter.this;
                        StringBuilder builder;
                        String path;
                        if (korean) {
                            builder = new StringBuilder();
                            builder.append(AppUtils.getServerUrl(owner.activity, "app2"));
                            path = "/chat/web_g5_one.php?bo_table=notice&wr_id=21";
                        } else if (AppUtils.getDeviceLanguage().equals("th")) {
                            builder = new StringBuilder();
                            builder.append(AppUtils.getServerUrl(owner.activity, "app2"));
                            path = "/chat/web_g5_one.php?bo_table=notice_th&wr_id=20";
                        } else {
                            builder = new StringBuilder();
                            builder.append(AppUtils.getServerUrl(owner.activity, "app2"));
                            path = "/chat/web_g5_one.php?bo_table=notice_en&wr_id=20";
                        }
                        String url = builder.append(path).toString();
                        Intent intent = new Intent(owner.activity, WebTContents.class);
                        intent.putExtra("goTitle", ChatTActivity.this.getString(R.string.chat_info2));
                        intent.putExtra("goUrl", url);
                        ChatTActivity.this.startActivity(intent);
                    }
                });
                // Picks one of four texts. For sex "M": auth_info2 if verified, else auth_info1.
                // For anything else: auth_info4 if verified, else auth_info3.
                authInfo.setText(item.sex.equals("M")
                        ? item.meAuth.equals("Y") ? R.string.auth_info2
                        : R.string.auth_info1
                        : item.meAuth.equals("Y") ? R.string.auth_info4
                        : R.string.auth_info3);
                authInfo.setVisibility(View.VISIBLE);
            } else {
                row = inflater.inflate(item.isMe.booleanValue() ? R.layout.list_item_chat_right
                        : R.layout.list_item_chat_left, null);
                TextView messageText = (TextView) row.findViewById(R.id.txtMessage);
                TextView transText = (TextView) row.findViewById(R.id.txtMessageTrans);
                View lineView = (TextView) row.findViewById(R.id.txtLine);
                TextView infoText = (TextView) row.findViewById(R.id.txtInfo);
                TextView nameText = (TextView) row.findViewById(R.id.txtName);
                ImageView fileImage = (ImageView) row.findViewById(R.id.imgFile);
                ImageView messImage = (ImageView) row.findViewById(R.id.imgMess);
                ImageView flagImage = (ImageView) row.findViewById(R.id.imgFlag);
                ImageView meAuthImage = (ImageView) row.findViewById(R.id.imgMeAuth);
                View messageLayout = (LinearLayout) row.findViewById(R.id.layMessage);
                View giftLayout = (LinearLayout) row.findViewById(R.id.layGift);
                TextView giftText = (TextView) row.findViewById(R.id.txtGift);
                ImageView giftImage = (ImageView) row.findViewById(R.id.imgGift);
                View likeLayout = (LinearLayout) row.findViewById(R.id.layLike);
                TextView likeText = (TextView) row.findViewById(R.id.txtLikeMessage);
                ImageView likeImage = (ImageView) row.findViewById(R.id.imgLikeMess);
                infoText.setText(item.date);
                nameText.setText(item.name);
                // The verified badge appears only on the partner's messages. One's own messages
                // never show it.
                if (item.meAuth.equals("Y") && !item.isMe) {
                    meAuthImage.setVisibility(View.VISIBLE);
                } else {
                    meAuthImage.setVisibility(View.GONE);
                }
                // Admin messages never show a flag. For other messages, the flag image for the
                // sender's country is loaded even when it is hidden on one's own rows.
                if (!item.admin.equals("Y")) {
                    if (item.isMe) {
                        flagImage.setVisibility(View.GONE);
                    } else {
                        flagImage.setVisibility(View.VISIBLE);
                    }
                    String flagUrl = StringConcat.join(new StringBuilder().append(AppUtils.getServerUrl(context, "image"))
                            .append("/files/flag/"), item.country, ".png");
                    Picasso.get().load(flagUrl).into(flagImage);
                } else {
                    flagImage.setVisibility(View.GONE);
                }
                RequestCreator request;
                CircleBorderTransform transform;
                // The avatar falls back in order: the admin icon, then the sender's thumbnail,
                // then a default picture by sex. Every choice is cropped to 200x200 and drawn with
                // the same circular border.
                if (item.admin.equals("Y")) {
                    request = Picasso.get().load(AppUtils.getServerUrl(context, "image") + "/files/who.png");
                    request.resize(200, 200);
                    request.centerCrop();
                    transform = new CircleBorderTransform(80, Color.parseColor("#999999"));
                } else if (!item.thumb.equals("")) {
                    request = Picasso.get().load(item.thumb);
                    request.resize(200, 200);
                    request.centerCrop();
                    transform = new CircleBorderTransform(80, Color.parseColor("#999999"));
                } else if (item.sex.equals("F")) {
                    request = Picasso.get().load(AppUtils.getServerUrl(context, "image") + "/files/profile_default3.png");
                    request.resize(200, 200);
                    request.centerCrop();
                    transform = new CircleBorderTransform(80, Color.parseColor("#999999"));
                } else if (item.sex.equals("M")) {
                    request = Picasso.get().load(AppUtils.getServerUrl(context, "image") + "/files/profile_default4.png");
                    request.resize(200, 200);
                    request.centerCrop();
                    transform = new CircleBorderTransform(80, Color.parseColor("#999999"));
                } else {
                    request = Picasso.get().load(AppUtils.getServerUrl(context, "image") + "/files/who.png");
                    request.resize(200, 200);
                    request.centerCrop();
                    transform = new CircleBorderTransform(80, Color.parseColor("#999999"));
                }
                request.transform(transform);
                request.into(fileImage);
                ChatMessage current = item;
                // Tapping the avatar opens the sender's profile, passing their user number as
                // view_user.
                fileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ChatListAdapter owner;
                        Intent intent = new Intent((owner = ChatListAdapter.this).activity, ProfileTView.class);
                        intent.putExtra("view_user", current.userSno);
                        owner.activity.startActivity(intent);
                    }
                });
                // For photo messages, the message text is the file name. The list shows the
                // "thum_" thumbnail and a tap opens the full image from the same folder.
                if (item.gubun.equals("M")) {
                    RequestCreator photoRequest = Picasso.get().load(AppUtils.getServerUrl(context, "image") + "/files/chat/" + item.userSno + "/thum_" + item.message);
                    photoRequest.transform(new CircleBorderTransform(80, Color.parseColor("#444444")));
                    photoRequest.placeholder(R.drawable.loading);
                    photoRequest.into(messImage);
                    messImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            ChatListAdapter owner;
                            Intent intent = new Intent((owner = ChatListAdapter.this).activity, PhotoTActivity.class);
                            String imageBase = AppUtils.getServerUrl(owner.activity, "image");
                            ChatMessage photo = current;
                            intent.putExtra("image_url", imageBase + "/files/chat/" + photo.userSno + "/" + photo.message);
                            owner.activity.startActivity(intent);
                        }
                    });
                    messageLayout.setVisibility(View.GONE);
                    giftLayout.setVisibility(View.GONE);
                    likeLayout.setVisibility(View.GONE);
                    messImage.setVisibility(View.VISIBLE);
                } else if (item.gubun.equals("G")) {
                    giftLayout.setVisibility(View.VISIBLE);
                    messageLayout.setVisibility(View.GONE);
                    messImage.setVisibility(View.GONE);
                    likeLayout.setVisibility(View.GONE);
                    if (item.giftCode.equals("FLOWER")) {
                        giftImage.setImageResource(R.drawable.icon_gift_flower);
                        price = "500p";
                    } else {
                        int iconRes;
                        if (item.giftCode.equals("RING")) {
                            iconRes = R.drawable.icon_gift_ring;
                            giftImage.setImageResource(iconRes);
                            price = "1,500p";
                        } else if (item.giftCode.equals("NECKLACE")) {
                            iconRes = R.drawable.icon_gift_necklace;
                            giftImage.setImageResource(iconRes);
                            price = "1,500p";
                        } else if (!item.giftCode.equals("EARRING")) {
                            if (item.giftCode.equals("COSMETIC")) {
                                giftImage.setImageResource(R.drawable.icon_gift_cosmetic);
                                price = "2,500p";
                            } else if (item.giftCode.equals("BAG")) {
                                giftImage.setImageResource(R.drawable.icon_gift_bag);
                                price = "5,000p";
                            }
                        } else {
                            iconRes = R.drawable.icon_gift_earring;
                            giftImage.setImageResource(iconRes);
                            price = "1,500p";
                        }
                    }
                    boolean fromMe = item.isMe;
                    Context outer = ChatTActivity.this;
                    // Because of the ternary, the sender sees only gift_mes0, while the receiver
                    // sees gift_mes1, gift_mes2 with the amount, and gift_mes3 on three lines.
                    giftText.setText(Html.fromHtml(fromMe ? outer.getString(R.string.gift_mes0)
                            : outer.getString(R.string.gift_mes1) + "<br>"
                            + outer.getString(R.string.gift_mes2) + price + "<br>"
                            + outer.getString(R.string.gift_mes3)));
                } else {
                    messageText.setText(item.message);
                    transText.setText(item.trans);
                    messageLayout.setVisibility(View.VISIBLE);
                    giftLayout.setVisibility(View.GONE);
                    messImage.setVisibility(View.GONE);
                    likeLayout.setVisibility(View.GONE);
                    // One's own messages show only the original text. A partner's message shows
                    // the translation under a divider line when one exists.
                    if (item.isMe) {
                        messageText.setVisibility(View.VISIBLE);
                        transText.setVisibility(View.GONE);
                    } else if (!item.trans.equals("")) {
                        transText.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                        messageText.setVisibility(View.VISIBLE);
                        // A long press copies the original text, not the translation, to the
                        // clipboard. It is only set when a translation is shown.
                        messageLayout.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public final boolean onLongClick(View view) {
                                ChatTActivity outerActivity = ChatTActivity.this;
                                AppUtils.showMessage(outerActivity, outerActivity.getResources().getString(R.string.str_copy));
                                ((ClipboardManager) ChatTActivity.this.getSystemService("clipboard")).setText(current.message);
                                return true;
                            }
                        });
                    } else {
                        transText.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                        messageText.setVisibility(View.VISIBLE);
                    }
                }
            }
            return row;
        }

        public ChatListAdapter(Activity activity, ArrayList items) {
            this.activity = activity;
            this.items = items;
        }

        /**
         * A null list counts as empty, so an adapter without rows shows nothing.
         */
        @Override
        public final int getCount() {
            List<ChatMessage> list = items;
            if (list != null) {
                return list.size();
            }
            return 0;
        }

        @Override
        public final Object getItem(int position) {
            List<ChatMessage> list = items;
            return list != null ? list.get(position) : null;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }
    }

    /**
     * Loads page 1 of the room and builds the whole screen state from it. doInBackground stores
     * the JSON on the activity and applyResult, run on the UI thread, fills the list, header,
     * points, translation settings and the info row.
     */
    public final class LoadChatTask extends AsyncTask {
        public final ChatTActivity activity = ChatTActivity.this;
        /**
         * It clears `loading` and the loading dialog first, so polling can resume even when the
         * request failed and chatData is null.
         */
        public final void applyResult() {
            Boolean notLoading = Boolean.FALSE;
            ChatTActivity activity = ChatTActivity.this;
            ChatTActivity.setLoading(activity, notLoading);
            if (ChatTActivity.getLoadingDialog(activity) != null) {
                ChatTActivity.getLoadingDialog(activity).dismiss();
                ChatTActivity.clearLoadingDialog(activity);
            }
            if (ChatTActivity.getChatData(activity) == null) {
                AppUtils.showCenterToast(activity, activity.getString(R.string.internet_nogood));
                return;
            }
            // Success code 4 shows a fixed message in a dialog that cannot be cancelled, and its
            // listener receives this task. Code 1 rebuilds the message list.
            if (ChatTActivity.getSuccessCode(activity) == 4) {
                new AlertDialog.Builder(activity).setTitle(R.string.infor)
                        .setMessage("\uc778\uc99d\uc815\ubcf4\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4. \uc571\uc744 \ub2e4\uc2dc \uc2dc\uc791\ud574 \uc8fc\uc138\uc694.")
                        .setCancelable(false)
                        .setPositiveButton(R.string.confirm,
                        new ChatExitListener(this)).show();
            } else if (ChatTActivity.getSuccessCode(activity) == 1) {
                try {
                    // The list is cleared before prepending, so a reload after a "K" poll does not
                    // duplicate rows.
                    ChatTActivity.getMessages(activity).clear();
                    JSONArray jsonArray = ChatTActivity.getChatData(activity).getJSONArray("data_list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        ChatMessage item = new ChatMessage();
                        object.getString("mess_sno");
                        item.setIsMe(object.getBoolean("mess_isme"));
                        item.setMessage(object.getString("mess_mess"));
                        item.setTrans(object.getString("mess_trans"));
                        item.setGubun(object.getString("mess_gubun"));
                        item.setDate(object.getString("mess_wdate"));
                        item.setThumb(object.getString("user_thum"));
                        object.getString("user_image");
                        item.setName(object.getString("user_name"));
                        item.setSex(object.getString("user_sex"));
                        item.setUserSno(object.getString("user_sno"));
                        object.getString("mess_add1");
                        item.setGiftCode(object.getString("mess_add2"));
                        object.getString("mess_add3");
                        object.getString("user_auth");
                        item.setCountry(object.getString("user_country"));
                        item.setAdmin(object.getString("user_admin"));
                        item.setMeAuth(object.getString("user_me_auth"));
                        // The copy keeps the untrimmed mess_wdate. prependMessage overwrites
                        // `item`'s date with the time only, and addTopDateHeader needs the full
                        // date.
                        ChatMessage copy = new ChatMessage();
                        object.getString("mess_sno");
                        copy.setIsMe(object.getBoolean("mess_isme"));
                        copy.setMessage(object.getString("mess_mess"));
                        copy.setTrans(object.getString("mess_trans"));
                        copy.setGubun(object.getString("mess_gubun"));
                        copy.setDate(object.getString("mess_wdate"));
                        copy.setThumb(object.getString("user_thum"));
                        object.getString("user_image");
                        copy.setName(object.getString("user_name"));
                        copy.setSex(object.getString("user_sex"));
                        copy.setUserSno(object.getString("user_sno"));
                        object.getString("mess_add1");
                        copy.setGiftCode(object.getString("mess_add2"));
                        object.getString("mess_add3");
                        object.getString("user_auth");
                        copy.setCountry(object.getString("user_country"));
                        copy.setAdmin(object.getString("user_admin"));
                        copy.setMeAuth(object.getString("user_me_auth"));
                        ChatTActivity.setLastMessage(activity, copy);
                        activity.prependMessage(item);
                    }
                    ListView view = activity.messageList;
                    // Scrolls to the newest row after the history is inserted.
                    view.setSelection(view.getCount() - 1);
                    activity.pageLoading = false;
                    // On the last page, the scroll listener is removed so no further page is
                    // requested, and the oldest day gets its header from the last entry's copy.
                    if (ChatTActivity.getPageEnd(activity) == 1) {
                        ChatTActivity.getMessageList(activity).setOnScrollListener(null);
                        activity.addTopDateHeader(ChatTActivity.getLastMessage(activity));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // This header block runs for any non-null response whose success is not 4. A missing
            // key throws JSONException, which skips the rest of the block.
            try {
                ChatTActivity.setFriend(activity, ChatTActivity.getChatData(activity).getBoolean("flag_friend"));
                ChatTActivity.setBlocked(activity, ChatTActivity.getChatData(activity).getBoolean("flag_block"));
                int userPoint = ChatTActivity.getChatData(activity).getInt("user_point");
                ChatTActivity.getChatData(activity).getInt("user_you_point");
                String consul = ChatTActivity.getChatData(activity).getString("txt_consul");
                Boolean pointView = ChatTActivity.getChatData(activity).getBoolean("point_view");
                ChatTActivity.updateLikeIcon(activity);
                // The point balance is saved and shown. The partner's point label is hidden for
                // every value of user_sex.
                ChatTActivity.updatePoint(activity, userPoint);
                boolean isWoman = ChatTActivity.getChatData(activity).getString("user_sex").equals("F");
                View view;
                if (isWoman) {
                    view = ChatTActivity.getYouPointText(activity);
                    view.setVisibility(View.GONE);
                } else if (!ChatTActivity.getChatData(activity).getString("user_sex").equals("M")) {
                    ChatTActivity.getYouPointText(activity).setVisibility(View.GONE);
                } else {
                    view = ChatTActivity.getYouPointText(activity);
                    view.setVisibility(View.GONE);
                }
                String alarm = ChatTActivity.getChatData(activity).getString("chatAlarm");
                ChatTActivity.getAlarmText(activity).setText(Html.fromHtml(alarm));
                // Builds the partner's sex and age line in the sex's text color, for example the
                // woman label followed by the formatted age. An empty user_sex hides both the line
                // and the point label.
                String sexInfo;
                if (!ChatTActivity.getChatData(activity).getString("user_sex").equals("")) {
                    String sexText;
                    if (ChatTActivity.getChatData(activity).getString("user_sex").equals("F")) {
                        int color = activity.getResources().getColor(R.color.color_woman_text);
                        String woman = activity.getResources().getString(R.string.str_woman);
                        String ageFormat = activity.getString(R.string.new_age);
                        Object[] args = new Object[1];
                        args[0] = ChatTActivity.getChatData(activity).getString("user_age");
                        sexText = "<font color='" + color + "'>" + woman + " " + String.format(ageFormat, args);
                    } else {
                        sexText = ChatTActivity.getChatData(activity).getString("user_sex").equals("M")
                                ? "<font color='"
                                + activity.getResources().getColor(R.color.color_man_text) + "'>"
                                + activity.getResources().getString(R.string.str_man) + " "
                                + String.format(activity.getString(R.string.new_age),
                                ChatTActivity.getChatData(activity).getString("user_age")) : "";
                    }
                    if (!ChatTActivity.getChatData(activity).getString("user_distance").equals("")) {
                        ChatTActivity.getChatData(activity).getString("user_distance");
                    }
                    sexInfo = sexText + "</font>";
                } else {
                    sexInfo = "";
                }
                View pointTextView;
                int visibility;
                if (!sexInfo.equals("")) {
                    ChatTActivity.getPageText(activity).setVisibility(View.VISIBLE);
                    ChatTActivity.getPageText(activity).setText(Html.fromHtml(sexInfo));
                    pointTextView = ChatTActivity.getPointText(activity);
                    visibility = View.VISIBLE;
                } else {
                    ChatTActivity.getPageText(activity).setVisibility(View.GONE);
                    pointTextView = ChatTActivity.getPointText(activity);
                    visibility = View.GONE;
                }
                pointTextView.setVisibility(visibility);
                // The partner number from the INFO bundle picks one of three header layouts: below
                // 50, from 100 upward, and 50 to 99.
                int fuserSno = Integer.valueOf(ChatTActivity.getInfoBundle(activity).getString("gcm_fuser_sno"));
                String title;
                View nationView;
                // Low user numbers are system accounts, the middle range is the help desk
                if (fuserSno < 50) {
                    title = "<font color='" + activity.getResources().getColor(R.color.color_woman_text)
                            + "'>" + ChatTActivity.getInfoBundle(activity).getString("gcm_fuser_name") + " "
                            + activity.getString(R.string.alert) + "</font>";
                    ChatTActivity.getSettingsButton(activity).setVisibility(View.GONE);
                    ChatTActivity.getCenterLayout(activity).setVisibility(View.GONE);
                    ChatTActivity.getChatInput(activity).setHint(R.string.chat1);
                    ChatTActivity.getChatInput(activity).setEnabled(false);
                    ChatTActivity.getAddButton(activity).setEnabled(false);
                    ChatTActivity.getGiftButton(activity).setEnabled(false);
                    ChatTActivity.getGiftButton(activity).setVisibility(View.GONE);
                    ChatTActivity.getArrowText(activity)
                            .setTextColor(activity.getResources().getColor(R.color.color_woman_text));
                    ChatTActivity.getFlagTop(activity).setVisibility(View.GONE);
                    ChatTActivity.getStarImage(activity).setVisibility(View.GONE);
                    nationView = ChatTActivity.getNationText(activity);
                    nationView.setVisibility(View.GONE);
                } else if (fuserSno >= 100 || fuserSno < 50) {
                    TextView arrow;
                    Resources resources;
                    int colorRes;
                    if (ChatTActivity.getChatData(activity).getString("user_sex").equals("F")) {
                        title = "<font color='"
                                + activity.getResources().getColor(R.color.color_woman_text) + "'>"
                                + ChatTActivity.getInfoBundle(activity).getString("gcm_fuser_name") + "</font>";
                        arrow = ChatTActivity.getArrowText(activity);
                        resources = activity.getResources();
                        colorRes = R.color.color_woman_text;
                    } else {
                        title = "<font color='"
                                + activity.getResources().getColor(R.color.color_man_text) + "'>"
                                + ChatTActivity.getInfoBundle(activity).getString("gcm_fuser_name") + "</font>";
                        arrow = ChatTActivity.getArrowText(activity);
                        resources = activity.getResources();
                        colorRes = R.color.color_man_text;
                    }
                    arrow.setTextColor(resources.getColor(colorRes));
                    ChatTActivity.getSettingsButton(activity).setVisibility(View.VISIBLE);
                    ChatTActivity.getCenterLayout(activity).setVisibility(View.GONE);
                    int randomHint = new Random().nextInt(2) + 1;
                    ChatTActivity.getChatInput(activity).setHint(R.string.chat2a);
                    ChatTActivity.getChatInput(activity).setEnabled(true);
                    ChatTActivity.getAddButton(activity).setEnabled(true);
                    View giftView;
                    int giftVisibility;
                    // user_me_auth sets the gift button's state first. A "Y" in user_me_auth_me
                    // then turns it on regardless.
                    if (ChatTActivity.getChatData(activity).getString("user_me_auth").equals("Y")) {
                        ChatTActivity.getGiftButton(activity).setEnabled(true);
                        giftView = ChatTActivity.getGiftButton(activity);
                        giftVisibility = View.VISIBLE;
                    } else {
                        ChatTActivity.getGiftButton(activity).setEnabled(false);
                        giftView = ChatTActivity.getGiftButton(activity);
                        giftVisibility = View.GONE;
                    }
                    giftView.setVisibility(giftVisibility);
                    if (ChatTActivity.getChatData(activity).getString("user_me_auth_me").equals("Y")) {
                        ChatTActivity.getGiftButton(activity).setEnabled(true);
                        ChatTActivity.getGiftButton(activity).setVisibility(View.VISIBLE);
                    }
                    String flagUrl = AppUtils.getServerUrl(ChatTActivity.instance, "image") + "/files/flag/"
                            + ChatTActivity.getChatData(activity).getString("user_country") + ".png";
                    Picasso.get().load(flagUrl).into(ChatTActivity.getFlagTop(activity));
                    // A "Y" in user_top hides the star. Otherwise the star keeps its existing
                    // visibility.
                    if (ChatTActivity.getChatData(activity).getString("user_top").equals("Y")) {
                        ChatTActivity.getStarImage(activity).setVisibility(View.GONE);
                    }
                    ChatTActivity.getNationText(activity).setVisibility(View.VISIBLE);
                    ChatTActivity.getNationText(activity).setText(ChatTActivity.getChatData(activity).getString("user_country_name"));
                } else {
                    // The 50 to 99 layout: the input stays usable, but the menu, gift button,
                    // flag, star and nation label are hidden.
                    title = "<font color='" + activity.getResources().getColor(R.color.color_woman_text)
                            + "'>" + ChatTActivity.getInfoBundle(activity).getString("gcm_fuser_name")
                            + " \ubb38\uc758\ud558\uae30</font>";
                    ChatTActivity.getSettingsButton(activity).setVisibility(View.GONE);
                    ChatTActivity.getCenterLayout(activity).setVisibility(View.GONE);
                    int randomHint = new Random().nextInt(2) + 1;
                    ChatTActivity.getChatInput(activity).setHint(R.string.chat2a);
                    ChatTActivity.getChatInput(activity).setEnabled(true);
                    ChatTActivity.getAddButton(activity).setEnabled(true);
                    ChatTActivity.getGiftButton(activity).setEnabled(false);
                    ChatTActivity.getGiftButton(activity).setVisibility(View.GONE);
                    ChatTActivity.getArrowText(activity)
                            .setTextColor(activity.getResources().getColor(R.color.color_woman_text));
                    ChatTActivity.getFlagTop(activity).setVisibility(View.GONE);
                    ChatTActivity.getStarImage(activity).setVisibility(View.GONE);
                    nationView = ChatTActivity.getNationText(activity);
                    nationView.setVisibility(View.GONE);
                }
                ChatTActivity.getPageTitle(activity).setText(Html.fromHtml(title));
                int layoutVisibility;
                // A non-empty txt_consul shows the graph area with that HTML text. The point
                // layout is hidden unless point_view is true.
                if (!consul.equals("")) {
                    ChatTActivity.getGraphLayout(activity).setVisibility(View.VISIBLE);
                    ChatTActivity.getConsulText(activity).setText(Html.fromHtml(consul));
                    layoutVisibility = View.GONE;
                } else {
                    View graph = ChatTActivity.getGraphLayout(activity);
                    layoutVisibility = View.GONE;
                    graph.setVisibility(View.GONE);
                }
                View pointLayoutView;
                if (pointView) {
                    pointLayoutView = ChatTActivity.getPointLayout(activity);
                    layoutVisibility = View.VISIBLE;
                } else {
                    pointLayoutView = ChatTActivity.getPointLayout(activity);
                }
                pointLayoutView.setVisibility(layoutVisibility);
                // The alarm panel is scheduled to slide in 1.2 seconds after load only when there
                // is alarm text and it has not been shown this session.
                if (!alarm.equals("") && !ChatTActivity.getAlarmShown(activity)) {
                    ChatTActivity.setShowHandler(activity, new Handler());
                    ChatTActivity.getShowHandler(activity).postDelayed(ChatTActivity.getShowPanelRunnable(activity), 1200L);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The translation settings are read in their own try block, so a missing "user" object
            // does not affect the header above.
            try {
                JSONObject user = ChatTActivity.getChatData(activity).getJSONObject("user");
                activity.transOn = user.getString("user_trans_on");
                activity.transDefault = user.getString("user_trans_default");
                user.getString("user_trans_deon");
                activity.transSelLang = user.getString("user_trans_sellang");
                user.getString("user_trans_default_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both language lists are replaced even if trans_list is missing, so
            // showTranslationDialog never iterates a null list once a load has run.
            activity.langNames = new ArrayList<>();
            activity.langCodes = new ArrayList<>();
            try {
                JSONArray jsonArray = ChatTActivity.getChatData(activity).getJSONArray("trans_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = (JSONObject) jsonArray.get(i);
                    activity.langNames.add(object.getString("lang_name"));
                    activity.langCodes.add(object.getString("lang_code"));
                }
                // Show the translation settings once on first use
                if (!Boolean.valueOf(ChatTActivity.instance.getSharedPreferences("first", Context.MODE_PRIVATE).getBoolean("first", false))) {
                    // The dialog opens only while the "first" preference is false, and that flag
                    // is set to true right after it opens.
                    activity.showTranslationDialog();
                    SharedPreferences.Editor editor = ChatTActivity.instance.getSharedPreferences("first", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("first", true);
                    editor.commit();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Adds the info row at the bottom with date "A". A male user gets user_me_auth and any
            // other user gets user_me_auth_me.
            try {
                ChatMessage info = new ChatMessage();
                info.setDate("A");
                info.setSex(ChatTActivity.getChatData(activity).getString("user_sex_me"));
                info.setMeAuth(ChatTActivity.getChatData(activity).getString("user_sex_me").equals("M")
                        ? ChatTActivity.getChatData(activity).getString("user_me_auth")
                        : ChatTActivity.getChatData(activity).getString("user_me_auth_me"));
                ChatTActivity.getMessages(activity).add(info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // One final refresh covers the info row and every earlier change in this method.
            ChatTActivity.getAdapter(activity).notifyDataSetChanged();
        }

        /**
         * Runs on a background thread. It resets page to 1 and posts the member's number, uuid,
         * partner, room and app code to bang_message_page.php.
         */
        @Override
        public final Object doInBackground(Object[] params) {
            String[] args = (String[]) params;
            ChatTActivity activity = ChatTActivity.this;
            activity.page = 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("page", Integer.toString(activity.page));
            map.put("user_sno", AppUtils.getMemberString(ChatTActivity.instance, "user_sno"));
            map.put("user_uuid", AppUtils.getMemberString(ChatTActivity.instance, "user_uuid"));
            map.put("user_sno2", activity.infoBundle.getString("gcm_fuser_sno"));
            map.put("user_set_lang", ParamBuilder.putAndGetLanguage(map, "bang_sno", activity.bangSno, "user_device", "A"));
            map.put("user_app_code", "TC1");
            JSONObject object = JsonHttp.postJson(ParamBuilder.putAndCreateBuilder(map, "chat_server", activity.chatServer).append(activity.chatServer)
                    .append("/chat/bang_message_page.php").toString(), map);
            // chatData is set even when the request returned null, and applyResult relies on that
            // to show the connection-error toast.
            activity.chatData = object;
            if (object != null) {
                try {
                    activity.successCode = object.getInt("success");
                    activity.pageEnd = activity.chatData.getInt("pageEnd");
                    activity.chatData.getInt("bang_ispay");
                    activity.chatData.getString("bang_user_sno");
                    activity.chatData.getString("bang_status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            String text = (String) result;
            applyResult();
        }

        /**
         * Creates the loading dialog only if none exists yet, and sets `loading` so that no poll
         * starts during the load.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            ChatTActivity activity = ChatTActivity.this;
            if (activity.loadingDialog == null) {
                activity.loadingDialog = LoadingDialog.showLoading(ChatTActivity.instance);
            }
            activity.loading = Boolean.TRUE;
        }
    }

    /**
     * Posts one message as multipart form data. The message, gift code and gift image come from
     * the task arguments, and the pending bitmap is attached as a JPEG when there is one.
     */
    public final class SendMessageTask extends AsyncTask {
        public final ChatTActivity chatActivity = ChatTActivity.this;
        public String response = null;

        @Override
        public final Object doInBackground(Object[] params) {
            String[] args = (String[]) params;
            Charset charset = StandardCharsets.UTF_8;
            StringBuilder builder = new StringBuilder();
            ChatTActivity activity = ChatTActivity.this;
            String url = StringConcat.join(builder, activity.chatServer, "/chat/mess_send77.php");
            MultipartBuilder multipart = new MultipartBuilder();
            try {
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                // Every text field is encoded as UTF-8. The receiving user comes from the INFO
                // bundle and the room number from bangSno.
                StringPart uuidPart = new StringPart(AppUtils.getMemberString(activity, "user_uuid"), charset);
                StringPart fromUserPart = new StringPart(AppUtils.getMemberString(activity, "user_sno"), charset);
                StringPart toUserPart = new StringPart(activity.infoBundle.getString("gcm_fuser_sno"), charset);
                StringPart bangPart = new StringPart(activity.bangSno, charset);
                StringPart messagePart = new StringPart(args[0], charset);
                StringPart giftCodePart = new StringPart(args[1], charset);
                StringPart giftImagePart = new StringPart(args[2], charset);
                StringPart devicePart = new StringPart("A", charset);
                StringPart appCodePart = new StringPart("TC1", charset);
                StringPart serverPart = new StringPart(activity.chatServer, charset);
                StringPart langPart = new StringPart(AppUtils.getDeviceLanguage(), charset);
                multipart.addPart("user_uuid", uuidPart);
                multipart.addPart("from_user_sno", fromUserPart);
                multipart.addPart("to_user_sno", toUserPart);
                multipart.addPart("bang_sno", bangPart);
                multipart.addPart("to_message", messagePart);
                multipart.addPart("gift_code", giftCodePart);
                multipart.addPart("gift_image", giftImagePart);
                multipart.addPart("user_device", devicePart);
                multipart.addPart("user_app_code", appCodePart);
                multipart.addPart("chat_server", serverPart);
                multipart.addPart("user_set_lang", langPart);
                // The file part is named after the member's number with ".jpg" and is sent under
                // "bf_file[]".
                if (activity.selectedBitmap != null) {
                    String fileName = AppUtils.getMemberString(ChatTActivity.instance, "user_sno") + ".jpg";
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    Bitmap bitmap = activity.selectedBitmap;
                    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                    int quality = 100;
                    bitmap.compress(format, 100, stream);
                    // Lower the JPEG quality until the upload is at most 350 KB or the quality is 0
                    while (stream.toByteArray().length / 1024 > 350 && quality > 0) {
                        // The check uses whole kilobytes. For example, a 900 KB image at quality
                        // 100 is re-encoded at 90, 80 and so on until the size divided by 1024 is
                        // at most 350, so up to 359,423 bytes are accepted.
                        quality -= 10;
                        stream.reset();
                        activity.selectedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                    }
                    multipart.addPart("bf_file[]", new FilePart("image/jpeg", fileName, stream.toByteArray()));
                }
                // A null response means the upload failed, and onPostExecute reports it and keeps
                // the send button visible.
                response = AppUtils.postMultipart(url, multipart);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return response;
        }

        /**
         * Dismisses the upload progress dialog, then branches on the response's success code. Only
         * a code outside 0, 2, 5, 6, 7 and 9 counts as a sent message.
         */
        @Override
        public final void onPostExecute(Object result) {
            String text = (String) result;
            ChatTActivity activity = ChatTActivity.this;
            Dialog progress = activity.progressDialog;
            if (progress != null) {
                progress.dismiss();
            }
            if (text == null) {
                AppUtils.showMessage(activity, activity.getString(R.string.internet_nogood));
                activity.sendButton.setVisibility(View.VISIBLE);
            } else {
                try {
                    JSONObject object = new JSONObject(text);
                    int success = object.getInt("success");
                    String message = object.getString("message");
                    int userPoint = object.getInt("user_point");
                    object.getInt("user_point2");
                    String alarm = object.getString("chatAlarm");
                    AlertDialog.Builder builder;
                    // Codes 5, 6 and 7 show the server's HTML message with a confirm listener that
                    // receives this task, and 9 opens the phone-verification dialog. These
                    // branches return without showing the send button again.
                    if (success != 2) {
                        AlertDialog.Builder dialogBuilder;
                        AlertDialog.Builder positiveBuilder;
                        DialogInterface.OnClickListener listener;
                        if (success == 5) {
                            dialogBuilder = new AlertDialog.Builder(activity);
                            dialogBuilder.setTitle(R.string.infor);
                            dialogBuilder.setMessage(Html.fromHtml(message));
                            positiveBuilder = dialogBuilder.setPositiveButton(R.string.confirm,
                                    new NameInputDialogOpener(this));
                            listener = new NoOpDialogListener();
                            positiveBuilder.setNegativeButton(R.string.cancel, listener);
                            dialogBuilder.show();
                            return;
                        }
                        if (success == 6) {
                            dialogBuilder = new AlertDialog.Builder(activity);
                            dialogBuilder.setTitle(R.string.infor);
                            dialogBuilder.setMessage(Html.fromHtml(message));
                            positiveBuilder = dialogBuilder.setPositiveButton(R.string.confirm,
                                    new MailInputDialogOpener(this));
                            listener = new NoOpDialogListener();
                            positiveBuilder.setNegativeButton(R.string.cancel, listener);
                            dialogBuilder.show();
                            return;
                        }
                        if (success == 7) {
                            dialogBuilder = new AlertDialog.Builder(activity);
                            dialogBuilder.setTitle(R.string.infor);
                            dialogBuilder.setMessage(Html.fromHtml(message));
                            dialogBuilder.setPositiveButton(R.string.confirm,
                                    new ChatTicketClickListener(this));
                            dialogBuilder.show();
                            return;
                        }
                        if (success == 9) {
                            ChatTActivity.showAuthDialog(activity);
                            return;
                        }
                        // Any other non-zero code means the message was sent. The returned rows
                        // are appended, which can include the message just sent.
                        if (success != 0) {
                            JSONArray jsonArray = object.getJSONArray("data_list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject entry = (JSONObject) jsonArray.get(i);
                                ChatMessage item = new ChatMessage();
                                entry.getString("mess_sno");
                                item.isMe = entry.getBoolean("mess_isme");
                                item.message = entry.getString("mess_mess");
                                item.trans = entry.getString("mess_trans");
                                item.gubun = entry.getString("mess_gubun");
                                item.date = entry.getString("mess_wdate");
                                item.thumb = entry.getString("user_thum");
                                item.sex = entry.getString("user_sex");
                                item.userSno = entry.getString("user_sno");
                                entry.getString("mess_add1");
                                item.giftCode = entry.getString("mess_add2");
                                entry.getString("mess_add3");
                                entry.getString("user_auth");
                                item.country = entry.getString("user_country");
                                item.admin = entry.getString("user_admin");
                                item.meAuth = entry.getString("user_me_auth");
                                activity.appendMessage(item);
                            }
                            ListView view = activity.messageList;
                            view.setSelection(view.getCount() - 1);
                            ChatTActivity.updatePoint(activity, userPoint);
                            if (!alarm.equals("")) {
                                activity.alarmText.setText(Html.fromHtml(alarm));
                            }
                            // The alarm panel slides in only the first time a non-empty alarm
                            // arrives, and alarmShown blocks later sends from sliding it again.
                            if (!alarm.equals("") && !activity.alarmShown) {
                                activity.alarmShown = Boolean.TRUE;
                                if (!activity.hiddenPanelVisible) {
                                    activity.slideUpDown(activity.hiddenPanel);
                                }
                            }
                            // Clearing the text triggers the text watcher, and the attachment and
                            // its preview are cleared too, so the next send starts empty.
                            activity.chatInput.setText("");
                            activity.sendButton.setVisibility(View.GONE);
                            activity.selectedBitmap = null;
                            activity.photoLayout.setVisibility(View.GONE);
                            return;
                        }
                        // Code 0 shows the server message in a failure dialog. Code 2, in the else
                        // branch, shows an HTML notice whose listener receives this task. In both
                        // cases the send button is shown again.
                        builder = new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.fail)
                                .setMessage(message)
                                .setPositiveButton(R.string.confirm,
                                new NoOpDialogListener());
                    } else {
                        builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.infor);
                        builder.setMessage(Html.fromHtml(message));
                        builder.setPositiveButton(R.string.confirm,
                                new ChatTicketClickListener(this));
                    }
                    builder.show();
                    activity.sendButton.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Toast.makeText(activity.getApplicationContext(), "Message Send Error!", Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * The progress dialog appears only for image uploads. Text-only sends show no progress.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            ChatTActivity activity = ChatTActivity.this;
            if (activity.selectedBitmap != null) {
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                activity.progressDialog.setTitle("");
                activity.progressDialog.setMessage(activity.getString(R.string.http_ing));
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();
            }
        }
    }

    /**
     * Toggles blocking of the chat partner. The flag sent is the opposite of the current `blocked`
     * value, and the local flag flips only after the server reports success.
     */
    public final class BlockTask extends AsyncTask {
        public int success;
        public String message;

        @Override
        public final Object doInBackground(Object[] params) {
            String[] args = (String[]) params;
            HashMap<String, String> map = new HashMap<>();
            map.put("user_sno", AppUtils.getMemberString(ChatTActivity.instance, "user_sno"));
            map.put("user_uuid", AppUtils.getMemberString(ChatTActivity.instance, "user_uuid"));
            ChatTActivity activity = ChatTActivity.this;
            map.put("bl_user_sno", activity.infoBundle.getString("gcm_fuser_sno"));
            map.put("user_set_lang", ParamBuilder.putAndGetLanguage(map, "bang_sno", activity.bangSno, "user_device", "A"));
            map.put("user_app_code", "TC1");
            // flag_block is "N" while the partner is blocked and "Y" otherwise, so the same task
            // both blocks and unblocks.
            JSONObject object = JsonHttp.postJson(ParamBuilder.putAndCreateBuilder(map, "flag_block", activity.blocked.booleanValue() ? "N" : "Y")
                    .append(activity.chatServer).append("/chat/bang_block.php").toString(), map);
            if (object != null) {
                try {
                    success = object.getInt("success");
                    message = object.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            String text = (String) result;
            ChatTActivity activity = ChatTActivity.this;
            Dialog loadingView = activity.loadingDialog;
            if (loadingView != null) {
                loadingView.dismiss();
                activity.loadingDialog = null;
            }
            // success stays 0 when the request or its parsing failed, so the failure dialog shows
            // message, which may then be null.
            if (success == 1) {
                Resources resources;
                int messageRes;
                if (activity.blocked) {
                    activity.blocked = Boolean.FALSE;
                    resources = activity.getResources();
                    messageRes = R.string.str_block_free;
                } else {
                    activity.blocked = Boolean.TRUE;
                    resources = activity.getResources();
                    messageRes = R.string.str_block_ok;
                }
                AppUtils.showMessage(activity, resources.getString(messageRes));
                ChatTActivity.updateLikeIcon(activity);
            } else {
                new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.infor).setMessage(message)
                        .setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Toggles the friend state the same way BlockTask toggles blocking, using flag_friend and
     * bang_friend.php.
     */
    public final class FriendTask extends AsyncTask {
        public int success;
        public String message;

        @Override
        public final Object doInBackground(Object[] params) {
            String[] args = (String[]) params;
            HashMap<String, String> map = new HashMap<>();
            map.put("user_sno", AppUtils.getMemberString(ChatTActivity.instance, "user_sno"));
            map.put("user_uuid", AppUtils.getMemberString(ChatTActivity.instance, "user_uuid"));
            ChatTActivity activity = ChatTActivity.this;
            map.put("user_set_lang",
                    ParamBuilder.putAndGetLanguage(map, "fr_user_sno", activity.infoBundle.getString("gcm_fuser_sno"), "user_device", "A"));
            map.put("user_app_code", "TC1");
            JSONObject object = JsonHttp.postJson(ParamBuilder.putAndCreateBuilder(map, "flag_friend", activity.friend.booleanValue() ? "N" : "Y")
                    .append(activity.chatServer).append("/chat/bang_friend.php").toString(), map);
            if (object != null) {
                try {
                    success = object.getInt("success");
                    message = object.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            String text = (String) result;
            ChatTActivity activity = ChatTActivity.this;
            Dialog loadingView = activity.loadingDialog;
            if (loadingView != null) {
                loadingView.dismiss();
                activity.loadingDialog = null;
            }
            // On success the local friend flag is flipped and the like icon redrawn. A blocked
            // partner still shows like_off.
            if (success == 1) {
                Resources resources;
                int messageRes;
                if (activity.friend) {
                    activity.friend = Boolean.FALSE;
                    resources = activity.getResources();
                    messageRes = R.string.str_friend_free;
                } else {
                    activity.friend = Boolean.TRUE;
                    resources = activity.getResources();
                    messageRes = R.string.str_friend_ok;
                }
                AppUtils.showMessage(activity, resources.getString(messageRes));
                ChatTActivity.updateLikeIcon(activity);
            } else {
                new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.infor).setMessage(message)
                        .setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Saves the translation settings. The arguments are the on flag, the default language, the
     * deon value and the selected language, and the server's returned user object is applied
     * locally.
     */
    public final class SaveTransTask extends AsyncTask {
        public JSONObject result;
        public int success;
        public String message;

        @Override
        public final Object doInBackground(Object[] params) {
            String[] args = (String[]) params;
            HashMap<String, String> map = new HashMap<>();
            map.put("user_sno", AppUtils.getMemberString(ChatTActivity.instance, "user_sno"));
            map.put("user_uuid", AppUtils.getMemberString(ChatTActivity.instance, "user_uuid"));
            // The argument order is fixed by showTranslationDialog: args[0] "Y"/"N", args[1] the
            // device language, args[2] empty, args[3] the selected code.
            map.put("user_trans_on", args[0]);
            map.put("user_trans_default", args[1]);
            map.put("user_trans_deon", args[2]);
            JSONObject object = JsonHttp.postJson(ServerApi.putParams(map, "user_set_lang",
                    ParamBuilder.putAndGetLanguage(map, "user_trans_sellang", args[3], "user_device", "A"), "user_app_code", "TC1")
                    .append(AppUtils.getServerUrl(ChatTActivity.instance, "app1")).append("/chat/profile_trans_save.php").toString(), map);
            result = object;
            if (object != null) {
                try {
                    success = object.getInt("success");
                    message = result.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object value) {
            String text = (String) value;
            ChatTActivity activity = ChatTActivity.this;
            Dialog loadingView = activity.loadingDialog;
            if (loadingView != null) {
                loadingView.dismiss();
            }
            // A null result reports a connection error, and code 0 shows the server's message.
            // Either way the settings dialog stays open.
            if (result == null) {
                AppUtils.showCenterToast(activity, activity.getString(R.string.internet_nogood));
            } else if (success == 0) {
                new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.infor).setMessage(message)
                        .setPositiveButton(R.string.confirm, new NoOpDialogListener())
                        .show();
            } else {
                Dialog current = activity.dialog;
                if (current != null) {
                    current.dismiss();
                }
                try {
                    JSONObject user = result.getJSONObject("user");
                    activity.transOn = user.getString("user_trans_on");
                    activity.transDefault = user.getString("user_trans_default");
                    user.getString("user_trans_deon");
                    activity.transSelLang = user.getString("user_trans_sellang");
                    user.getString("user_trans_default_name");
                    // All five values are saved to member storage, so later screens read the same
                    // settings as this activity.
                    AppUtils.saveMemberString(ChatTActivity.instance, "user_trans_on", user.getString("user_trans_on"));
                    AppUtils.saveMemberString(ChatTActivity.instance, "user_trans_default", user.getString("user_trans_default"));
                    AppUtils.saveMemberString(ChatTActivity.instance, "user_trans_deon", user.getString("user_trans_deon"));
                    AppUtils.saveMemberString(ChatTActivity.instance, "user_trans_sellang", user.getString("user_trans_sellang"));
                    AppUtils.saveMemberString(ChatTActivity.instance, "user_trans_default_name",
                            user.getString("user_trans_default_name"));
                    // An empty server message shows the profile_done toast. Otherwise the server's
                    // message is shown in a long, centered toast.
                    if (message.equals("")) {
                        AppUtils.showMessage(activity, activity.getString(R.string.profile_done));
                    } else {
                        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            ChatTActivity.this.loadingDialog = LoadingDialog.showLoading(ChatTActivity.instance);
        }
    }

    /**
     * Fetches the unread messages of this room and appends them. It is started by the poll timer
     * and by the broadcast receiver, and `loading` keeps two of them from overlapping.
     */
    public final class PollMessagesTask extends AsyncTask {
        public final ChatTActivity chatActivity = ChatTActivity.this;
        public int success;
        public int userPoint;
        public String message;

        @Override
        public final Object doInBackground(Object[] params) {
            String[] args = (String[]) params;
            HashMap<String, String> map = new HashMap<>();
            map.put("user_sno", AppUtils.getMemberString(ChatTActivity.instance, "user_sno"));
            map.put("user_uuid", AppUtils.getMemberString(ChatTActivity.instance, "user_uuid"));
            ChatTActivity activity = ChatTActivity.this;
            map.put("bang_sno", activity.bangSno);
            // The partner's translation preference is sent, so the server can include translations
            // of the new messages.
            map.put("user_trans_on", activity.transOn);
            JSONObject object = JsonHttp.postJson(ServerApi.putParams(map, "user_set_lang",
                    ParamBuilder.putAndGetLanguage(map, "chat_server", activity.chatServer, "user_device", "A"), "user_app_code", "TC1")
                    .append(activity.chatServer).append("/chat/bang_message_notread.php").toString(), map);
            if (object != null) {
                try {
                    success = object.getInt("success");
                    message = object.getString("message");
                    userPoint = object.getInt("user_point");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Returns the parsed JSON itself, unlike the other tasks, so onPostExecute can read
            // data_list from its argument.
            return object;
        }

        @Override
        public final void onPostExecute(Object result) {
            JSONObject object = (JSONObject) result;
            Boolean refresh = Boolean.FALSE;
            ChatTActivity activity = ChatTActivity.this;
            // `loading` is cleared even when the request failed, so the next timer tick can try
            // again.
            activity.loading = refresh;
            if (object != null) {
                int code = success;
                int i = 0;
                // Code 99 shows a notice that cannot be cancelled, with the server message, and
                // stops the poll timer, so polling stays off until the next onResume.
                if (code == 99) {
                    new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.str_bang_alert)
                            .setMessage(message).setCancelable(false)
                            .setPositiveButton(R.string.confirm,
                            new RoomClosedExitListener(this)).show();
                    Timer timer = activity.pollTimer;
                    if (timer != null) {
                        timer.cancel();
                        activity.pollTimer = null;
                    }
                } else if (code == 1) {
                    ChatTActivity.updatePoint(activity, userPoint);
                    try {
                        JSONArray jsonArray = object.getJSONArray("data_list");
                        for (; i < jsonArray.length(); i++) {
                            JSONObject entry = (JSONObject) jsonArray.get(i);
                            ChatMessage item = new ChatMessage();
                            entry.getString("mess_sno");
                            item.isMe = entry.getBoolean("mess_isme");
                            item.message = entry.getString("mess_mess");
                            item.trans = entry.getString("mess_trans");
                            item.gubun = entry.getString("mess_gubun");
                            item.date = entry.getString("mess_wdate");
                            item.thumb = entry.getString("user_thum");
                            entry.getString("user_image");
                            item.name = entry.getString("user_name");
                            item.sex = entry.getString("user_sex");
                            item.userSno = entry.getString("user_sno");
                            entry.getString("mess_add1");
                            item.giftCode = entry.getString("mess_add2");
                            entry.getString("mess_add3");
                            entry.getString("user_auth");
                            item.country = entry.getString("user_country");
                            item.admin = entry.getString("user_admin");
                            item.meAuth = entry.getString("user_me_auth");
                            // Each entry overwrites `refresh`, so only the last entry decides. For
                            // example, gubun values "T", "K", "T" leave it false.
                            refresh = entry.getString("mess_gubun").equals("K");
                            activity.appendMessage(item);
                        }
                        ListView view = activity.messageList;
                        view.setSelection(view.getCount() - 1);
                        // A trailing "K" message runs init, which rebuilds the screen and reloads
                        // the history from page 1.
                        if (refresh) {
                            activity.init();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The partner's point label is hidden after every poll that returned data.
                try {
                    object.getInt("user_you_point");
                    if (activity.chatData != null && !activity.chatData.getString("user_sex").equals("F")) {
                        activity.chatData.getString("user_sex").equals("M");
                    }
                    activity.youPointText.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Dialog loadingView = activity.loadingDialog;
                if (loadingView != null) {
                    loadingView.dismiss();
                    activity.loadingDialog = null;
                }
            }
        }

        /**
         * Setting `loading` here, on the UI thread before the request starts, stops a second poll
         * from starting while this one runs.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            ChatTActivity.this.loading = Boolean.TRUE;
        }
    }

    /**
     * Deletes the current room on the server. On success it shows a toast and leaves through
     * exitToMain, and on failure it shows the server message.
     */
    public final class DeleteRoomTask extends AsyncTask {
        public int success;
        public String message;

        @Override
        public final Object doInBackground(Object[] params) {
            String[] args = (String[]) params;
            HashMap<String, String> map = new HashMap<>();
            map.put("user_sno", AppUtils.getMemberString(ChatTActivity.instance, "user_sno"));
            map.put("user_uuid", AppUtils.getMemberString(ChatTActivity.instance, "user_uuid"));
            ChatTActivity activity = ChatTActivity.this;
            JSONObject object = JsonHttp.postJson(ServerApi.putParams(map, "user_set_lang",
                    ParamBuilder.putAndGetLanguage(map, "bang_sno", activity.bangSno, "user_device", "A"), "user_app_code", "TC1")
                    .append(activity.chatServer).append("/chat/bang_delete.php").toString(), map);
            if (object != null) {
                try {
                    success = object.getInt("success");
                    message = object.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            String text = (String) result;
            ChatTActivity activity = ChatTActivity.this;
            Dialog loadingView = activity.loadingDialog;
            if (loadingView != null) {
                loadingView.dismiss();
                activity.loadingDialog = null;
            }
            if (success == 1) {
                AppUtils.showMessage(activity, activity.getResources().getString(R.string.str_del_ok));
                ChatTActivity.exitToMain(activity);
            } else {
                new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.infor).setMessage(message)
                        .setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            ChatTActivity activity = ChatTActivity.this;
            if (activity.loadingDialog == null) {
                activity.loadingDialog = LoadingDialog.showLoading(ChatTActivity.instance);
            }
        }
    }

    /**
     * Loads the next older page and prepends its messages. It follows the same parsing and
     * last-copy steps as LoadChatTask but keeps the current scroll position.
     */
    public final class LoadPageTask extends AsyncTask {
        @Override
        public final Object doInBackground(Object[] params) {
            String[] args = (String[]) params;
            ChatTActivity activity = ChatTActivity.this;
            // The page is increased before the request, so each run asks for the page after the
            // last one loaded.
            activity.page++;
            HashMap<String, String> map = new HashMap<>();
            map.put("page", Integer.toString(activity.page));
            map.put("user_sno", AppUtils.getMemberString(ChatTActivity.instance, "user_sno"));
            map.put("user_uuid", AppUtils.getMemberString(ChatTActivity.instance, "user_uuid"));
            map.put("user_sno2", activity.infoBundle.getString("gcm_fuser_sno"));
            map.put("user_set_lang", ParamBuilder.putAndGetLanguage(map, "bang_sno", activity.bangSno, "user_device", "A"));
            map.put("user_app_code", "TC1");
            JSONObject object = JsonHttp.postJson(ParamBuilder.putAndCreateBuilder(map, "chat_server", activity.chatServer).append(activity.chatServer)
                    .append("/chat/bang_message_page.php").toString(), map);
            // Overwrites chatData with this page's response. Later reads of chatData, such as in
            // PollMessagesTask, see the page response rather than the first load.
            activity.chatData = object;
            if (object != null) {
                try {
                    activity.successCode = object.getInt("success");
                    activity.pageEnd = activity.chatData.getInt("pageEnd");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            String text = (String) result;
            Boolean notLoading = Boolean.FALSE;
            ChatTActivity activity = ChatTActivity.this;
            activity.loading = notLoading;
            Dialog loadingView = activity.loadingDialog;
            if (loadingView != null) {
                loadingView.dismiss();
                activity.loadingDialog = null;
            }
            JSONObject data = activity.chatData;
            if (data == null) {
                AppUtils.showCenterToast(activity, activity.getString(R.string.internet_nogood));
            } else if (activity.successCode == 1) {
                try {
                    JSONArray jsonArray = data.getJSONArray("data_list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        ChatMessage item = new ChatMessage();
                        object.getString("mess_sno");
                        item.isMe = object.getBoolean("mess_isme");
                        item.message = object.getString("mess_mess");
                        item.trans = object.getString("mess_trans");
                        item.gubun = object.getString("mess_gubun");
                        item.date = object.getString("mess_wdate");
                        item.thumb = object.getString("user_thum");
                        object.getString("user_image");
                        item.name = object.getString("user_name");
                        item.sex = object.getString("user_sex");
                        item.userSno = object.getString("user_sno");
                        object.getString("mess_add1");
                        item.giftCode = object.getString("mess_add2");
                        object.getString("mess_add3");
                        object.getString("user_auth");
                        item.country = object.getString("user_country");
                        item.admin = object.getString("user_admin");
                        item.meAuth = object.getString("user_me_auth");
                        // As in LoadChatTask, the untrimmed copy becomes lastMessage, so a final
                        // page can label its oldest day.
                        ChatMessage copy = new ChatMessage();
                        object.getString("mess_sno");
                        copy.isMe = object.getBoolean("mess_isme");
                        copy.message = object.getString("mess_mess");
                        copy.trans = object.getString("mess_trans");
                        copy.gubun = object.getString("mess_gubun");
                        copy.date = object.getString("mess_wdate");
                        copy.thumb = object.getString("user_thum");
                        object.getString("user_image");
                        copy.name = object.getString("user_name");
                        copy.sex = object.getString("user_sex");
                        copy.userSno = object.getString("user_sno");
                        object.getString("mess_add1");
                        copy.giftCode = object.getString("mess_add2");
                        object.getString("mess_add3");
                        object.getString("user_auth");
                        copy.country = object.getString("user_country");
                        copy.admin = object.getString("user_admin");
                        copy.meAuth = object.getString("user_me_auth");
                        activity.lastMessage = copy;
                        activity.prependMessage(item);
                    }
                    activity.adapter.notifyDataSetChanged();
                    // Selects the row at messages.size() - scrollAdjust. For example, 60 rows with
                    // scrollAdjust 20 selects row 40 at the top.
                    activity.messageList.setSelectionFromTop(activity.messages.size() - activity.scrollAdjust, 0);
                    activity.pageLoading = false;
                    // The last page removes the scroll listener, so scrolling up no longer starts
                    // requests, and adds the top date header.
                    if (activity.pageEnd == 1) {
                        activity.messageList.setOnScrollListener(null);
                        activity.addTopDateHeader(activity.lastMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            ChatTActivity activity = ChatTActivity.this;
            if (activity.loadingDialog == null) {
                activity.loadingDialog = LoadingDialog.showLoading(ChatTActivity.instance);
            }
            activity.loading = Boolean.TRUE;
        }
    }

    /**
     * Submits an email address for the member, with the user type, email and member name, and maps
     * each result code to its own dialog.
     */
    public final class SendMailTask extends AsyncTask {
        public final ChatTActivity chatActivity = ChatTActivity.this;
        public JSONObject result;
        public int success;
        public String message;

        @Override
        public final Object doInBackground(Object[] params) {
            String[] args = (String[]) params;
            HashMap map = new HashMap<>();
            map.put("user_sno", AppUtils.getMemberString(ChatTActivity.instance, "user_sno"));
            map.put("user_uuid", AppUtils.getMemberString(ChatTActivity.instance, "user_uuid"));
            map.put("user_gubun", args[0]);
            map.put("user_set_lang", ParamBuilder.putAndGetLanguage(map, "user_email", args[1], "user_device", "A"));
            map.put("user_app_code", "TC1");
            map.put("user_name", AppUtils.getMemberString(ChatTActivity.instance, "user_name"));
            JSONObject object = JsonHttp.postJson(AppUtils.getServerUrl(ChatTActivity.instance, "app1") + "/chat/send_mail3.php", map);
            result = object;
            if (object != null) {
                try {
                    success = object.getInt("success");
                    message = result.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object value) {
            String text = (String) value;
            ChatTActivity activity = ChatTActivity.this;
            Dialog loadingView = activity.loadingDialog;
            if (loadingView != null) {
                loadingView.dismiss();
            }
            if (result == null) {
                AppUtils.showCenterToast(activity, activity.getString(R.string.internet_nogood));
            } else {
                // Code 4 shows the message in a dialog that cannot be cancelled and closes the
                // current dialog. 0 shows the server message, 6 the one-minute wait notice, 5
                // not-usable, 3 already-registered and 2 send-failure. Any other code closes the
                // dialog and shows the completion notice.
                int code = success;
                AlertDialog.Builder builder;
                DialogInterface.OnClickListener listener;
                if (code == 4) {
                    Dialog current = activity.dialog;
                    if (current != null) {
                        current.dismiss();
                    }
                    builder = new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.infor)
                            .setMessage(message).setCancelable(false);
                    listener = new SendMailExitListener(this);
                } else if (code == 0) {
                    builder = new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.infor)
                            .setMessage(message);
                    listener = new NoOpDialogListener();
                } else if (code == 6) {
                    Dialog current = activity.dialog;
                    if (current != null) {
                        current.dismiss();
                    }
                    builder = new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.infor)
                            .setMessage(R.string.mail_send_1min);
                    listener = new NoOpDialogListener();
                } else if (code == 5) {
                    builder = new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.infor)
                            .setMessage(R.string.mail_not_use);
                    listener = new NoOpDialogListener();
                } else if (code == 3) {
                    builder = new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.infor)
                            .setMessage(R.string.mail_already);
                    listener = new NoOpDialogListener();
                } else if (code == 2) {
                    builder = new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.infor)
                            .setMessage(R.string.mail_send_fail);
                    listener = new NoOpDialogListener();
                } else {
                    Dialog current = activity.dialog;
                    if (current != null) {
                        current.dismiss();
                    }
                    builder = new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.infor)
                            .setMessage(R.string.mail_comp);
                    listener = new NoOpDialogListener();
                }
                builder.setPositiveButton(R.string.confirm, listener).show();
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            ChatTActivity.this.loadingDialog = LoadingDialog.showLoading(ChatTActivity.instance);
        }
    }

    /**
     * Requests a phone verification code from the name, birth date, gender and phone number. On
     * success it starts a one-second countdown with the time left that the server reports.
     */
    public final class PhoneVerifyTask extends AsyncTask {
        public JSONObject result;
        public int success;
        public String message;
        public String validTime;
        public String timestamp;

        @Override
        public final Object doInBackground(Object[] params) {
            String[] args = (String[]) params;
            HashMap map = new HashMap<>();
            map.put("user_sno", AppUtils.getMemberString(ChatTActivity.instance, "user_sno"));
            map.put("user_uuid", AppUtils.getMemberString(ChatTActivity.instance, "user_uuid"));
            // The argument order is fixed: args[0] name, args[1] birth date, args[2] gender,
            // args[3] phone number.
            map.put("auth_name", args[0]);
            map.put("auth_birth", args[1]);
            map.put("gender", args[2]);
            map.put("user_set_lang", ParamBuilder.putAndGetLanguage(map, "auth_phone", args[3], "user_device", "A"));
            map.put("user_app_code", "TC1");
            map.put("user_name", AppUtils.getMemberString(ChatTActivity.instance, "user_name"));
            JSONObject object = JsonHttp.postJson(AppUtils.getServerUrl(ChatTActivity.instance, "app1") + "/chat/phone_verify.php", map);
            result = object;
            if (object != null) {
                try {
                    success = object.getInt("success");
                    message = result.getString("message");
                    timestamp = result.getString("timestamp");
                    validTime = result.getString("valid_time");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object value) {
            String text = (String) value;
            ChatTActivity activity = ChatTActivity.this;
            Dialog loadingView = activity.loadingDialog;
            if (loadingView != null) {
                loadingView.dismiss();
            }
            String toastMessage;
            if (result != null) {
                int code = success;
                AlertDialog.Builder builder;
                DialogInterface.OnClickListener listener;
                // Code 2 and code 3 show the server message in a dialog and keep the verification
                // dialog open. Any other code except 1 shows a toast and closes it.
                if (code == 2) {
                    builder = new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.infor)
                            .setMessage(message);
                    listener = new NoOpDialogListener();
                    builder.setPositiveButton(R.string.confirm, listener).show();
                    return;
                }
                if (code != 1) {
                    if (code != 3) {
                        AppUtils.showCenterToast(activity, message);
                        Dialog current = activity.dialog;
                        if (current != null) {
                            current.dismiss();
                        }
                        return;
                    }
                    builder = new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.infor)
                            .setMessage(message);
                    listener = new NoOpDialogListener();
                    builder.setPositiveButton(R.string.confirm, listener).show();
                    return;
                }
                // Start the countdown until the verification code expires
                Date validDate = ChatTActivity.parseDate(validTime);
                // A missing valid_time sets the send button's text to "null" and starts no
                // countdown.
                if (validDate != null) {
                    Date serverDate = ChatTActivity.parseDate(timestamp);
                    // The remaining time is measured between the server's own two times, not the
                    // device clock. For example, a valid_time 180 seconds after timestamp gives
                    // 180.
                    activity.remainingSeconds = (int) ((validDate.getTime() - serverDate.getTime()) / 1000L);
                    // Setting authStartTime to a non-zero value makes showAuthDialog reopen with
                    // the saved inputs and the code field visible.
                    activity.authStartTime = new Date().getTime();
                    (activity.authTimer = new Timer()).schedule(new ChatTimerTask(activity), 0L, 1000L);
                } else {
                    activity.sendNumButton.setText("null");
                }
                toastMessage = message;
            } else {
                toastMessage = activity.getString(R.string.internet_nogood);
            }
            AppUtils.showCenterToast(activity, toastMessage);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            ChatTActivity.this.loadingDialog = LoadingDialog.showLoading(ChatTActivity.instance);
        }
    }

    /**
     * Submits the entered verification code. It only closes the dialog and stops the countdown
     * when the server confirms the code.
     */
    public final class ConfirmPhoneTask extends AsyncTask {
        public JSONObject result;
        public int success;
        public String message;

        @Override
        public final Object doInBackground(Object[] params) {
            String[] args = (String[]) params;
            HashMap map = new HashMap<>();
            map.put("user_sno", AppUtils.getMemberString(ChatTActivity.instance, "user_sno"));
            map.put("user_uuid", AppUtils.getMemberString(ChatTActivity.instance, "user_uuid"));
            map.put("user_set_lang", ParamBuilder.putAndGetLanguage(map, "auth_num", args[0], "user_device", "A"));
            map.put("user_app_code", "TC1");
            map.put("user_name", AppUtils.getMemberString(ChatTActivity.instance, "user_name"));
            JSONObject object = JsonHttp.postJson(AppUtils.getServerUrl(ChatTActivity.instance, "app1") + "/chat/phone_verify_confirm.php", map);
            result = object;
            if (object != null) {
                try {
                    success = object.getInt("success");
                    message = result.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object value) {
            String text = (String) value;
            ChatTActivity activity = ChatTActivity.this;
            Dialog loadingView = activity.loadingDialog;
            if (loadingView != null) {
                loadingView.dismiss();
            }
            String toastMessage;
            if (result == null) {
                toastMessage = activity.getString(R.string.internet_nogood);
            } else {
                int code = success;
                // Codes 2 and 3 only show the server message as a toast and keep the dialog open,
                // so the user can enter the code again.
                if (code != 2 && code != 3) {
                    // Code 1 shows the confirmation, closes the verification dialog and cancels
                    // the countdown timer.
                    if (code == 1) {
                        new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.infor)
                                .setMessage(message).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
                        Dialog current = activity.dialog;
                        if (current != null) {
                            current.dismiss();
                        }
                        Timer timer = activity.authTimer;
                        if (timer != null) {
                            timer.cancel();
                            activity.authTimer = null;
                        }
                        return;
                    }
                    // Every other code shows the message and closes the dialog. The countdown
                    // timer is left running.
                    AppUtils.showCenterToast(activity, message);
                    Dialog current = activity.dialog;
                    if (current != null) {
                        current.dismiss();
                    }
                    return;
                }
                toastMessage = message;
            }
            AppUtils.showCenterToast(activity, toastMessage);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            ChatTActivity.this.loadingDialog = LoadingDialog.showLoading(ChatTActivity.instance);
        }
    }

    /**
     * Sends one profile field, given as a type and a value, to the profile edit endpoint, then
     * reports the result.
     */
    public final class EditProfileTask extends AsyncTask {
        public final ChatTActivity owner = ChatTActivity.this;
        public JSONObject result;
        public int success;
        public String message;

        @Override
        public final Object doInBackground(Object[] params) {
            String[] args = (String[]) params;
            HashMap<String, String> map = new HashMap<>();
            map.put("user_sno", AppUtils.getMemberString(ChatTActivity.instance, "user_sno"));
            map.put("user_uuid", AppUtils.getMemberString(ChatTActivity.instance, "user_uuid"));
            map.put("user_gubun", args[0]);
            JSONObject object = JsonHttp.postJson(ServerApi.putParams(map, "user_set_lang",
                    ParamBuilder.putAndGetLanguage(map, "user_data", args[1], "user_device", "A"), "user_app_code", "TC1")
                    .append(AppUtils.getServerUrl(ChatTActivity.instance, "app1")).append("/chat/profile_edit.php").toString(), map);
            result = object;
            if (object != null) {
                try {
                    success = object.getInt("success");
                    message = result.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object value) {
            String text = (String) value;
            ChatTActivity activity = ChatTActivity.this;
            Dialog loadingView = activity.loadingDialog;
            if (loadingView != null) {
                loadingView.dismiss();
            }
            if (result == null) {
                AppUtils.showCenterToast(activity, activity.getString(R.string.internet_nogood));
            } else {
                int code = success;
                AlertDialog.Builder builder;
                DialogInterface.OnClickListener listener;
                // Code 4 closes the current dialog and shows the server message in a dialog that
                // cannot be cancelled, and its listener receives this task.
                if (code == 4) {
                    Dialog current = activity.dialog;
                    if (current != null) {
                        current.dismiss();
                    }
                    builder = new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.infor)
                            .setMessage(message).setCancelable(false);
                    listener = new ChatExitClickListener(this);
                } else {
                    // Any non-zero code other than 4 counts as success. The dialog closes and a
                    // toast shows profile_done, or the server message when it is not empty. Code 0
                    // shows the message in a failure dialog.
                    if (code != 0) {
                        Dialog current = activity.dialog;
                        if (current != null) {
                            current.dismiss();
                        }
                        if (message.equals("")) {
                            AppUtils.showMessage(activity, activity.getString(R.string.profile_done));
                            return;
                        }
                        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                    builder = new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.infor)
                            .setMessage(message);
                    listener = new NoOpDialogListener();
                }
                builder.setPositiveButton(R.string.confirm, listener).show();
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            ChatTActivity.this.loadingDialog = LoadingDialog.showLoading(ChatTActivity.instance);
        }
    }
}
