// Stand-in for app-measurement's event filter part (shrunk name f5.b_2; Firebase Analytics is not served here).
package f5;

public class b_2 extends Component {
    public b_2(n5_2 owner) {
        super(owner);
    }
}
