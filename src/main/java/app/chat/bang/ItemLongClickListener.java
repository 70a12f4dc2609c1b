/*
 * Turns a long press on a list row into a confirmed delete request. The row's BangItem is looked
 * up from the AdapterView's adapter at press time. On confirmation, BangFragment's DeleteTask runs
 * with that item's bangSno if the network is available; otherwise only a notice is shown.
 */
package app.chat.bang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import util.AppUtils;
import model.BangItem;
import kr.welnotix.thai.R;

/**
 * 아이템 롱클릭 시 삭제 확인 후 네트워크가 되면 DeleteTask(item.bangSno)를 실행하고,
 * 아니면 인터넷 안내를 띄운다.
 */
public final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
  public final BangFragment fragment;

  public ItemLongClickListener(BangFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onItemLongClick(
      AdapterView<?> parent, View view, int position, long id) {
    // The cast assumes the adapter returns BangItem objects. The item is captured as final, so the
    // dialog callback deletes the row that was pressed even if positions shift before the user
    // confirms.
    final BangItem item = (BangItem) parent.getAdapter().getItem(position);
    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
    builder.setTitle(R.string.confirm_del);
    builder.setMessage(R.string.str_bang_delete);
    builder.setPositiveButton(
        R.string.confirm,
        new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialog, int which) {
            if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
              fragment.new DeleteTask().execute(item.bangSno);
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
                  .show();
            }
          }
        });
    builder.setNegativeButton(
        R.string.cancel,
        new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialog, int which) {}
        });
    builder.show();
    // Returning true marks the long press as consumed, so no ordinary item click fires for the
    // same gesture.
    return true;
  }
}
