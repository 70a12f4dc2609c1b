/*
 * Starts loading more talks when the list is scrolled to its last row.
 * TalkThumbFragment.loadingMore acts as a shared guard: onScroll is called many times while
 * scrolling, and without the flag repeated TalkListTask runs would start.
 */
package app.chat.bang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.AbsListView;

import util.AppUtils;
import kr.welnotix.thai.R;

/**
 * 목록 끝까지 스크롤되면 한 번만 LoadMoreTask를 실행한다.
 * 네트워크가 없으면 인터넷 안내 다이얼로그를 띄우고, 닫히면 다시 불러올 수 있다.
 */
public final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
  public final TalkThumbFragment fragment;

  public LoadMoreScrollListener(TalkThumbFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {}

  @Override
  public final void onScroll(
      AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Because firstVisibleItem must be above 0, a list short enough to fit on screen never loads
    // more. For example, with 10 items, first visible 4 and 6 visible gives 4 + 6 = 10, which
    // triggers.
    if (firstVisibleItem > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
      if (!fragment.loadingMore) {
        // The flag is set before the network check. In the offline branch it is cleared only when
        // the notice is dismissed, so no new request starts while the notice is shown.
        fragment.loadingMore = true;
        if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
          fragment.new TalkListTask().execute();
        } else {
          new AlertDialog.Builder(fragment.getActivity())
              .setTitle(R.string.infor)
              .setMessage(R.string.internet)
              .setPositiveButton(
                  R.string.confirm,
                  new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {}
                  })
              .setOnDismissListener(
                  new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialog) {
                      fragment.loadingMore = false;
                    }
                  })
              .show();
        }
      }
    }
  }
}
