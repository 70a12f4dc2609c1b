package app.chat.bang;

import android.widget.AbsListView;

// Chat-room list (BangFragment): at the end of the list, load the list again (ScrollLoadListener's shape for
// PointHistoryFragment); BangFragment drops it once the server says pageEnd.
public final class BangScrollLoadListener implements AbsListView.OnScrollListener {

  public final BangFragment fragment;

  public BangScrollLoadListener(BangFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public void onScroll(AbsListView view, int first, int visible, int total) {
    if (first > 0 && first + visible == total && !fragment.loading) {
      fragment.loading = true;
      fragment.loadList();
    }
  }
}
