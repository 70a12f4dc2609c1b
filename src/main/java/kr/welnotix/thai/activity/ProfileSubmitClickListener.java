package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import kr.welnotix.thai.R;
import util.AppUtils;

public final class ProfileSubmitClickListener implements View.OnClickListener {
    private final ProfileTEdit profileEdit;
    private final Spinner spinnerOne;
    private final Spinner spinnerTwo;
    private final Spinner spinnerThree;
    private final Spinner spinnerFour;
    private final Spinner spinnerFive;
    private final Spinner spinnerSix;

    public ProfileSubmitClickListener(ProfileTEdit profileEdit, Spinner spinnerOne, Spinner spinnerTwo, Spinner spinnerThree, Spinner spinnerFour, Spinner spinnerFive, Spinner spinnerSix) {
        this.profileEdit = profileEdit;
        this.spinnerOne = spinnerOne;
        this.spinnerTwo = spinnerTwo;
        this.spinnerThree = spinnerThree;
        this.spinnerFour = spinnerFour;
        this.spinnerFive = spinnerFive;
        this.spinnerSix = spinnerSix;
    }

    @Override
    public final void onClick(View view) {
        // 입력 값 저장
        final String lang1 = this.profileEdit.langCodes.get(this.spinnerOne.getSelectedItemPosition());
        final String grade1 = this.profileEdit.gradeCodes.get(this.spinnerTwo.getSelectedItemPosition());
        final String lang2 = this.profileEdit.langCodes.get(this.spinnerThree.getSelectedItemPosition());
        final String grade2 = this.profileEdit.gradeCodes.get(this.spinnerFour.getSelectedItemPosition());
        final String lang3 = this.profileEdit.langCodes.get(this.spinnerFive.getSelectedItemPosition());
        final String grade3 = this.profileEdit.gradeCodes.get(this.spinnerSix.getSelectedItemPosition());

        AlertDialog.Builder builder = null;

        // 1번째 언어 미선택 시
        if (String.valueOf(spinnerOne.getItemAtPosition(0)).equals(String.valueOf(this.spinnerOne.getSelectedItem()))
                && String.valueOf(this.spinnerThree.getItemAtPosition(0)).equals(String.valueOf(this.spinnerOne.getSelectedItem()))
                && String.valueOf(this.spinnerFive.getItemAtPosition(0)).equals(String.valueOf(this.spinnerOne.getSelectedItem()))) {

            builder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(R.string.join_lang_1);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    spinnerOne.requestFocus();
                }
            }).show();
        }
        // 1번째 언어가 2번째 또는 3번째 언어와 중복될 시
        else if (!String.valueOf(this.spinnerOne.getItemAtPosition(0)).equals(String.valueOf(this.spinnerOne.getSelectedItem()))
                && (this.spinnerOne.getSelectedItem() == this.spinnerThree.getSelectedItem() || this.spinnerOne.getSelectedItem() == this.spinnerFive.getSelectedItem())) {

            builder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(R.string.join_lang_2);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    spinnerOne.requestFocus();
                }
            }).show();

        }
        // 2번째 언어가 3번째 언어와 중복될 시
        else if (!String.valueOf(this.spinnerThree.getItemAtPosition(0)).equals(String.valueOf(this.spinnerThree.getSelectedItem()))
                && this.spinnerThree.getSelectedItem() == this.spinnerFive.getSelectedItem()) {

            builder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(R.string.join_lang_2);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    spinnerThree.requestFocus();
                }
            }).show();

        }
        // 1번째 언어 등급 미선택
        else if (!String.valueOf(this.spinnerOne.getItemAtPosition(0)).equals(String.valueOf(this.spinnerOne.getSelectedItem()))
                && String.valueOf(this.spinnerTwo.getItemAtPosition(0)).equals(String.valueOf(this.spinnerTwo.getSelectedItem()))) {
            builder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(R.string.join_lang_grade);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    spinnerTwo.requestFocus();
                }
            }).show();

        }
        // 2번째 언어 등급 미선택
        else if (!String.valueOf(this.spinnerThree.getItemAtPosition(0)).equals(String.valueOf(this.spinnerThree.getSelectedItem()))
                && String.valueOf(this.spinnerTwo.getItemAtPosition(0)).equals(String.valueOf(this.spinnerFour.getSelectedItem()))) {
            builder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(R.string.join_lang_grade);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    spinnerFour.requestFocus();
                }
            }).show();

        }
        // 3번째 언어 등급 미선택
        else if (!String.valueOf(this.spinnerFive.getItemAtPosition(0)).equals(String.valueOf(this.spinnerFive.getSelectedItem()))
                && String.valueOf(this.spinnerSix.getItemAtPosition(0)).equals(String.valueOf(this.spinnerSix.getSelectedItem()))) {

            builder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(R.string.join_lang_grade);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    spinnerSix.requestFocus();
                }
            }).show();

        }
        // 1번째 언어 등급만 선택하고 언어는 미선택
        else if (!String.valueOf(this.spinnerTwo.getItemAtPosition(0)).equals(String.valueOf(this.spinnerTwo.getSelectedItem()))
                && String.valueOf(this.spinnerOne.getItemAtPosition(0)).equals(String.valueOf(this.spinnerOne.getSelectedItem()))) {

            builder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(R.string.join_lang_3);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    spinnerOne.requestFocus();
                }
            }).show();

        }
        // 2번째 언어 등급만 선택하고 언어는 미선택
        else if (!String.valueOf(this.spinnerFour.getItemAtPosition(0)).equals(String.valueOf(this.spinnerFour.getSelectedItem()))
                && String.valueOf(this.spinnerThree.getItemAtPosition(0)).equals(String.valueOf(this.spinnerThree.getSelectedItem()))) {

            builder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(R.string.join_lang_3);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    spinnerThree.requestFocus();
                }
            }).show();

        }
        // 3번째 언어 등급만 선택하고 언어는 미선택
        else if (!String.valueOf(this.spinnerSix.getItemAtPosition(0)).equals(String.valueOf(this.spinnerSix.getSelectedItem()))
                && String.valueOf(this.spinnerFive.getItemAtPosition(0)).equals(String.valueOf(this.spinnerFive.getSelectedItem()))) {

            builder = new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(R.string.join_lang_3);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    spinnerFive.requestFocus();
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
                builder = new AlertDialog.Builder(this.profileEdit).setTitle(R.string.infor).setMessage(R.string.internet);
                builder.setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
            }
        }
    }
}
