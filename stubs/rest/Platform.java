// Stand-in for the Kakao SDK's REST platform (Retrofit's Platform, package-private there): Java 8 default methods
// are there.
package rest;

public final class Platform {
    public static final Platform INSTANCE = new Platform();
    public final boolean hasDefaultMethods = true;
}
