/*
 * Builds the list of hardware trigger keys and their broadcast actions for a view model, as a
 * coroutine body. It reads four key names from the view model and upper-cases the build developer
 * string to look it up in a fixed table. The table maps a device model to the key names it drops.
 * The remaining built-in keys, followed by the triggers from MdmDataUtils, are posted to the view
 * model's LiveData.
 */
package app.input;

import androidx.lifecycle.MutableLiveData;

import com.selrador.mdm.core.room.TriggerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.Pair;
import app.util.functional.UnitValue;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.collections.ArraysKt;
import util.FileUtils;
import kotlin.collections.MapsKt;

import app.ipc.ExceptionLogger;

import app.log.MdmDataUtils;

import app.device4.SystemInfo;

import kotlin.jvm.internal.Intrinsics;

public final class TriggerListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TriggerViewModel viewModel;

    public TriggerListLoader(TriggerViewModel triggerViewModel, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) arguments that invoke receives.
        super(2, continuation);
        viewModel = triggerViewModel;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call makes a fresh instance bound to the given continuation and runs the body once,
        // so separate runs share only the view model.
        return ((TriggerListLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation))
            .invokeSuspend(UnitValue.VALUE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TriggerListLoader(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure; the body never suspends, so this check
        // only happens on entry.
        ExceptionLogger.throwOnFailure(obj);
        MutableLiveData mutableLiveData = viewModel.liveData;
        String scanKey = viewModel.scanKey;
        String uhfKey = viewModel.uhfKey;
        String temperatureKey = viewModel.temperatureKey;
        String pttKey = viewModel.pttKey;

        // For example, a model string of "SC40" drops the UHF and temperature keys, leaving only
        // the scan and PTT entries.
        Pair[] triggerConfigs = new Pair[6];
        triggerConfigs[0] = new Pair("FG40", ArraysKt.asList(new String[] {uhfKey, temperatureKey}));
        triggerConfigs[1] = new Pair("SC40", ArraysKt.asList(new String[] {uhfKey, temperatureKey}));
        triggerConfigs[2] = new Pair("FG60-6833", Collections.singletonList(temperatureKey));
        triggerConfigs[3] = new Pair("FG50-6833", ArraysKt.asList(new String[] {uhfKey, temperatureKey}));
        triggerConfigs[4] = new Pair("FG40-6762", ArraysKt.asList(new String[] {uhfKey, temperatureKey}));
        triggerConfigs[5] = new Pair("SD100-6833", Collections.singletonList(temperatureKey));

        HashMap configMap = MapsKt.hashMapOf(triggerConfigs);
        String buildDev = SystemInfo.getBuildDeveloper();
        Intrinsics.checkNotNullExpressionValue(Locale.CHINA, "CHINA");
        
        // A fixed locale keeps the case mapping independent of the device language, so a build
        // value like "sc40" still matches its table key.
        String upperDev = buildDev.toUpperCase(Locale.CHINA);
        Intrinsics.checkNotNullExpressionValue(upperDev, "toUpperCase(...)");

        // Trigger keys listed for this device model are left out
        List allowedTriggers = (List) configMap.get(upperDev);
        if (allowedTriggers == null) {
            // An unlisted model drops nothing, so all four built-in keys are added.
            allowedTriggers = FileUtils.EMPTY_LIST;
        }

        ArrayList<TriggerEntity> triggerList = new ArrayList();

        if (!allowedTriggers.contains(scanKey)) {
            triggerList.add(new TriggerEntity(scanKey, "com.selrador.action.KEY_SCAN"));
        }

        if (!allowedTriggers.contains(uhfKey)) {
            triggerList.add(new TriggerEntity(uhfKey, "com.selrador.action.KEY_UHF"));
        }

        if (!allowedTriggers.contains(temperatureKey)) {
            triggerList.add(new TriggerEntity(temperatureKey, "com.selrador.action.KEY_TEMPERATURE"));
        }

        if (!allowedTriggers.contains(pttKey)) {
            triggerList.add(new TriggerEntity(pttKey, "com.selrador.action.KEY_PTT"));
        }

        // Built-in keys stay ahead of the extra triggers, and this code removes no duplicates
        // between the two.
        triggerList.addAll(MdmDataUtils.getAllTriggers());
        // postValue hands the list to the main thread, so it can be called from this background
        // coroutine; if several values are posted before delivery, only the last one is seen.
        mutableLiveData.postValue(triggerList);
        return UnitValue.VALUE;
    }
}
