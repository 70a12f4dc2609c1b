// Stand-in for app-measurement's database (shrunk name f5.j_2; Firebase Analytics is not served here).
package f5;

public class j_2 extends Component {
    public boolean checked;

    public j_2(n5_2 owner) {
        super(owner);
    }

    public void V() {
        checked = true;
    }
}
