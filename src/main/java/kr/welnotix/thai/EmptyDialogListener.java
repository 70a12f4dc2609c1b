package kr.welnotix.thai;

import android.content.DialogInterface;

/**
 * 확인 버튼 클릭 시 아무 동작도 하지 않는 리스너
 */
public final class EmptyDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Don't need to do anything here
    }

}
