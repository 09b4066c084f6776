/*
 * Checks the current Wi-Fi SSID against the MDM connect blacklist and whitelist and forgets the
 * network when it is blacklisted or not whitelisted. invoke builds a fresh instance through
 * create, then runs invokeSuspend with a unit value. The two lists are checked independently, so
 * one run may call forget twice.
 */
package app.monitor;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;
import app.ipc.ExceptionLogger;
import app.logging.BaseScreen;
import kotlin.collections.CollectionsKt;
import app.util.functional.UnitValue;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * Forced SSID list
 */
public final class WifiListEnforcer extends SuspendLambda implements Function2<Object, Object, Object> {
    public WifiListEnforcer(final int arity, final Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        return ((WifiListEnforcer) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.VALUE);
    }

    /**
     * Create coroutine
     */
    @Override
    public final Continuation create(Object value, final Continuation completion) {
        // The value argument is ignored; each call returns a new instance of arity 2 bound to the
        // given completion.
        return new WifiListEnforcer(2, completion);
    }

    /**
     * Coroutine startup
     */
    @Override
    public final Object invokeSuspend(final Object o) {
        // A failed resume result is handed to ExceptionLogger.throwOnFailure before any MDM call
        // is made.
        ExceptionLogger.throwOnFailure(o);
        // Get the current SSID
        String wifiSsid = MdmManager.getInstance().getWifiSsid();
        // Get blacklist
        List<String> wifiConnectBlacklist = MdmManager.getInstance().getWifiConnectBlacklist();
        // Get whitelist
        List<String> wifiConnectWhitelist = MdmManager.getInstance().getWifiConnectWhitelist();
        if (wifiConnectBlacklist != null) {
            // Entries pass through BaseScreen.quote before matching, so the SSID is compared with
            // the converted entries, not the raw names. A null list skips its check.
            List<String> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(wifiConnectBlacklist, 10));
            for (String ssid : wifiConnectBlacklist) {
                result.add(BaseScreen.quote(ssid));
            }
            // SSID is in the blacklist, so forget it.
            if (result.contains(wifiSsid)) {
                // A null SSID is passed to forget as an empty string.
                MdmManager.getInstance().forgetWifi8Ssid(wifiSsid == null ? "" : wifiSsid);
            }
        }
        if (wifiConnectWhitelist != null) {
            List<String> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(wifiConnectWhitelist, 10));
            for (String ssid : wifiConnectWhitelist) {
                result.add(BaseScreen.quote(ssid));
            }
            // SSID is not in the whitelist, so forget it.
            if (!result.contains(wifiSsid)) {
                // An empty whitelist matches nothing, so any current SSID, including null, is
                // forgotten here.
                MdmManager.getInstance().forgetWifi8Ssid(wifiSsid == null ? "" : wifiSsid);
            }
        }
        return UnitValue.VALUE;
    }
}
