// Stand-in for play-services tasks' task as an SDK piece names it: its failure.
package async;

public class Task {
    public Exception exception;

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
