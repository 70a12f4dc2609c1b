// Stand-in for play-services' default clock (shrunk name r4.c_2).
package r4;

public class c_2 {
}
