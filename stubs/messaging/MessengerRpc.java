// Stand-in for play-services cloud messaging's Rpc (that library is not served here): no messenger here, so a send fails.
package messaging;

import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public class MessengerRpc {
    public Task send(Bundle data) {
        return Tasks.forException(new IOException("MISSING_INSTANCEID_SERVICE"));
    }
}
