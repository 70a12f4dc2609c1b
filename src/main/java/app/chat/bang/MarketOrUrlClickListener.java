/*
 * Opens the ad target stored in the owning MoreFragment's adUrl when clicked. The target is
 * treated as a web or market link, or otherwise as a fully qualified Activity class name.
 */
package app.chat.bang;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import util.AppUtils;

/**
 * 광고 URL이 market/http/https 주소면 usno를 덧붙여 ACTION_VIEW로 열고,
 * 아니면 클래스 이름으로 보고 해당 Activity를 연다(실패 시 스택 트레이스만 출력).
 */
public final class MarketOrUrlClickListener implements View.OnClickListener {
  public final MoreFragment.AdLoadTask target;

  public MarketOrUrlClickListener(MoreFragment.AdLoadTask target) {
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // contains is used, so the scheme text counts anywhere in the string, not only at its start.
    if (target.fragment.adUrl.contains("market://")
        || target.fragment.adUrl.contains("http://")
        || target.fragment.adUrl.contains("https://")) {
      // The stored user_sno is appended after a literal "&usno=", with no check for an existing
      // query string.
      String url =
          target.fragment.adUrl + "&usno=" + AppUtils.getMemberString(MoreFragment.activity, "user_sno");
      Intent intent =
          new Intent("android.intent.action.VIEW", Uri.parse(url));
      MoreFragment.activity.startActivity(intent);
    } else {
      try {
        Class<?> cls = Class.forName(target.fragment.adUrl);
        target.fragment.startActivity(new Intent(MoreFragment.activity, cls));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
