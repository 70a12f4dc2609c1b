/*
 * Keeps either a reflective Field or a d2_2 in one final untyped field; the Field constructor
 * rejects null.
 */
package reflect.wrapper;

import com.google.android.gms.internal.measurement.d2_2;

import java.lang.reflect.Field;

public final class MemberWrapper {
    public final Object member;

    public MemberWrapper(Field member) {
        // Calling getClass throws a NullPointerException when member is null, before the field is
        // assigned.
        member.getClass();
        this.member = member;
    }

    public MemberWrapper(d2_2 member) {
        this.member = member;
    }
}
