/*
 * Declares a GET call that sends a TemplateObject as the query parameter template_object and
 * returns a ValidationResult.
 */
package kakao.share;

import model.ValidationResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import template.TemplateObject;

public interface KakaoLinkApi {
    @GET("/v2/api/kakaolink/talk/template/default?link_ver=4.0")
    Call<ValidationResult> requestDefaultTemplate(@Query("template_object") TemplateObject template_object);
}
