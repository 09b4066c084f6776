package utils;

/**
 * The platform toast, used while the app may post notifications (toasts need that permission
 * on newer Android) and may not draw over other apps.
 */
public final class NotificationToast extends ToastDelegate {
    public NotificationToast(ToastRequest request) {
        super(request);
    }

    @Override
    public void show() {
        this.toast.show();
    }
}
