package app.chat.bang;

import android.util.Log;

import com.kakao.sdk.share.model.SharingResult;

import kotlin.jvm.functions.Function2;

//카카오링크 보내기
public final class SharingResultCallback implements Function2 {
    public final MoreFragment fragment;

    public SharingResultCallback(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object resultArg, Object errorArg) {
        SharingResult sharingResult = (SharingResult) resultArg;
        Throwable throwable = (Throwable) errorArg;

        //resultArg 카카오 공유 결과 정보를 담고 있는 SharingResult 객체
        //errorArg 에러 발생 시 에러의 정보를 담고 있는 Throwable 객체
        if (throwable != null) { //에러 발생
            Log.e("FragmentTMore", "카카오링크 보내기 실패", throwable);
        } else if (sharingResult != null) { // 성공
            Log.d("FragmentTMore", "카카오링크 보내기 성공 ${linkResult.intent}");
            fragment.startActivity(sharingResult.getIntent());

            // 카카오톡 공유에 성공해도 반환되는 메시지가 있는 경우 로그로 확인합니다.
            Log.w("FragmentTMore", "Warning Msg: " + sharingResult.getWarningMsg());
            Log.w("FragmentTMore", "Argument Msg: " + sharingResult.getArgumentMsg());
        }

        return null;
    }
}
