// Stand-in for play-services tasks' TaskCompletionSource as an SDK piece names it.
package async;

public class TaskSource {
    public final Task task = new Task();
    public Object result;

    public void setResult(Object result) {
        this.result = result;
    }
}
