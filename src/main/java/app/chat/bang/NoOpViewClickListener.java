package app.chat.bang;

import android.view.View;

/** 아무 동작도 하지 않는 View 클릭 리스너. */
public final class NoOpViewClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {}
}
