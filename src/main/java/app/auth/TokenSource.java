package app.auth;

import j5.i_2;

/**
 * Source of auth tokens.
 */
public interface TokenSource {

  /** Gets the current token asynchronously. */
  i_2<String> getTokenFlow();

  /** Returns the current token. */
  String getToken();

  /** Clears the current token. */
  void clearToken();
}
