// Stand-in for the Kakao SDK's REST annotation for a GET request (Retrofit's GET).
package restapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GET {
    String value();
}
