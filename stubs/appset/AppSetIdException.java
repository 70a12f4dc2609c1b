// Stand-in for the app set id failure (the app set SDK is not served here).
package appset;

public class AppSetIdException extends Exception {
    public AppSetIdException(String message) {
        super(message);
    }
}
