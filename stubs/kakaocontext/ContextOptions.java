// Stand-in for the Kakao SDK's context options (the Kakao SDK is not served here): the app uses the defaults.
package kakaocontext;

public class ContextOptions {
}
