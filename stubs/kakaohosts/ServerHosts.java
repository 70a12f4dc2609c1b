// Stand-in for the Kakao SDK's ServerHosts (the Kakao SDK is not served here): the app uses the default hosts.
package kakaohosts;

public class ServerHosts {
}
