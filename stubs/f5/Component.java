// Stand-in for app-measurement's upload-part base (Firebase Analytics is not served here): a part of the uploader n5_2, initialized once by m().
package f5;

public abstract class Component {
    public final n5_2 owner;
    public boolean initialized;

    public Component(n5_2 owner) {
        this.owner = owner;
    }

    public void m() {
        initialized = true;
    }
}
