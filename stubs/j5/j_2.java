// Stand-in for play-services' task success listener (shrunk name j5.j_2).
package j5;

public interface j_2 {
    void a(Object result);
}
