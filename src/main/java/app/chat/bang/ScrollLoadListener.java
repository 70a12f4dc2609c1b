/*
 * Loads the next page of point history when the list is scrolled to its last row. The fragment's
 * loading flag lets only one request start at a time. With no network it shows a notice dialog
 * instead, and dismissing that dialog clears the flag again.
 */
package app.chat.bang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.AbsListView;

import util.AppUtils;

import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.NoOpDialogListener;

/**
 * 스크롤 리스너 - 스크롤이 마지막 도달 시 추가 데이터 로드
 */
public final class ScrollLoadListener implements AbsListView.OnScrollListener {

  public final PointHistoryFragment fragment;

  public ScrollLoadListener(PointHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // 별도 처리 없음
  }

  @Override
  public void onScroll(AbsListView view, int first, int visible, int total) {
    // A first visible index of 0 is skipped, so a list short enough to fit on screen (first 0,
    // visible equal to total) never triggers a load.
    if (first > 0) {
      // The last row is showing, for example first 20, visible 10, total 30.
      if (first + visible == total) {
        if (!fragment.loading) {
          // The flag is set before the task starts, so further onScroll calls during the same
          // fling see it and start nothing.
          fragment.loading = true;

          if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.new TicketLoadTask().execute(new String[0]);
          } else {
            new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.infor)
                .setMessage(R.string.internet)
                .setPositiveButton(R.string.confirm, new NoOpDialogListener())
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                  @Override
                  public void onDismiss(DialogInterface dialog) {
                    // Clearing the flag on dismiss lets the next scroll to the end try again.
                    fragment.loading = false;
                  }
                })
                .show();
          }
        }
      }
    }
  }
}
