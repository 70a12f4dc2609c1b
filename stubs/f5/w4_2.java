// Stand-in for app-measurement's persisted state (shrunk name f5.w4_2; Firebase Analytics is not served here): the first-open time z.
package f5;

public class w4_2 extends Component {
    public final e2_2 z = new e2_2();

    public w4_2(n5_2 owner) {
        super(owner);
    }
}
