/*
 * Asks for confirmation before marking everything on a BangFragment as read. It then starts the
 * fragment's ReadAllTask with no arguments if a connection exists, or shows an internet notice
 * otherwise.
 */
package app.chat.bang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import util.AppUtils;
import kr.welnotix.thai.R;

/**
 * 전체 읽음 확인 후 네트워크가 되면 ReadAllTask를 실행하고, 아니면 인터넷 안내를 띄운다.
 */
public final class ReadAllClickListener implements View.OnClickListener {
  public final BangFragment fragment;

  public ReadAllClickListener(BangFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // Both the builder and the later notice use fragment.getActivity(), so the fragment must still
    // be attached when the click and the confirmation happen.
    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
    builder.setTitle(R.string.confirm);
    builder.setMessage(R.string.str_read_all_bang);
    builder.setPositiveButton(
        R.string.confirm,
        new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialog, int which) {
            // Connectivity is checked only after the user confirms, which covers a connection lost
            // while the dialog was open. The negative button and the notice's button only close
            // their dialogs.
            if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
              fragment.new ReadAllTask().execute();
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
  }
}
