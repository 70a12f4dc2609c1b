// Stand-in for the result type of another SDK's result callback (util.callback.ResultCallback delivers it).
package results;

public interface Result {
}
