package request;

import java.util.List;

import app.policy.Call;

/**
 * Where the download poller reads the pending downloads from, sorted by priority in the given
 * order.
 */
public interface ApkRequestSource {
    List sortRequests(Call order);
}
