// Stand-in for app-measurement's network part (shrunk name f5.a2_2; Firebase Analytics is not served here).
package f5;

public class a2_2 extends Component {
    public a2_2(n5_2 owner, int kind) {
        super(owner);
    }
}
