// Stand-in for app-measurement's upload listener (shrunk name f5.l2_2; Firebase Analytics is not served here).
package f5;

public class l2_2 extends Component {
    public l2_2(n5_2 owner) {
        super(owner);
    }
}
