/*
 * Handles taps in the sort popup: the chosen item sets the fragment's order label from a string
 * resource, and showModeFragment(0) then saves it and rebuilds the list.
 */
package app.chat.bang;

import android.view.MenuItem;
import android.widget.PopupMenu;

import kr.welnotix.thai.R;

/**
 * 정렬 메뉴 아이템 클릭 - 선택된 정렬 옵션으로 목록 갱신
 */
public final class SortMenuListener implements PopupMenu.OnMenuItemClickListener {

  public final UserListFragment fragment;

  public SortMenuListener(UserListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu01:
        fragment.modeOrder = fragment.getString(R.string.user_rec);
        break;
      case R.id.menu02:
        fragment.modeOrder = fragment.getString(R.string.user_pop);
        break;
    }

    // Any other item id leaves modeOrder unchanged but still refreshes the list.
    fragment.showModeFragment(0);
    return true;
  }
}
