// Stand-in for the Kakao SDK's API factory (the Kakao SDK and its API host can't be had here): the client of the
// Kakao API host.
package api;

import core.LazyValue;
import rest.RestClient;

public final class ApiFactory {
    public static final LazyValue<RestClient> kapi = new LazyValue<>(RestClient::new);
}
