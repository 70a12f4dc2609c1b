/*
 * Validates the three language and grade spinner pairs on the profile edit screen. Once every rule
 * passes and a network is available, it submits all six selected codes through ProfileSubmitTask
 * in lang1, grade1, lang2, grade2, lang3, grade3 order. The rules run as one else-if chain, so
 * only the first failing rule shows its alert. Position 0 of each spinner serves as the unselected
 * placeholder and is detected by comparing String.valueOf of the item texts.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import kr.welnotix.thai.R;
import util.AppUtils;

public final class ProfileSubmitClickListener implements View.OnClickListener {
    private final ProfileTEdit profileEdit;
    /**
     * Spinners form pairs by number: lang1 with grade1, lang2 with grade2, lang3 with grade3.
     * Language positions index langCodes and grade positions index gradeCodes.
     */
    private final Spinner lang1Spinner;
    private final Spinner grade1Spinner;
    private final Spinner lang2Spinner;
    private final Spinner grade2Spinner;
    private final Spinner lang3Spinner;
    private final Spinner grade3Spinner;

    public ProfileSubmitClickListener(ProfileTEdit profileEdit, Spinner lang1Spinner, Spinner grade1Spinner, Spinner lang2Spinner, Spinner grade2Spinner, Spinner lang3Spinner, Spinner grade3Spinner) {
        this.profileEdit = profileEdit;
        this.lang1Spinner = lang1Spinner;
        this.grade1Spinner = grade1Spinner;
        this.lang2Spinner = lang2Spinner;
        this.grade2Spinner = grade2Spinner;
        this.lang3Spinner = lang3Spinner;
        this.grade3Spinner = grade3Spinner;
    }

    /**
     * All six codes are looked up before any rule runs, so langCodes and gradeCodes need an entry
     * for every spinner position, placeholder 0 included, or get throws even when validation would
     * have failed.
     */
    @Override
    public final void onClick(View view) {
        // 입력 값 저장
        final String lang1 = this.profileEdit.langCodes.get(this.lang1Spinner.getSelectedItemPosition());
        final String grade1 = this.profileEdit.gradeCodes.get(this.grade1Spinner.getSelectedItemPosition());
        final String lang2 = this.profileEdit.langCodes.get(this.lang2Spinner.getSelectedItemPosition());
        final String grade2 = this.profileEdit.gradeCodes.get(this.grade2Spinner.getSelectedItemPosition());
        final String lang3 = this.profileEdit.langCodes.get(this.lang3Spinner.getSelectedItemPosition());
        final String grade3 = this.profileEdit.gradeCodes.get(this.grade3Spinner.getSelectedItemPosition());

        // Only the alert branches assign builder; a valid form with a network never touches it.
        AlertDialog.Builder builder = null;

        // 1번째 언어 미선택 시
        if (String.valueOf(lang1Spinner.getItemAtPosition(0)).equals(String.valueOf(this.lang1Spinner.getSelectedItem()))
                && String.valueOf(this.lang2Spinner.getItemAtPosition(0)).equals(String.valueOf(this.lang1Spinner.getSelectedItem()))
                && String.valueOf(this.lang3Spinner.getItemAtPosition(0)).equals(String.valueOf(this.lang1Spinner.getSelectedItem()))) {

            // Reached when lang1 shows its placeholder and the position-0 texts of lang2 and lang3
            // equal that same text. The lang2 and lang3 selections are not read, so an empty lang1
            // with lang2 chosen still stops here.
            builder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(R.string.join_lang_1);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    // Confirm hands focus to the spinner the message refers to; the same pattern
                    // repeats in every branch below.
                    lang1Spinner.requestFocus();
                }
            }).show();
        }
        // 1번째 언어가 2번째 또는 3번째 언어와 중복될 시
        else if (!String.valueOf(this.lang1Spinner.getItemAtPosition(0)).equals(String.valueOf(this.lang1Spinner.getSelectedItem()))
                && (this.lang1Spinner.getSelectedItem() == this.lang2Spinner.getSelectedItem() || this.lang1Spinner.getSelectedItem() == this.lang3Spinner.getSelectedItem())) {

            // Duplicates are found with ==, so the spinners must return the very same item object,
            // not just equal text. A placeholder lang1 is excluded by the first half of the
            // condition.
            builder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(R.string.join_lang_2);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    lang1Spinner.requestFocus();
                }
            }).show();

        }
        // 2번째 언어가 3번째 언어와 중복될 시
        else if (!String.valueOf(this.lang2Spinner.getItemAtPosition(0)).equals(String.valueOf(this.lang2Spinner.getSelectedItem()))
                && this.lang2Spinner.getSelectedItem() == this.lang3Spinner.getSelectedItem()) {

            // The same identity test for lang2 against lang3; skipping a placeholder lang2 keeps
            // two empty slots from counting as a duplicate.
            builder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(R.string.join_lang_2);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    lang2Spinner.requestFocus();
                }
            }).show();

        }
        // 1번째 언어 등급 미선택
        else if (!String.valueOf(this.lang1Spinner.getItemAtPosition(0)).equals(String.valueOf(this.lang1Spinner.getSelectedItem()))
                && String.valueOf(this.grade1Spinner.getItemAtPosition(0)).equals(String.valueOf(this.grade1Spinner.getSelectedItem()))) {
            // First pair: a language is chosen but its grade still shows position 0.
            builder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(R.string.join_lang_grade);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    grade1Spinner.requestFocus();
                }
            }).show();

        }
        // 2번째 언어 등급 미선택
        else if (!String.valueOf(this.lang2Spinner.getItemAtPosition(0)).equals(String.valueOf(this.lang2Spinner.getSelectedItem()))
                && String.valueOf(this.grade1Spinner.getItemAtPosition(0)).equals(String.valueOf(this.grade2Spinner.getSelectedItem()))) {
            // Second pair: lang2 is chosen and grade2's selected text equals grade1Spinner's
            // position-0 text.
            builder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(R.string.join_lang_grade);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    grade2Spinner.requestFocus();
                }
            }).show();

        }
        // 3번째 언어 등급 미선택
        else if (!String.valueOf(this.lang3Spinner.getItemAtPosition(0)).equals(String.valueOf(this.lang3Spinner.getSelectedItem()))
                && String.valueOf(this.grade3Spinner.getItemAtPosition(0)).equals(String.valueOf(this.grade3Spinner.getSelectedItem()))) {

            // Third pair, same rule as the first: lang3 is chosen with grade3 at its placeholder.
            builder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(R.string.join_lang_grade);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    grade3Spinner.requestFocus();
                }
            }).show();

        }
        // 1번째 언어 등급만 선택하고 언어는 미선택
        else if (!String.valueOf(this.grade1Spinner.getItemAtPosition(0)).equals(String.valueOf(this.grade1Spinner.getSelectedItem()))
                && String.valueOf(this.lang1Spinner.getItemAtPosition(0)).equals(String.valueOf(this.lang1Spinner.getSelectedItem()))) {

            // The reverse case, a grade without its language. Since the first branch already stops
            // on a placeholder lang1 whenever the three placeholder texts match, this branch is
            // reached only when they differ.
            builder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(R.string.join_lang_3);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    lang1Spinner.requestFocus();
                }
            }).show();

        }
        // 2번째 언어 등급만 선택하고 언어는 미선택
        else if (!String.valueOf(this.grade2Spinner.getItemAtPosition(0)).equals(String.valueOf(this.grade2Spinner.getSelectedItem()))
                && String.valueOf(this.lang2Spinner.getItemAtPosition(0)).equals(String.valueOf(this.lang2Spinner.getSelectedItem()))) {

            // Reverse case for the second pair; with lang2 at its placeholder the earlier grade2
            // check cannot fire, so a lone grade2 is caught here.
            builder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(R.string.join_lang_3);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    lang2Spinner.requestFocus();
                }
            }).show();

        }
        // 3번째 언어 등급만 선택하고 언어는 미선택
        else if (!String.valueOf(this.grade3Spinner.getItemAtPosition(0)).equals(String.valueOf(this.grade3Spinner.getSelectedItem()))
                && String.valueOf(this.lang3Spinner.getItemAtPosition(0)).equals(String.valueOf(this.lang3Spinner.getSelectedItem()))) {

            // Reverse case for the third pair, the last rule before submitting.
            builder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(R.string.join_lang_3);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    lang3Spinner.requestFocus();
                }
            }).show();

        }
        // 모든 검증을 통과하면
        else {
            // 업데이트
            if (AppUtils.isNetworkAvailable(this.profileEdit) == true)
                this.profileEdit.new ProfileSubmitTask().execute(lang1, grade1, lang2, grade2, lang3, grade3);
                // 네트워크가 불안정하면
            else {
                // Without a network only this alert shows; no task runs and the spinner selections
                // stay as they are for a retry.
                builder = new AlertDialog.Builder(this.profileEdit).setTitle(R.string.infor).setMessage(R.string.internet);
                builder.setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
            }
        }
    }
}
