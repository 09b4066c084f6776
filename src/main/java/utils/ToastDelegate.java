package utils;

import com.blankj.utilcode.util.Utils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * One shown toast: the request that styles it, the platform Toast and the view it shows.
 */
public abstract class ToastDelegate {
    public final ToastRequest request;
    public final Toast toast;
    public View toastView;

    protected ToastDelegate(ToastRequest request) {
        this.request = request;
        this.toast = new Toast(Utils.getApp());
    }

    /** Called after the text is set: long texts stay up longer. */
    public void refreshView() {
        int duration = Toast.LENGTH_SHORT;
        if (this.toastView != null) {
            View message = this.toastView.findViewById(android.R.id.message);
            if (message instanceof TextView && ((TextView) message).getText().length() > 20) {
                duration = Toast.LENGTH_LONG;
            }
        }
        this.toast.setDuration(duration);
    }

    public abstract void show();

    public void cancel() {
        this.toast.cancel();
    }
}
