/*
 * Timer task that puts an interstitial ad in front of TalkThumbFragment's talk dialog. The header,
 * body, user number and meAuth captured at construction are handed to showTalkDialog from the ad
 * callbacks.
 */
package app.chat.bang;

import java.util.TimerTask;

import app.misc.AdInterstitial;

/**
 * "talk" 광고를 띄우고, 광고가 끝나거나 실패하면
 * 로딩 다이얼로그를 닫은 뒤 showTalkDialog를 띄우는 타이머 작업.
 */
public final class DelayedTalkDialogTask extends TimerTask {
  public final TalkThumbFragment fragment;
  public final String userSno;
  public final String meAuth;
  public final String headerHtml;
  public final String bodyHtml;

  public DelayedTalkDialogTask(
      TalkThumbFragment fragment,
      String headerHtml,
      String bodyHtml,
      String distance,
      String userSno,
      String meAuth) {
    this.fragment = fragment;
    this.headerHtml = headerHtml;
    this.bodyHtml = bodyHtml;
    this.userSno = userSno;
    this.meAuth = meAuth;
  }

  /**
   * Both callbacks dismiss fragment.dialog, so that field must hold the open loading dialog by the
   * time the ad closes or fails. meAuth is passed as showTalkDialog's fourth argument.
   */
  @Override
  public final void run() {
    new AdInterstitial(fragment.getActivity(), "talk") {
      @Override
      public final void onAdClosed() {
        fragment.dialog.dismiss();
        String dialogUserSno = DelayedTalkDialogTask.this.userSno;
        String dialogSno = DelayedTalkDialogTask.this.meAuth;
        fragment.showTalkDialog(headerHtml, bodyHtml, dialogUserSno, dialogSno);
      }

      @Override
      public final void onAdFailed() {
        fragment.dialog.dismiss();
        String dialogUserSno = DelayedTalkDialogTask.this.userSno;
        String dialogSno = DelayedTalkDialogTask.this.meAuth;
        fragment.showTalkDialog(headerHtml, bodyHtml, dialogUserSno, dialogSno);
      }
    }.execute(new String[0]);
  }
}
