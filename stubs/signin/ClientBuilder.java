// Stand-in for play-services' sign-in client builder (sign-in is not served here).
package signin;

public class ClientBuilder {
}
