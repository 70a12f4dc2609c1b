// Stand-in for the Kakao SDK's REST annotation for a query parameter (Retrofit's Query).
package restapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Query {
    String value();
}
