// Stand-in for app-measurement's session part (shrunk name f5.h5_2; Firebase Analytics is not served here).
package f5;

public class h5_2 extends Component {
    public h5_2(n5_2 owner) {
        super(owner);
    }
}
