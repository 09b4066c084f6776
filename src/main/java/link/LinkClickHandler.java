package link;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.context.AppContext;
import app.textlinks.LinkActions;

/**
 * Link taps in a notification's text; kind tells which screen set it (3: the notification detail).
 * A tap opens the link with whatever app handles it; press and release need no action.
 */
public class LinkClickHandler implements LinkActions {
    public final int kind;

    public LinkClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onLinkPress(String url) {
    }

    @Override
    public void onLinkRelease(String url) {
    }

    @Override
    public void onLinkTap(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Started from the application context, so the intent needs its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppContext.getInstance().context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No app on the device handles this scheme; the tap is dropped.
        }
    }
}
