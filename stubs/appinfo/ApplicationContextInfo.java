// Stand-in for the Kakao SDK's application context info as its share clients see it (the Kakao SDK is not served
// here): the app key and the app version.
package appinfo;

public interface ApplicationContextInfo extends AppKeyInfo, AppVersionInfo {
}
