// Stand-in for the Kakao SDK's app version provider (the Kakao SDK is not served here).
package appinfo;

public interface AppVersionInfo {
    String getAppVer();
}
