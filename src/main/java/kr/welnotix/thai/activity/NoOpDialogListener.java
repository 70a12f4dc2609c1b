package kr.welnotix.thai.activity;

import android.content.DialogInterface;

/**
 * 확인 버튼 클릭 시 아무 동작도 하지 않는 리스너
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) { }
}
