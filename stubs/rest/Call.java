// Stand-in for the Kakao SDK's REST call type (Retrofit's Call; the Kakao SDK and its API host can't be had here).
package rest;

public interface Call<T> {
}
