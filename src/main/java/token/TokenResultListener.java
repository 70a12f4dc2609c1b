package token;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// The push token asked for in StartTActivity.onCreate: kept in "fbase"/"regId", which start.php is sent as gcm_id
// (InstanceIDTService.onNewToken writes the same key).
public final class TokenResultListener implements OnCompleteListener<String> {
    public final Context context;

    public TokenResultListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onComplete(Task<String> task) {
        if (!task.isSuccessful() || task.getResult() == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("fbase", Context.MODE_PRIVATE).edit();
        editor.putString("regId", task.getResult());
        editor.apply();
    }
}
