// Stand-in for app-measurement's upload scheduler (shrunk name f5.b2_2; Firebase Analytics is not served here).
package f5;

public class b2_2 extends Component {
    public b2_2(n5_2 owner) {
        super(owner);
    }
}
