// Stand-in for the Kakao SDK's template type (the Kakao SDK is not served here).
package template;

public interface TemplateObject {
}
