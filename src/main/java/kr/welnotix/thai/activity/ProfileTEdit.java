/*
 * Loads the signed-in member's own profile from the server, shows it, and lets the member edit
 * parts of it through pop-up dialogs. onCreate binds the views and calls loadProfile. Its
 * ProfileLoadTask posts the member id and uuid, stores the returned fields and option lists in
 * this activity's public fields, fills the screen and attaches click listeners to the editable
 * rows. The static show*Dialog helpers build spinner or text dialogs from those option lists and
 * preselect the stored code. Three save tasks post changes, copy the returned user data into
 * stored member values and call loadProfile again, so the screen is rebuilt from the server's
 * answer. The static instance, the single dialog field and progressDialog are shared by all of
 * them.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import helper.ParamBuilder;
import com.squareup.picasso.Picasso;
import app.ui.BaseActivity;
import app.ui.ProfileEditCancelHandler;
import util.AppUtils;
import util.JsonHttp;
import util.LanguageSpinnerAdapter;
import util.LoadingDialog;
import util.ServerApi;

import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All profile state lives in public fields, read and written directly or through the static
 * accessors below. Each ...Names list lines up by index with its ...Codes list, so a spinner
 * position picks the server code at the same index. The lists are only filled by a successful
 * load, so the dialog helpers can only run after one.
 */
public class ProfileTEdit extends BaseActivity {

    /**
     * One filter instance is applied to the intro EditText every time showIntroDialog builds it.
     */
    public final ProfileTEditCharFilter charFilter = new ProfileTEditCharFilter();

    /**
     * Display name of the default translation language. When autoTrans is "Y" it is shown in
     * parentheses after the auto-translation label.
     */
    public String transDefaultName;

    /**
     * Filled from "lang_list" on each successful load, name and code added in pairs. They back all
     * three language spinners in showLangDialog and stay null until the first load succeeds.
     */
    public ArrayList<String> langNames;
    public ArrayList<String> langCodes;

    /**
     * Filled from "grade_list", which uses the same "lang_name" and "lang_code" keys as the
     * language list. They back the three grade spinners.
     */
    public ArrayList<String> gradeNames;
    public ArrayList<String> gradeCodes;

    /**
     * Filled from "trans_list". transSellang or transDefault is matched against these codes to
     * preselect the translation spinner.
     */
    public ArrayList<String> transNames;
    public ArrayList<String> transCodes;
    /**
     * Filled from "subject_list" using the "subject_name" and "subject_code" keys.
     */
    public ArrayList<String> subjectNames;
    public ArrayList<String> subjectCodes;
    /**
     * Filled from "tall_list" using the generic "name" and "code" keys. The weight lists below use
     * the same keys from "weight_list".
     */
    public ArrayList<String> heightNames;
    public ArrayList<String> heightCodes;
    public ArrayList<String> weightNames;
    public ArrayList<String> weightCodes;

    /**
     * Labels of the intro and language rows. showProfile sets their text color from the "is_talk"
     * and "is_lang" flags.
     */
    public TextView talkTextView;
    public TextView langTextView;
    /**
     * Icons of the intro and language rows. They switch between icon_input when the flag is "N"
     * and icon_edit otherwise.
     */
    public ImageView talkEditIcon;
    public ImageView langEditIcon;

    /**
     * Result code of the last profile load. It is written only when the response is non-null and
     * has a "success" key. It is not reset between loads, so otherwise the previous value stays.
     */
    public int success;
    /**
     * Whole response of the last load, or null when the request returned nothing. doInBackground
     * writes it on the worker thread and showProfile reads it after the task completes.
     */
    public JSONObject profileJson;
    /**
     * Code of the default translation language. showTransDialog falls back to it when transSellang
     * is empty.
     */
    public String transDefault;

    /**
     * autoTrans is compared with "Y" to check the box and choose the label. transSellang is the
     * code preselected in the translation spinner.
     */
    public String autoTrans;
    public String transSellang;

    /**
     * The most recently created activity. The static helpers and the tasks use it as the Context
     * for dialogs, layout inflation, server URLs and stored member values.
     */
    public static ProfileTEdit instance;
    /**
     * True from onCreate until onDestroy.
     */
    public static boolean isActive;

    /**
     * Loading indicator shared by every task. Each onPreExecute replaces the reference and the
     * matching onPostExecute dismisses it.
     */
    public LoadingDialog progressDialog;
    /**
     * The one edit dialog currently open. Each show* helper dismisses the previous one before
     * replacing it, and the save tasks dismiss it after a successful save or a code-4 response.
     */
    public Dialog dialog;

    /**
     * Tapping the photo opens AlbumNew, as does the album button.
     */
    public ImageView userPhoto;
    public ImageView starImage;

    /**
     * ageText shows sex and age as colored HTML. meAuthImage and meAuthText are visible only when
     * "user_me_auth" is "Y".
     */
    public TextView ageText;
    public ImageView meAuthImage;
    public TextView meAuthText;
    public TextView nameText;

    /**
     * sex decides both the default photo and the age color. Only the exact value "F" selects the
     * female variants, and every other value selects the male ones.
     */
    public String name;
    public String sex;
    public String age;

    /**
     * Three language slots. The first digit is the slot and the second picks the list:
     * showLangDialog matches lang11, lang21 and lang31 against langCodes and lang12, lang22 and
     * lang32 against gradeCodes. The *Name fields hold the matching display names used to build
     * langText.
     */
    public String lang11;
    public String lang12;
    public String lang21;
    public String lang22;
    public String lang31;
    public String lang32;
    public String lang11Name;
    public String lang12Name;
    public String lang21Name;
    public String lang22Name;
    public String lang31Name;
    public String lang32Name;

    /**
     * Height, weight and subject each come as a code, used to preselect a spinner, and a display
     * name, shown on screen.
     */
    public String tall;
    public String tallName;
    /**
     * Birth date as text. showBirthPicker reads it by position, with the year from characters 0-3,
     * the month from 5-6 and the day from 8-9.
     */
    public String birth;
    public String weight;
    public String weightName;
    public String subject;
    public String subjectName;
    /**
     * Self-introduction text, shown in talkText and prefilled in the intro dialog.
     */
    public String talk;

    /**
     * Value views of the profile rows. After a successful load most of them also open their row's
     * edit dialog when tapped.
     */
    public TextView birthText;
    public TextView tallText;
    public TextView weightText;
    public TextView subjectText;
    public TextView talkText;
    public TextView langText;
    public TextView transText;

    /**
     * Shows "user_pcount". It is hidden when the count is zero or less.
     */
    public TextView photoCountText;

    /**
     * Loaded from the image server at /files/flag/<user_country>.png.
     */
    public ImageView flagImage;

    /**
     * Row containers that receive the edit click listeners. The name and birth rows are visible
     * only while "is_name" or "is_birth" is "N".
     */
    public LinearLayout nameLayout;
    public LinearLayout birthLayout;
    public LinearLayout tallLayout;
    public LinearLayout weightLayout;
    public LinearLayout subjectLayout;
    public LinearLayout talkLayout;
    public LinearLayout langLayout;
    public LinearLayout transLayout;

    /**
     * Loads one of two default images from the image server into the given activity's photo view.
     * The URL base comes from the static instance.
     */
    public static void showDefaultPhoto(ProfileTEdit activity) {
        // Only "F" picks profile_default1. Any other value, including the empty string onCreate
        // assigns before a load, picks profile_default2.
        if (activity.sex.equals("F")) { //여자
            Picasso.get().load(AppUtils.getServerUrl(instance, "image") + "/files/profile_default1.png").into(activity.userPhoto);
        } else {
            Picasso.get().load(AppUtils.getServerUrl(instance, "image") + "/files/profile_default2.png").into(activity.userPhoto);
        }
    }

    /**
     * Opens a spinner-style date picker positioned on birthDate, or on a fixed default date when
     * it is empty. The range runs from 1 January 1950 to 31 December of the year 18 years before
     * the current one. The picked date goes to BirthDateSetListener, built with the activity.
     */
    public static void showBirthPicker(ProfileTEdit activity, final String birthDate) {
        final Calendar cal = Calendar.getInstance();

        String dateYear;
        String dateMonth;
        String dateDay;

        // An empty string uses the hard-coded default. Otherwise the parts are cut by position
        // from a "YYYY-MM-DD"-shaped value. A string shorter than 10 characters throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException in
        // Integer.valueOf.
        if (birthDate.equals("")) {
            dateYear = "1990";
            dateMonth = "07";
            dateDay = "15";

        } else {
            dateYear = birthDate.substring(0, 4);
            dateMonth = birthDate.substring(5, 7);
            dateDay = birthDate.substring(8, 10);
        }

        cal.set(Calendar.YEAR, Integer.valueOf(dateYear));
        // Calendar months are zero-based, so "07" becomes 6 and "01" becomes 0.
        cal.set(Calendar.MONTH, Integer.valueOf(dateMonth) - 1);
        cal.set(Calendar.DATE, Integer.valueOf(dateDay));

        // The dialog starts from the cal fields just set. The Holo light theme with MinWidth gives
        // the compact dialog look.
        DatePickerDialog dateDialog = new DatePickerDialog(instance, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new BirthDateSetListener(activity), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));

        Calendar minDateCalendar = Calendar.getInstance();
        Calendar maxDateCalendar = Calendar.getInstance();
        // With a current year N, the latest selectable date is 31 December of N-18.
        int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        maxYear = maxYear - 18;

        // Calendar.set(year, month, day) keeps the current time of day, so both limits carry the
        // clock time at which the dialog was opened.
        minDateCalendar.set(1950, Calendar.JANUARY, 1);
        dateDialog.getDatePicker().setMinDate(minDateCalendar.getTime().getTime());
        maxDateCalendar.set(maxYear, Calendar.DECEMBER, 31);
        dateDialog.getDatePicker().setMaxDate(maxDateCalendar.getTimeInMillis());


        // Hiding the calendar view leaves only the year, month and day spinners.
        dateDialog.getDatePicker().setCalendarViewShown(false);
        dateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dateDialog.setTitle("생일");
        // Not cancelable, so the dialog closes only through its own buttons, unlike the edit
        // dialogs, which are cancelable.
        dateDialog.setCancelable(false);
        dateDialog.show();
    }

    /**
     * Builds the spoken-language dialog: three rows, each a language spinner paired with a grade
     * spinner. Each row is preselected from the stored slot codes. The confirm listener receives
     * all six spinners.
     */
    public static void showLangDialog(ProfileTEdit activity) {

        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }

        // Inflated with the static instance as context. The new view is not attached to a parent
        // until setContentView below.
        LinearLayout linear = (LinearLayout) View.inflate(instance, R.layout.custom_dialog_lang, null);

        // One adapter is shared by the three language spinners and another by the three grade
        // spinners. Positions therefore map to langCodes and gradeCodes by index.
        LanguageSpinnerAdapter langAdapter = new LanguageSpinnerAdapter(activity);
        for (int ii = 0; ii < activity.langNames.size(); ii++) {
            langAdapter.addItem(activity.langNames.get(ii));
        }

        LanguageSpinnerAdapter gradeAdapter = new LanguageSpinnerAdapter(activity);
        for (int ii = 0; ii < activity.gradeNames.size(); ii++) {
            gradeAdapter.addItem(activity.gradeNames.get(ii));
        }

        final Spinner spnLang11 = (Spinner) linear.findViewById(R.id.spnLang11);
        spnLang11.setAdapter(langAdapter);

        final Spinner spnLang12 = (Spinner) linear.findViewById(R.id.spnLang12);
        spnLang12.setAdapter(gradeAdapter);

        final Spinner spnLang21 = (Spinner) linear.findViewById(R.id.spnLang21);
        spnLang21.setAdapter(langAdapter);

        final Spinner spnLang22 = (Spinner) linear.findViewById(R.id.spnLang22);
        spnLang22.setAdapter(gradeAdapter);

        final Spinner spnLang31 = (Spinner) linear.findViewById(R.id.spnLang31);
        spnLang31.setAdapter(langAdapter);

        final Spinner spnLang32 = (Spinner) linear.findViewById(R.id.spnLang32);
        spnLang32.setAdapter(gradeAdapter);

        // Each matching code sets the spinner position. When no code matches, the spinner keeps
        // its default first position. When codes repeat, the last match wins.
        for (int ii = 0; ii < activity.langCodes.size(); ii++) {
            if (activity.lang11.equals(activity.langCodes.get(ii))) {
                spnLang11.setSelection(ii);
            }

            if (activity.lang21.equals(activity.langCodes.get(ii))) {
                spnLang21.setSelection(ii);
            }

            if (activity.lang31.equals(activity.langCodes.get(ii))) {
                spnLang31.setSelection(ii);
            }
        }

        // Same preselection for the grade spinners against gradeCodes.
        for (int ii = 0; ii < activity.gradeCodes.size(); ii++) {
            if (activity.lang12.equals(activity.gradeCodes.get(ii))) {
                spnLang12.setSelection(ii);
            }

            if (activity.lang22.equals(activity.gradeCodes.get(ii))) {
                spnLang22.setSelection(ii);
            }

            if (activity.lang32.equals(activity.gradeCodes.get(ii))) {
                spnLang32.setSelection(ii);
            }
        }

        Button bt_left = (Button) linear.findViewById(R.id.bt_left);
        Button bt_right = (Button) linear.findViewById(R.id.bt_right);

        // The left button gets the shared cancel handler. The right one gets the six spinners so
        // it can read their positions when tapped.
        bt_left.setOnClickListener(new ProfileEditCancelHandler(activity));
        bt_right.setOnClickListener(new ProfileSubmitClickListener(activity, spnLang11, spnLang12, spnLang21, spnLang22, spnLang31, spnLang32));

        // A fresh Dialog is created on each call and replaces the dismissed one in the shared
        // field. requestWindowFeature must come before setContentView, because Android rejects
        // window features once content has been added.
        activity.dialog = new Dialog(instance);
        activity.dialog.setCancelable(true);
        activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ParamBuilder.setWindowBackground(Color.TRANSPARENT, activity.dialog.getWindow());
        activity.dialog.setContentView(linear);
        activity.dialog.show();
    }

    /**
     * Reuses the single-spinner layout for the subject choice. The info text shows str34, the
     * title shows str35 and the second title is hidden. The spinner is preselected by matching
     * subject against subjectCodes.
     */
    public static void showSubjectDialog(ProfileTEdit activity, String subject) {

        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }

        // The same custom_dialog_tall layout serves height, weight and subject. Only the texts and
        // the list fed to spnTall differ.
        LinearLayout linear = (LinearLayout) View.inflate(instance, R.layout.custom_dialog_tall, null);

        TextView txtInfor = (TextView) linear.findViewById(R.id.txtInfo);
        txtInfor.setText(R.string.str34);

        TextView txtTitle = (TextView) linear.findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.str35);

        TextView txtTitle2 = (TextView) linear.findViewById(R.id.txtTitle2);
        txtTitle2.setVisibility(View.GONE);

        LanguageSpinnerAdapter adapter = new LanguageSpinnerAdapter(activity);
        for (int ii = 0; ii < activity.subjectNames.size(); ii++) {
            adapter.addItem(activity.subjectNames.get(ii));
        }

        final Spinner spnTall = (Spinner) linear.findViewById(R.id.spnTall);
        spnTall.setAdapter(adapter);

        for (int ii = 0; ii < activity.subjectCodes.size(); ii++) {
            if (subject.equals(activity.subjectCodes.get(ii))) {
                spnTall.setSelection(ii);
            }
        }

        Button bt_left = (Button) linear.findViewById(R.id.bt_left);
        Button bt_right = (Button) linear.findViewById(R.id.bt_right);

        bt_left.setOnClickListener(new ProfileEditCancelHandler(activity));
        // ProfileSubjectClickListener reads the chosen position from spnTall when the confirm
        // button is tapped.
        bt_right.setOnClickListener(new ProfileSubjectClickListener(activity, spnTall));

        activity.dialog = new Dialog(instance);
        activity.dialog.setCancelable(true);
        activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ParamBuilder.setWindowBackground(Color.TRANSPARENT, activity.dialog.getWindow());
        activity.dialog.setContentView(linear);
        activity.dialog.show();
    }

    /**
     * Builds the intro dialog: an EditText prefilled with introText and passed through charFilter,
     * plus cancel and confirm buttons.
     */
    public static void showIntroDialog(ProfileTEdit activity, String introText) {

        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }

        LinearLayout linear = (LinearLayout) View.inflate(instance, R.layout.custom_dialog_intro, null);

        final EditText edtMessage = (EditText) linear.findViewById(R.id.edtMessage);
        // setFilters replaces the whole filter array, so filters declared on this view in its
        // layout no longer apply. It runs before setText because TextView passes text set in code
        // through its filters too, so the prefilled intro is filtered as well.
        edtMessage.setFilters(new InputFilter[]{activity.charFilter});
        edtMessage.setText(introText);

        Button bt_left = (Button) linear.findViewById(R.id.bt_left);
        Button bt_right = (Button) linear.findViewById(R.id.bt_right);

        bt_left.setOnClickListener(new ProfileEditCancelHandler(activity));
        // The confirm listener receives the EditText so it can read the edited text when tapped.
        bt_right.setOnClickListener(new TalkValidationClickListener(activity, edtMessage));

        activity.dialog = new Dialog(instance);
        activity.dialog.setCancelable(true);
        activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ParamBuilder.setWindowBackground(Color.TRANSPARENT, activity.dialog.getWindow());
        activity.dialog.setContentView(linear);
        activity.dialog.show();
    }

    /**
     * Height dialog on the shared spinner layout. The info text is hidden and the second title is
     * the height label followed by "(Cm)". The spinner is preselected from heightCodes.
     */
    public static void showHeightDialog(ProfileTEdit activity, String height) {

        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }

        LinearLayout linear = (LinearLayout) View.inflate(instance, R.layout.custom_dialog_tall, null);

        TextView txtInfor = (TextView) linear.findViewById(R.id.txtInfo);
        txtInfor.setVisibility(View.GONE);

        TextView txtTitle = (TextView) linear.findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.str30);

        TextView txtTitle2 = (TextView) linear.findViewById(R.id.txtTitle2);
        txtTitle2.setText(activity.getResources().getString(R.string.str30) + "(Cm)");

        LanguageSpinnerAdapter adapter = new LanguageSpinnerAdapter(activity);
        for (int ii = 0; ii < activity.heightNames.size(); ii++) {
            adapter.addItem(activity.heightNames.get(ii));
        }

        final Spinner spnTall = (Spinner) linear.findViewById(R.id.spnTall);
        spnTall.setAdapter(adapter);

        for (int ii = 0; ii < activity.heightCodes.size(); ii++) {
            if (height.equals(activity.heightCodes.get(ii))) {
                spnTall.setSelection(ii);
            }
        }

        Button bt_left = (Button) linear.findViewById(R.id.bt_left);
        Button bt_right = (Button) linear.findViewById(R.id.bt_right);

        bt_left.setOnClickListener(new ProfileEditCancelHandler(activity));
        // ProfileTallClickListener reads the chosen position from spnTall when the confirm button
        // is tapped.
        bt_right.setOnClickListener(new ProfileTallClickListener(activity, spnTall));

        activity.dialog = new Dialog(instance);
        activity.dialog.setCancelable(true);
        activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ParamBuilder.setWindowBackground(Color.TRANSPARENT, activity.dialog.getWindow());
        activity.dialog.setContentView(linear);
        activity.dialog.show();
    }

    /**
     * Translation dialog: an auto-translate checkbox and a language spinner, confirmed through
     * ProfileSaveClickListener. Only the right button gets a listener here; the dialog can still
     * be closed with back or by touching outside, since it is cancelable.
     */
    public static void showTransDialog(ProfileTEdit activity) {

        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }

        LinearLayout linear = (LinearLayout) View.inflate(instance, R.layout.custom_dialog_trans, null);

        LanguageSpinnerAdapter adapter = new LanguageSpinnerAdapter(activity);
        for (int ii = 0; ii < activity.transNames.size(); ii++) {
            adapter.addItem(activity.transNames.get(ii));
        }

        final Spinner spnLang = (Spinner) linear.findViewById(R.id.spnLang);
        spnLang.setAdapter(adapter);

        // The box is checked only when autoTrans is "Y". Otherwise it keeps the state set by the
        // layout.
        CheckBox chkOn = (CheckBox) linear.findViewById(R.id.chkOn);
        if (activity.autoTrans.equals("Y")) {
            chkOn.setChecked(true);
        }

        // An empty selection falls back to the default language code. Because this writes the
        // activity field, the fallback stays set after the dialog closes.
        if (activity.transSellang.equals("")) {
            activity.transSellang = activity.transDefault;
        }

        // The spinner is preselected by matching transSellang against transCodes. With no match it
        // stays at the first entry.
        for (int ii = 0; ii < activity.transCodes.size(); ii++) {
            if (activity.transSellang.equals(activity.transCodes.get(ii))) {
                spnLang.setSelection(ii);
            }
        }

        Button btnRight = (Button) linear.findViewById(R.id.bt_right);

        btnRight.setOnClickListener(new ProfileSaveClickListener(activity, chkOn, spnLang));

        activity.dialog = new Dialog(instance);
        activity.dialog.setCancelable(true);
        activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ParamBuilder.setWindowBackground(Color.TRANSPARENT, activity.dialog.getWindow());
        activity.dialog.setContentView(linear);
        activity.dialog.show();
    }

    /**
     * Weight dialog on the shared spinner layout. The info text is hidden and the second title is
     * the weight label followed by "(Kg)". The spinner is preselected from weightCodes.
     */
    public static void showWeightDialog(ProfileTEdit activity, String weight) {

        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }

        LinearLayout linear = (LinearLayout) View.inflate(instance, R.layout.custom_dialog_tall, null);

        TextView txtInfor = (TextView) linear.findViewById(R.id.txtInfo);
        txtInfor.setVisibility(View.GONE);

        TextView txtTitle = (TextView) linear.findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.str33);

        TextView txtTitle2 = (TextView) linear.findViewById(R.id.txtTitle2);
        txtTitle2.setText(activity.getResources().getString(R.string.str33) + "(Kg)");

        LanguageSpinnerAdapter adapter = new LanguageSpinnerAdapter(activity);
        for (int ii = 0; ii < activity.weightNames.size(); ii++) {
            adapter.addItem(activity.weightNames.get(ii));
        }

        final Spinner spnTall = (Spinner) linear.findViewById(R.id.spnTall);
        spnTall.setAdapter(adapter);

        for (int ii = 0; ii < activity.weightCodes.size(); ii++) {
            if (weight.equals(activity.weightCodes.get(ii))) {
                spnTall.setSelection(ii);
            }
        }

        Button bt_left = (Button) linear.findViewById(R.id.bt_left);
        Button bt_right = (Button) linear.findViewById(R.id.bt_right);

        bt_left.setOnClickListener(new ProfileEditCancelHandler(activity));
        // ProfileWeightClickListener reads the chosen position from spnTall when the confirm
        // button is tapped.
        bt_right.setOnClickListener(new ProfileWeightClickListener(activity, spnTall));

        activity.dialog = new Dialog(instance);
        activity.dialog.setCancelable(true);
        activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ParamBuilder.setWindowBackground(Color.TRANSPARENT, activity.dialog.getWindow());
        activity.dialog.setContentView(linear);
        activity.dialog.show();
    }

    /**
     * Static accessors that take the activity explicitly. Each one only reads or assigns the
     * public field of the same name, so code holding an activity reference can use either form.
     */
    public static ImageView getStarImage(ProfileTEdit activity) { return activity.starImage; }
    public static String getTransDefaultName(ProfileTEdit activity) { return activity.transDefaultName; }
    public static String getAutoTrans(ProfileTEdit activity) { return activity.autoTrans; }
    public static void setTransDefault(ProfileTEdit activity, String transDefault) { activity.transDefault = transDefault; }
    public static void setTransDefaultName(ProfileTEdit activity, String transDefaultName) { activity.transDefaultName = transDefaultName; }
    public static void setAutoTrans(ProfileTEdit activity, String autoTrans) { activity.autoTrans = autoTrans; }
    public static void setTransSellang(ProfileTEdit activity, String transSellang) { activity.transSellang = transSellang; }
    public static LinearLayout getBirthLayout(ProfileTEdit activity) { return activity.birthLayout; }
    public static LinearLayout getLangLayout(ProfileTEdit activity) { return activity.langLayout; }
    public static LinearLayout getNameLayout(ProfileTEdit activity) { return activity.nameLayout; }
    public static LinearLayout getSubjectLayout(ProfileTEdit activity) { return activity.subjectLayout; }
    public static LinearLayout getTalkLayout(ProfileTEdit activity) { return activity.talkLayout; }
    public static LinearLayout getTallLayout(ProfileTEdit activity) { return activity.tallLayout; }
    public static LinearLayout getTransLayout(ProfileTEdit activity) { return activity.transLayout; }
    public static LinearLayout getWeightLayout(ProfileTEdit activity) { return activity.weightLayout; }
    public static void setAge(ProfileTEdit activity, String age) { activity.age = age; }
    public static void setBirth(ProfileTEdit activity, String birth) { activity.birth = birth; }
    public static void setLang11(ProfileTEdit activity, String lang11) { activity.lang11 = lang11; }
    public static void setLang11Name(ProfileTEdit activity, String lang11Name) { activity.lang11Name = lang11Name; }
    public static void setLang12(ProfileTEdit activity, String lang12) { activity.lang12 = lang12; }
    public static void setLang12Name(ProfileTEdit activity, String lang12Name) { activity.lang12Name = lang12Name; }
    public static TextView getAgeText(ProfileTEdit activity) { return activity.ageText; }
    public static void setLang21(ProfileTEdit activity, String lang21) { activity.lang21 = lang21; }
    public static TextView getBirthText(ProfileTEdit activity) { return activity.birthText; }
    public static void setLang21Name(ProfileTEdit activity, String lang21Name) { activity.lang21Name = lang21Name; }
    public static TextView getLangTextView(ProfileTEdit activity) { return activity.langTextView; }
    public static void setLang22(ProfileTEdit activity, String lang22) { activity.lang22 = lang22; }
    public static TextView getTalkTextView(ProfileTEdit activity) { return activity.talkTextView; }
    public static void setLang22Name(ProfileTEdit activity, String lang22Name) { activity.lang22Name = lang22Name; }
    public static TextView getLangText(ProfileTEdit activity) { return activity.langText; }
    public static void setLang31(ProfileTEdit activity, String lang31) { activity.lang31 = lang31; }
    public static TextView getMeAuthText(ProfileTEdit activity) { return activity.meAuthText; }
    public static void setLang31Name(ProfileTEdit activity, String lang31Name) { activity.lang31Name = lang31Name; }
    public static TextView getNameText(ProfileTEdit activity) { return activity.nameText; }
    public static void setLang32(ProfileTEdit activity, String lang32) { activity.lang32 = lang32; }
    public static TextView getPhotoCountText(ProfileTEdit activity) { return activity.photoCountText; }
    public static void setLang32Name(ProfileTEdit activity, String lang32Name) { activity.lang32Name = lang32Name; }
    public static TextView getSubjectText(ProfileTEdit activity) { return activity.subjectText; }
    public static void setName(ProfileTEdit activity, String name) { activity.name = name; }
    public static TextView getTalkText(ProfileTEdit activity) { return activity.talkText; }
    public static void setSex(ProfileTEdit activity, String sex) { activity.sex = sex; }
    public static TextView getTallText(ProfileTEdit activity) { return activity.tallText; }
    public static void setSubject(ProfileTEdit activity, String subject) { activity.subject = subject; }
    public static TextView getTransText(ProfileTEdit activity) { return activity.transText; }
    public static void setSubjectName(ProfileTEdit activity, String subjectName) { activity.subjectName = subjectName; }
    public static TextView getWeightText(ProfileTEdit activity) { return activity.weightText; }
    public static void setTalk(ProfileTEdit activity, String talk) { activity.talk = talk; }
    public static String getAge(ProfileTEdit activity) { return activity.age; }
    public static void setTall(ProfileTEdit activity, String tall) { activity.tall = tall; }
    public static String getBirth(ProfileTEdit activity) { return activity.birth; }
    public static void setTallName(ProfileTEdit activity, String tallName) { activity.tallName = tallName; }
    public static String getLang11Name(ProfileTEdit activity) { return activity.lang11Name; }
    public static void setWeight(ProfileTEdit activity, String weight) { activity.weight = weight; }
    public static String getLang12Name(ProfileTEdit activity) { return activity.lang12Name; }
    public static void setWeightName(ProfileTEdit activity, String weightName) { activity.weightName = weightName; }
    public static String getLang21Name(ProfileTEdit activity) { return activity.lang21Name; }
    public static String getLang22Name(ProfileTEdit activity) { return activity.lang22Name; }
    public static String getLang31Name(ProfileTEdit activity) { return activity.lang31Name; }
    public static String getLang32Name(ProfileTEdit activity) { return activity.lang32Name; }
    public static String getName(ProfileTEdit activity) { return activity.name; }
    public static ImageView getLangEditIcon(ProfileTEdit activity) { return activity.langEditIcon; }
    public static ImageView getUserPhoto(ProfileTEdit activity) { return activity.userPhoto; }
    public static ImageView getTalkEditIcon(ProfileTEdit activity) { return activity.talkEditIcon; }
    public static String getSex(ProfileTEdit activity) { return activity.sex; }
    public static ImageView getFlagImage(ProfileTEdit activity) { return activity.flagImage; }
    public static String getSubjectName(ProfileTEdit activity) { return activity.subjectName; }
    public static ImageView getMeAuthImage(ProfileTEdit activity) { return activity.meAuthImage; }
    public static String getTalk(ProfileTEdit activity) { return activity.talk; }
    public static String getTallName(ProfileTEdit activity) { return activity.tallName; }
    public static String getWeightName(ProfileTEdit activity) { return activity.weightName; }

    /**
     * Binds every view before calling loadProfile, because showProfile writes into these fields
     * once the request finishes. instance and isActive are set first because the listeners and
     * helpers read the static instance.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_edit);

        instance = this;
        isActive = true;

        // Gives sex a non-null value before any load, so showDefaultPhoto can compare it if the
        // first load fails.
        sex = "";

        TextView txt_page_title = (TextView) findViewById(R.id.txt_page_title);
        txt_page_title.setText(R.string.profile_edit_all);

        RelativeLayout lay_back = (RelativeLayout) findViewById(R.id.lay_back);
        // The back area forwards to onBackPressed, so it behaves like the system back key.
        lay_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        starImage = (ImageView) findViewById(R.id.imgStar);

        userPhoto = (ImageView) findViewById(R.id.user_photo);
        // The photo and the album button start the same AlbumNew screen with an empty intent.
        userPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent Intent = new Intent(instance, AlbumNew.class);
                startActivity(Intent);
            }
        });

        ImageButton btnAlbum = (ImageButton) findViewById(R.id.btnAlbum);
        btnAlbum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent Intent = new Intent(instance, AlbumNew.class);
                startActivity(Intent);
            }
        });

        meAuthImage = (ImageView) findViewById(R.id.imgMeAuth);
        meAuthText = (TextView) findViewById(R.id.txtMeAuth);

        nameText = (TextView) findViewById(R.id.txtName);
        ageText = (TextView) findViewById(R.id.txtAge);
        birthText = (TextView) findViewById(R.id.txtBirth);
        tallText = (TextView) findViewById(R.id.txtTall);
        weightText = (TextView) findViewById(R.id.txtWeight);
        subjectText = (TextView) findViewById(R.id.txtSubject);
        talkText = (TextView) findViewById(R.id.txtTalk);
        langText = (TextView) findViewById(R.id.txtLang);
        transText = (TextView) findViewById(R.id.txtTrans);

        ImageView imgEditName = (ImageView) findViewById(R.id.imgEditName);
        ImageView imgEditWeight = (ImageView) findViewById(R.id.imgEditWeight);
        ImageView imgEditTall = (ImageView) findViewById(R.id.imgEditTall);
        talkEditIcon = (ImageView) findViewById(R.id.imgEditTalk);
        ImageView imgEditSubject = (ImageView) findViewById(R.id.imgEditSubject);
        langEditIcon = (ImageView) findViewById(R.id.imgEditLang);
        ImageView imgEditBirth = (ImageView) findViewById(R.id.imgEditBirth);
        ImageView imgEditTrans = (ImageView) findViewById(R.id.imgEditTrans);

        // These layout, text and icon references are kept in fields because showProfile later
        // attaches listeners and styling to them.
        nameLayout = (LinearLayout) findViewById(R.id.layEditName);
        weightLayout = (LinearLayout) findViewById(R.id.layEditWeight);
        tallLayout = (LinearLayout) findViewById(R.id.layEditTall);
        talkLayout = (LinearLayout) findViewById(R.id.layEditTalk);
        subjectLayout = (LinearLayout) findViewById(R.id.layEditSubject);
        langLayout = (LinearLayout) findViewById(R.id.layEditLang);
        birthLayout = (LinearLayout) findViewById(R.id.layEditBirth);
        transLayout = (LinearLayout) findViewById(R.id.layEditTrans);

        TextView nameEditText = (TextView) findViewById(R.id.txtEditName);
        TextView weightEditText = (TextView) findViewById(R.id.txtEditWeight);
        TextView tallEditText = (TextView) findViewById(R.id.txtEditTall);
        talkTextView = (TextView) findViewById(R.id.txtEditTalk);
        TextView subjectEditText = (TextView) findViewById(R.id.txtEditSubject);
        langTextView = (TextView) findViewById(R.id.txtEditLang);
        TextView birthEditText = (TextView) findViewById(R.id.txtEditBirth);
        TextView transEditText = (TextView) findViewById(R.id.txtEditTrans);

        photoCountText = (TextView) findViewById(R.id.txtPhotoCount);

        flagImage = (ImageView) findViewById(R.id.imgFlag);

        // Called last, after all views are bound.
        loadProfile();
    }

    /**
     * Dismisses a still-running loading indicator so its window does not outlive the activity.
     * isActive is cleared, but the static instance still points here.
     */
    @Override
    public final void onDestroy() {

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        isActive = false;
        super.onDestroy();
    }

    /**
     * Sets MainThaiActivity.isReturning to false while this screen is paused and back to true in
     * onResume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        MainThaiActivity.isReturning = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        MainThaiActivity.isReturning = true;
    }

    /**
     * Starts a new ProfileLoadTask on each call, since an AsyncTask instance can execute only
     * once. Without a network it shows a non-cancelable alert whose confirm button does nothing
     * more than close it.
     */
    public final void loadProfile() {
        if (AppUtils.isNetworkAvailable(instance)) {
            new ProfileLoadTask().execute();
        } else {
            AlertDialog.Builder alert_confirm = new AlertDialog.Builder(instance);
            alert_confirm.setTitle(R.string.infor).setMessage(R.string.internet).setCancelable(false).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
        }
    }

    /**
     * Fetches the profile in the background and then fills the screen in showProfile. The response
     * and its result code are kept in the activity fields rather than passed through the task's
     * return value.
     */
    public final class ProfileLoadTask extends AsyncTask<String, Void, String> {
        /**
         * Both fields refer to the enclosing activity.
         */
        public final ProfileTEdit owner = ProfileTEdit.this;
        public final ProfileTEdit profileEdit = ProfileTEdit.this;
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog = LoadingDialog.showLoading(ProfileTEdit.this);
        }

        @Override
        public final String doInBackground(String... arg0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_sno", AppUtils.getMemberString(instance, "user_sno"));
            params.put("user_uuid", AppUtils.getMemberString(instance, "user_uuid"));
            params.put("view_user", AppUtils.getMemberString(instance, "user_sno"));
            params.put("user_device", "A");
            params.put("user_set_lang", AppUtils.getDeviceLanguage());

            // The app code parameter is added to params through ParamBuilder. The app2 base URL
            // and the profile_view_84.php path are appended to the builder it returns to form the
            // request URL.
            String url = ParamBuilder.putAndCreateBuilder(params, "user_app_code", "TC1").append(AppUtils.getServerUrl(instance, "app2")).append("/chat/profile_view_84.php").toString();

            // The blocking network call runs on the worker thread. The result goes to profileJson
            // even when null, which is how showProfile tells a network failure from a server
            // refusal.
            JSONObject result = JsonHttp.postJson(url, params);
            profileJson = result;

            if (result != null) {
                try {
                    success = result.getInt("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The return value is unused; onPostExecute works from the shared fields.
            return null;
        }

        /**
         * Applies the last response on the UI thread. A null response shows a connection message.
         * A success code of 1 fills the fields, views, listeners and option lists. Any other code
         * only shows the default photo. A JSONException in the user block skips the rest of that
         * block, but each option list is parsed in its own try block.
         */
        public final void showProfile() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            if (profileJson == null) {
                AppUtils.showMessage(ProfileTEdit.this, getString(R.string.internet_nogood));
            } else if (success == 1) {
                try {
                    JSONObject userJson = profileJson.getJSONObject("user");

                    setName(ProfileTEdit.this, userJson.getString("user_name"));
                    setSex(ProfileTEdit.this, userJson.getString("user_sex"));

                    userJson.getString("user_country");

                    setTall(ProfileTEdit.this, userJson.getString("user_tall"));
                    setTallName(ProfileTEdit.this, userJson.getString("user_tall_name"));
                    setBirth(ProfileTEdit.this, userJson.getString("user_birth"));
                    setWeight(ProfileTEdit.this, userJson.getString("user_weight"));
                    setWeightName(ProfileTEdit.this, userJson.getString("user_weight_name"));
                    setSubject(ProfileTEdit.this, userJson.getString("user_subject"));
                    setSubjectName(ProfileTEdit.this, userJson.getString("user_subject_name"));
                    setAge(ProfileTEdit.this, userJson.getString("user_age"));

                    setTalk(ProfileTEdit.this, userJson.getString("user_talk"));
                    setLang11(ProfileTEdit.this, userJson.getString("user_lang11"));
                    setLang12(ProfileTEdit.this, userJson.getString("user_lang12"));
                    setLang21(ProfileTEdit.this, userJson.getString("user_lang21"));
                    setLang22(ProfileTEdit.this, userJson.getString("user_lang22"));
                    setLang31(ProfileTEdit.this, userJson.getString("user_lang31"));
                    setLang32(ProfileTEdit.this, userJson.getString("user_lang32"));
                    setLang11Name(ProfileTEdit.this, userJson.getString("user_lang11_name"));
                    setLang12Name(ProfileTEdit.this, userJson.getString("user_lang12_name"));
                    setLang21Name(ProfileTEdit.this, userJson.getString("user_lang21_name"));
                    setLang22Name(ProfileTEdit.this, userJson.getString("user_lang22_name"));
                    setLang31Name(ProfileTEdit.this, userJson.getString("user_lang31_name"));
                    setLang32Name(ProfileTEdit.this, userJson.getString("user_lang32_name"));

                    // Both the badge image and its text follow the "user_me_auth" flag together.
                    if (userJson.getString("user_me_auth").equals("Y")) { //본인 인증
                        getMeAuthImage(ProfileTEdit.this).setVisibility(View.VISIBLE);
                        getMeAuthText(ProfileTEdit.this).setVisibility(View.VISIBLE);
                    } else {
                        getMeAuthImage(ProfileTEdit.this).setVisibility(View.GONE);
                        getMeAuthText(ProfileTEdit.this).setVisibility(View.GONE);
                    }

                    // "N" shows the name row and makes it open the name dialog. Any other value
                    // hides the row and removes its listener, so name and birth can only be edited
                    // while the server still allows it.
                    if (userJson.getString("is_name").equals("N")) {
                        getNameLayout(ProfileTEdit.this).setVisibility(View.VISIBLE);
                        getNameLayout(ProfileTEdit.this).setOnClickListener(new ProfileEditNameDialogClickListener(this));
                    } else {
                        getNameLayout(ProfileTEdit.this).setVisibility(View.GONE);
                        getNameLayout(ProfileTEdit.this).setOnClickListener(null);
                    }

                    // The birth row and its value text share one rule. Both get a
                    // ProfileEditBirthFieldListener when "is_birth" is "N", and both lose it
                    // otherwise.
                    if (userJson.getString("is_birth").equals("N")) {
                        getBirthLayout(ProfileTEdit.this).setVisibility(View.VISIBLE);
                        getBirthLayout(ProfileTEdit.this).setOnClickListener(new ProfileEditBirthFieldListener(this));
                        getBirthText(ProfileTEdit.this).setOnClickListener(new ProfileEditBirthFieldListener(this));
                    } else {
                        getBirthLayout(ProfileTEdit.this).setVisibility(View.GONE);
                        getBirthLayout(ProfileTEdit.this).setOnClickListener(null);
                        getBirthText(ProfileTEdit.this).setOnClickListener(null);
                    }

                    // "N" marks the intro row with the input icon and the #ED6E7C text color. Any
                    // other value uses the edit icon and grey #777777. Only the appearance
                    // changes; the row stays clickable.
                    if (userJson.getString("is_talk").equals("N")) {
                        getTalkEditIcon(ProfileTEdit.this).setImageDrawable(getResources().getDrawable(R.drawable.icon_input));
                        getTalkTextView(ProfileTEdit.this).setTextColor(Color.parseColor("#ED6E7C"));
                    } else {
                        getTalkEditIcon(ProfileTEdit.this).setImageDrawable(getResources().getDrawable(R.drawable.icon_edit));
                        getTalkTextView(ProfileTEdit.this).setTextColor(Color.parseColor("#777777"));
                    }

                    // Same styling rule for the language row, driven by "is_lang".
                    if (userJson.getString("is_lang").equals("N")) {
                        getLangEditIcon(ProfileTEdit.this).setImageDrawable(getResources().getDrawable(R.drawable.icon_input));
                        getLangTextView(ProfileTEdit.this).setTextColor(Color.parseColor("#ED6E7C"));
                    } else {
                        getLangEditIcon(ProfileTEdit.this).setImageDrawable(getResources().getDrawable(R.drawable.icon_edit));
                        getLangTextView(ProfileTEdit.this).setTextColor(Color.parseColor("#777777"));
                    }

                    // Translation settings are stored before the label below is built from them.
                    setAutoTrans(ProfileTEdit.this, userJson.getString("user_trans_on"));
                    setTransDefault(ProfileTEdit.this, userJson.getString("user_trans_default"));
                    userJson.getString("user_trans_deon");
                    setTransSellang(ProfileTEdit.this, userJson.getString("user_trans_sellang"));
                    setTransDefaultName(ProfileTEdit.this, userJson.getString("user_trans_default_name"));

                    // Any sex other than "F" uses the man color and label. The color resource's
                    // int value is written into the font tag as a decimal number, and new_age is
                    // formatted with the age string.
                    String ageHtml;
                    if (!getSex(ProfileTEdit.this).equals("F")) {
                        ageHtml = "<font color='" + getResources().getColor(R.color.color_man) + "'>" + getResources().getString(R.string.str_man) + " " + String.format(getString(R.string.new_age), getAge(ProfileTEdit.this)) + "</font>";
                    } else {
                        ageHtml = "<font color='" + getResources().getColor(R.color.color_woman) + "'>" + getResources().getString(R.string.str_woman) + " " + String.format(getString(R.string.new_age), getAge(ProfileTEdit.this)) + "</font>";
                    }

                    getNameText(ProfileTEdit.this).setText(getName(ProfileTEdit.this));
                    getAgeText(ProfileTEdit.this).setText(Html.fromHtml(ageHtml));
                    getTallText(ProfileTEdit.this).setText(getTallName(ProfileTEdit.this));
                    getBirthText(ProfileTEdit.this).setText(getBirth(ProfileTEdit.this));
                    getWeightText(ProfileTEdit.this).setText(getWeightName(ProfileTEdit.this));

                    getSubjectText(ProfileTEdit.this).setText(getSubjectName(ProfileTEdit.this));

                    getTalkText(ProfileTEdit.this).setText(getTalk(ProfileTEdit.this));

                    // A count of 3 shows "3" and makes the badge visible. A count of 0 or less
                    // hides it.
                    if (userJson.getInt("user_pcount") > 0) {
                        getPhotoCountText(ProfileTEdit.this).setText(Integer.toString(userJson.getInt("user_pcount")));
                        getPhotoCountText(ProfileTEdit.this).setVisibility(View.VISIBLE);
                    } else {
                        getPhotoCountText(ProfileTEdit.this).setVisibility(View.GONE);
                    }

                    //국가 플래그
                    String photo = AppUtils.getServerUrl(instance, "image") + "/files/flag/" + userJson.getString("user_country") + ".png";
                    // The flag image is named by the member's country code.
                    Picasso.get().load(photo).into(getFlagImage(ProfileTEdit.this));

                    if (userJson.getString("user_top").equals("Y")) { // Top Star
                        getStarImage(ProfileTEdit.this).setVisibility(View.GONE);
                    } else {
                        getStarImage(ProfileTEdit.this).setVisibility(View.GONE);
                    }
                    // The label is auto_trans_yes followed by the default language name in
                    // parentheses when autoTrans is "Y", and auto_trans_no otherwise.
                    String transLang = "";

                    // 자동 번역 설정
                    if (getAutoTrans(ProfileTEdit.this).equals("Y")) {
                        transLang = getString(R.string.auto_trans_yes) + " (" + getTransDefaultName(ProfileTEdit.this) + ")";
                    } else {
                        transLang = getString(R.string.auto_trans_no);
                    }
                    getTransText(ProfileTEdit.this).setText(transLang);


                    // 구사언어 설정
                    String lang = "";
                    // Builds "language grade" pairs joined by " / " for each slot whose language
                    // name is not empty. With only slots 1 and 3 set, the result is "L1 G1 / L3
                    // G3". If slot 1 is empty and a later slot is set, the text starts with " / ".
                    if (!getLang11Name(ProfileTEdit.this).equals("")) {
                        lang += getLang11Name(ProfileTEdit.this) + " " + getLang12Name(ProfileTEdit.this);
                    }

                    if (!getLang21Name(ProfileTEdit.this).equals("")) {
                        lang += " / " + getLang21Name(ProfileTEdit.this) + " " + getLang22Name(ProfileTEdit.this);
                    }

                    if (!getLang31Name(ProfileTEdit.this).equals("")) {
                        lang += " / " + getLang31Name(ProfileTEdit.this) + " " + getLang32Name(ProfileTEdit.this);
                    }


                    // The profile_lang55 prefix and " : " are added only when at least one slot
                    // produced text. An empty result leaves the view blank.
                    if (!lang.equals("")) {
                        lang = getString(R.string.profile_lang55) + " : " + lang;
                    }


                    getLangText(ProfileTEdit.this).setText(lang);


                    //내 사진 설정
                    if (userJson.getString("user_only").equals("")) { //기본 이미지
                        // An empty "user_only" selects the default photo by sex. Otherwise the
                        // "user_image" URL is loaded with Picasso.
                        showDefaultPhoto(ProfileTEdit.this);
                    } else {
                        String image1 = userJson.getString("user_image");
                        Picasso.get().load(image1).into(getUserPhoto(ProfileTEdit.this));
                    }


                    // Each row and its value text get separate listener instances of the same
                    // type. They are built with this task, not with the activity, and are attached
                    // on every successful load, replacing the earlier listeners.
                    getTallLayout(ProfileTEdit.this).setOnClickListener(new ProfileEditHeightFieldListener(this));
                    getTallText(ProfileTEdit.this).setOnClickListener(new ProfileEditHeightFieldListener(this));

                    getWeightLayout(ProfileTEdit.this).setOnClickListener(new ProfileEditWeightFieldListener(this));
                    getWeightText(ProfileTEdit.this).setOnClickListener(new ProfileEditWeightFieldListener(this));

                    getTalkLayout(ProfileTEdit.this).setOnClickListener(new ProfileEditIntroFieldListener(this));
                    getTalkText(ProfileTEdit.this).setOnClickListener(new ProfileEditIntroFieldListener(this));

                    getSubjectLayout(ProfileTEdit.this).setOnClickListener(new SubjectTextClickListener(this));
                    getSubjectText(ProfileTEdit.this).setOnClickListener(new SubjectTextClickListener(this));

                    getLangLayout(ProfileTEdit.this).setOnClickListener(new ProfileEditLangFieldListener(this));
                    getLangText(ProfileTEdit.this).setOnClickListener(new ProfileEditLangFieldListener(this));

                    getTransLayout(ProfileTEdit.this).setOnClickListener(new ProfileEditSettingsClickListener(this));
                    getTransText(ProfileTEdit.this).setOnClickListener(new ProfileEditSettingsClickListener(this));

                    // "profile_info" is saved in the private "chat_ppp" preferences. commit writes
                    // synchronously on the UI thread before continuing.
                    String profileInfo = profileJson.getString("profile_info");
                    SharedPreferences.Editor prefsEditor_chat = ProfileTEdit.this.getSharedPreferences("chat_ppp", MODE_PRIVATE).edit();
                    prefsEditor_chat.putString("profile_info", profileInfo);
                    prefsEditor_chat.commit();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The lists are recreated on every successful load. A JSON error stops the loop
                // and keeps the pairs parsed up to that point.
                langNames = new ArrayList<String>();
                langCodes = new ArrayList<String>();
                try {
                    JSONArray lists = profileJson.getJSONArray("lang_list");
                    for (int ii = 0; ii < lists.length(); ii++) {
                        JSONObject itemObj = (JSONObject) lists.get(ii);
                        langNames.add(itemObj.getString("lang_name"));
                        langCodes.add(itemObj.getString("lang_code"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The grade list reads the same "lang_name" and "lang_code" keys as the language
                // list.
                gradeNames = new ArrayList<String>();
                gradeCodes = new ArrayList<String>();
                try {
                    JSONArray lists = profileJson.getJSONArray("grade_list");
                    for (int ii = 0; ii < lists.length(); ii++) {
                        JSONObject itemObj = (JSONObject) lists.get(ii);
                        gradeNames.add(itemObj.getString("lang_name"));
                        gradeCodes.add(itemObj.getString("lang_code"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                transNames = new ArrayList<String>();
                transCodes = new ArrayList<String>();
                try {
                    JSONArray lists = profileJson.getJSONArray("trans_list");
                    for (int ii = 0; ii < lists.length(); ii++) {
                        JSONObject itemObj = (JSONObject) lists.get(ii);
                        transNames.add(itemObj.getString("lang_name"));
                        transCodes.add(itemObj.getString("lang_code"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                subjectNames = new ArrayList<String>();
                subjectCodes = new ArrayList<String>();
                try {
                    JSONArray lists = profileJson.getJSONArray("subject_list");
                    for (int ii = 0; ii < lists.length(); ii++) {
                        JSONObject itemObj = (JSONObject) lists.get(ii);
                        subjectNames.add(itemObj.getString("subject_name"));
                        subjectCodes.add(itemObj.getString("subject_code"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                heightNames = new ArrayList<String>();
                heightCodes = new ArrayList<String>();
                try {
                    // The height and weight lists read the generic "name" and "code" keys.
                    JSONArray lists = profileJson.getJSONArray("tall_list");
                    for (int ii = 0; ii < lists.length(); ii++) {
                        JSONObject itemObj = (JSONObject) lists.get(ii);
                        heightNames.add(itemObj.getString("name"));
                        heightCodes.add(itemObj.getString("code"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                weightNames = new ArrayList<String>();
                weightCodes = new ArrayList<String>();
                try {
                    JSONArray lists = profileJson.getJSONArray("weight_list");
                    for (int ii = 0; ii < lists.length(); ii++) {
                        JSONObject itemObj = (JSONObject) lists.get(ii);
                        weightNames.add(itemObj.getString("name"));
                        weightCodes.add(itemObj.getString("code"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                // A code other than 1 leaves every stored field and list unchanged and only shows
                // the default photo for the current sex.
                showDefaultPhoto(ProfileTEdit.this);
            }
        }

        /**
         * Runs on the UI thread once doInBackground returns, so showProfile can touch views.
         */
        @Override
        public final void onPostExecute(String result) {
            showProfile();
        }
    }

    /**
     * Saves the translation settings. Callers pass four strings in this order: auto-translate
     * flag, default language, trans_deon value, selected language. Fewer arguments throw
     * ArrayIndexOutOfBoundsException in doInBackground.
     */
    public final class ProfileTransSaveTask extends AsyncTask<String, Void, String> {
        /**
         * Per-task copies of the response, its result code and message. success defaults to 0, so
         * a response without a "success" key takes the failure branch.
         */
        public JSONObject uobj;
        public int success;
        public String message;

        @Override
        public final String doInBackground(String... arg0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_sno", AppUtils.getMemberString(instance, "user_sno"));
            params.put("user_uuid", AppUtils.getMemberString(instance, "user_uuid"));
            params.put("user_trans_on", arg0[0]);
            params.put("user_trans_default", arg0[1]);
            params.put("user_trans_deon", arg0[2]);

            // user_trans_sellang, user_device, user_set_lang and user_app_code are added to params
            // through the two helper calls. The app1 base URL and the profile_trans_save.php path
            // are appended to the builder the outer call returns.
            String url = ServerApi.putParams(params, "user_set_lang",
                    ParamBuilder.putAndGetLanguage(params, "user_trans_sellang", arg0[3], "user_device", "A"), "user_app_code", "TC1")
                    .append(AppUtils.getServerUrl(instance, "app1")).append("/chat/profile_trans_save.php").toString();
            uobj = JsonHttp.postJson(url, params);

            if (uobj != null) {
                try {
                    success = uobj.getInt("success");
                    message = uobj.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // A null response shows a connection message. Code 0 shows the server's message in an
            // alert and leaves the edit dialog open so the member can retry. Any other code closes
            // the dialog and applies the saved values.
            if (uobj == null) {
                AppUtils.showMessage(ProfileTEdit.this, getString(R.string.internet_nogood));
            } else if (success == 0) {
                AlertDialog.Builder alert_confirm = new AlertDialog.Builder(instance);
                alert_confirm.setTitle(R.string.infor).setMessage(message).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
            } else {
                if (dialog != null) {
                    dialog.dismiss();
                }

                try {
                    JSONObject userJson = uobj.getJSONObject("user");
                    // The returned settings update the activity fields first, so the translation
                    // dialog opens with them even before the reload finishes.
                    setAutoTrans(ProfileTEdit.this, userJson.getString("user_trans_on"));
                    setTransDefault(ProfileTEdit.this, userJson.getString("user_trans_default"));
                    userJson.getString("user_trans_deon");
                    setTransSellang(ProfileTEdit.this, userJson.getString("user_trans_sellang"));
                    setTransDefaultName(ProfileTEdit.this, userJson.getString("user_trans_default_name"));

                    // The same values are also saved as stored member strings, for code that reads
                    // member settings instead of this activity.
                    AppUtils.saveMemberString(instance, "user_trans_on", userJson.getString("user_trans_on"));
                    AppUtils.saveMemberString(instance, "user_trans_default", userJson.getString("user_trans_default"));
                    AppUtils.saveMemberString(instance, "user_trans_deon", userJson.getString("user_trans_deon"));
                    AppUtils.saveMemberString(instance, "user_trans_sellang", userJson.getString("user_trans_sellang"));
                    AppUtils.saveMemberString(instance, "user_trans_default_name", userJson.getString("user_trans_default_name"));

                    // An empty server message shows the generic profile_done text. Otherwise the
                    // server message appears as a long toast centered on screen.
                    if (message.equals("")) {
                        AppUtils.showMessage(ProfileTEdit.this, getString(R.string.profile_done));
                    } else {
                        Toast toast = Toast.makeText(ProfileTEdit.this, message, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    // Reloads the whole profile so every label is rebuilt from the server's
                    // current data.
                    loadProfile();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Shows the shared loading indicator before the request, using the static instance as
         * context.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog = LoadingDialog.showLoading(instance);
        }
    }

    /**
     * Saves the three spoken-language slots. Callers pass six codes in the order lang11, lang12,
     * lang21, lang22, lang31, lang32. It posts to profile_edit.php with "lang" as both user_data
     * and user_gubun.
     */
    public final class ProfileSubmitTask extends AsyncTask<String, Void, String> {
        public final ProfileTEdit profileEdit = ProfileTEdit.this;
        public JSONObject uobj;
        public int success;
        public String message;

        @Override
        public final String doInBackground(String... arg0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_sno", AppUtils.getMemberString(instance, "user_sno"));
            params.put("user_uuid", AppUtils.getMemberString(instance, "user_uuid"));
            params.put("user_lang11", arg0[0]);
            params.put("user_lang12", arg0[1]);
            params.put("user_lang21", arg0[2]);
            params.put("user_lang22", arg0[3]);
            params.put("user_lang31", arg0[4]);
            params.put("user_lang32", arg0[5]);

            params.put("user_data", "lang");

            // user_gubun, user_device, user_set_lang and user_app_code are added through the
            // helper calls. The app1 base URL and the profile_edit.php path form the rest of the
            // URL.
            String url = ServerApi.putParams(params, "user_set_lang",
                    ParamBuilder.putAndGetLanguage(params, "user_gubun", "lang", "user_device", "A"), "user_app_code", "TC1")
                    .append(AppUtils.getServerUrl(instance, "app1")).append("/chat/profile_edit.php").toString();

            uobj = JsonHttp.postJson(url, params);
            if (uobj != null) {
                try {
                    success = uobj.getInt("success");
                    message = uobj.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            if (uobj == null) {
                AppUtils.showMessage(ProfileTEdit.this, getString(R.string.internet_nogood));
            } else if (success == 4) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                AlertDialog.Builder alert_confirm = new AlertDialog.Builder(instance);
                alert_confirm.setTitle(R.string.infor).setMessage(message).setCancelable(false).setPositiveButton(R.string.confirm, new ProfileFinishClickListener(this)).show();
            } else if (success == 0) {
                AlertDialog.Builder alert_confirm = new AlertDialog.Builder(instance);
                alert_confirm.setTitle(R.string.infor).setMessage(message).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
            } else {
                if (dialog != null) {
                    dialog.dismiss();
                }

                try {
                    JSONObject userJson = uobj.getJSONObject("user");
                    // The stored identity (user_sno and user_uuid) is overwritten with the
                    // server's values. Every later request reads these, so they must come from a
                    // successful response.
                    AppUtils.saveMemberString(instance, "user_sno", userJson.getString("user_sno"));
                    AppUtils.saveMemberString(instance, "user_uuid", userJson.getString("user_uuid"));
                    AppUtils.saveMemberString(instance, "user_name", userJson.getString("user_name"));
                    AppUtils.saveMemberString(instance, "user_birth", userJson.getString("user_birth"));
                    AppUtils.saveMemberString(instance, "user_sex", userJson.getString("user_sex"));
                    AppUtils.saveMemberString(instance, "user_country", userJson.getString("user_country"));
                    AppUtils.saveMemberString(instance, "user_tall", userJson.getString("user_tall"));
                    AppUtils.saveMemberString(instance, "user_weight", userJson.getString("user_weight"));
                    AppUtils.saveMemberString(instance, "user_subject", userJson.getString("user_subject"));
                    AppUtils.saveMemberString(instance, "user_push", userJson.getString("user_push"));
                    AppUtils.saveMemberString(instance, "user_bell", userJson.getString("user_bell"));
                    AppUtils.saveMemberString(instance, "user_vib", userJson.getString("user_vib"));

                    // Points are stored as an int through saveMemberInt, unlike the string fields
                    // above.
                    AppUtils.saveMemberInt(userJson.getInt("user_point"), instance, "user_point");

                    if (message.equals("")) {
                        AppUtils.showMessage(ProfileTEdit.this, getString(R.string.profile_done));
                    } else {
                        Toast toast = Toast.makeText(ProfileTEdit.this, message, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    // Reloads the profile so the language label and row styling reflect the saved
                    // slots.
                    loadProfile();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog = LoadingDialog.showLoading(instance);
        }
    }

    /**
     * Saves one profile field. arg0[0] is sent as user_gubun to name the field and arg0[1] as
     * user_data for its value, to the same profile_edit.php endpoint used for languages.
     */
    public final class ProfileFieldSaveTask extends AsyncTask<String, Void, String> {
        public final ProfileTEdit profileEdit = ProfileTEdit.this;
        public JSONObject uobj;
        public int success;
        public String message;

        @Override
        public final String doInBackground(String... arg0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_sno", AppUtils.getMemberString(instance, "user_sno"));
            params.put("user_uuid", AppUtils.getMemberString(instance, "user_uuid"));
            params.put("user_gubun", arg0[0]);

            String url = ServerApi.putParams(params, "user_set_lang",
                    ParamBuilder.putAndGetLanguage(params, "user_data", arg0[1], "user_device", "A"), "user_app_code", "TC1")
                    .append(AppUtils.getServerUrl(instance, "app1")).append("/chat/profile_edit.php").toString();

            uobj = JsonHttp.postJson(url, params);

            if (uobj != null) {
                try {
                    success = uobj.getInt("success");
                    message = uobj.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            if (uobj == null) {
                AppUtils.showMessage(ProfileTEdit.this, getString(R.string.internet_nogood));
            } else if (success == 4) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                AlertDialog.Builder alert_confirm = new AlertDialog.Builder(instance);
                alert_confirm.setTitle(R.string.infor).setMessage(message).setCancelable(false).setPositiveButton(R.string.confirm, new ProfileEditLogoutListener(this)).show();
            } else if (success == 0) {
                AlertDialog.Builder alert_confirm = new AlertDialog.Builder(instance);
                alert_confirm.setTitle(R.string.infor).setMessage(message).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
            } else {
                if (dialog != null) {
                    dialog.dismiss();
                }

                try {
                    JSONObject userJson = uobj.getJSONObject("user");
                    // Besides the fields the language save stores, this also saves user_age and
                    // three translation settings. user_trans_deon is not among them.
                    AppUtils.saveMemberString(instance, "user_sno", userJson.getString("user_sno"));
                    AppUtils.saveMemberString(instance, "user_uuid", userJson.getString("user_uuid"));
                    AppUtils.saveMemberString(instance, "user_name", userJson.getString("user_name"));
                    AppUtils.saveMemberString(instance, "user_birth", userJson.getString("user_birth"));
                    AppUtils.saveMemberString(instance, "user_age", userJson.getString("user_age"));
                    AppUtils.saveMemberString(instance, "user_sex", userJson.getString("user_sex"));
                    AppUtils.saveMemberString(instance, "user_country", userJson.getString("user_country"));
                    AppUtils.saveMemberString(instance, "user_tall", userJson.getString("user_tall"));
                    AppUtils.saveMemberString(instance, "user_weight", userJson.getString("user_weight"));
                    AppUtils.saveMemberString(instance, "user_subject", userJson.getString("user_subject"));
                    AppUtils.saveMemberString(instance, "user_push", userJson.getString("user_push"));
                    AppUtils.saveMemberString(instance, "user_bell", userJson.getString("user_bell"));
                    AppUtils.saveMemberString(instance, "user_vib", userJson.getString("user_vib"));

                    AppUtils.saveMemberInt(userJson.getInt("user_point"), instance, "user_point");

                    AppUtils.saveMemberString(instance, "user_trans_on", userJson.getString("user_trans_on"));
                    AppUtils.saveMemberString(instance, "user_trans_default", userJson.getString("user_trans_default"));
                    AppUtils.saveMemberString(instance, "user_trans_sellang", userJson.getString("user_trans_sellang"));


                    if (message.equals("")) {
                        AppUtils.showMessage(ProfileTEdit.this, getString(R.string.profile_done));
                    } else {
                        Toast toast = Toast.makeText(ProfileTEdit.this, message, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    // Reloads the profile so the edited row, and any value the server derives from
                    // it such as age, is shown from fresh data.
                    loadProfile();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Shows the shared loading indicator before the request, using the static instance as
         * context.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog = LoadingDialog.showLoading(instance);
        }
    }
}
