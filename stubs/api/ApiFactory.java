// Stand-in for the Kakao SDK's API factory (the Kakao SDK and its API host can't be had here): the client of the
// Kakao API host.
package api;

import kotlin.Lazy;
import kotlin.LazyKt;
import rest.RestClient;

public final class ApiFactory {
    public static final Lazy<RestClient> kapi = LazyKt.lazy(RestClient::new);
}
