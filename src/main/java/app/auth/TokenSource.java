package app.auth;

import com.google.android.gms.tasks.Task;

/**
 * Source of auth tokens.
 */
public interface TokenSource {

  /** Gets the current token asynchronously. */
  Task<String> getTokenFlow();

  /** Returns the current token. */
  String getToken();

  /** Clears the current token. */
  void clearToken();
}
