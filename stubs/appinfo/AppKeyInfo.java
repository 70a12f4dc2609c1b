// Stand-in for the Kakao SDK's app key provider (the Kakao SDK is not served here).
package appinfo;

public interface AppKeyInfo {
    String getAppKey();
}
