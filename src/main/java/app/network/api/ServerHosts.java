package app.network.api;

import java.util.Arrays;
import java.util.List;

/**
 * The code names its servers by fixed host names. Two settings send them to another machine (a
 * stand-in on this one, say): the system property mdm.server ("host:port") takes every HTTP URL on
 * those hosts, mdm.broker ("host:port") the MQTT broker URI. Unset, a URL stays as the code wrote it.
 */
public final class ServerHosts {
    public static final String SERVER = "mdm.server";
    public static final String BROKER = "mdm.broker";

    // Only these hosts are moved, so a URL handed in from elsewhere (the AI endpoint) keeps its own.
    static final List<String> HOSTS = Arrays.asList("mdmapi.vendor.example", "mdm.example", "mqtt.example",
            "mdm.vendor.example", "webmdm.vendor.example", "mdminfo.vendor.example", "help.example", "docs.example");

    private ServerHosts() {
    }

    public static String url(String url) {
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        start += 3;
        int end = url.indexOf('/', start);
        if (end < 0) {
            end = url.length();
        }
        String authority = url.substring(start, end);
        int colon = authority.indexOf(':');
        if (!HOSTS.contains(colon < 0 ? authority : authority.substring(0, colon))) {
            return url;
        }
        String target = System.getProperty(url.startsWith("tcp:") || url.startsWith("ssl:") ? BROKER : SERVER);
        if (target == null || target.isEmpty()) {
            return url;
        }
        // The stand-ins speak plain HTTP.
        String scheme = url.startsWith("https:") ? "http://" : url.substring(0, start);
        return scheme + target + url.substring(end);
    }
}
