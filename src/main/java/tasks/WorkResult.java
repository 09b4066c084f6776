package tasks;

import android.net.Network;
import android.net.Uri;

import java.util.Collections;
import java.util.List;

/** What triggered a work run, handed to the work: the content URIs that changed and the network to use. */
public final class WorkResult {
    public List<Uri> triggeredContentUris = Collections.emptyList();
    public List<String> triggeredContentAuthorities = Collections.emptyList();
    public Network network;
}
