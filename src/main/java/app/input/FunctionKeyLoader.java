/*
 * Produces the selectable hardware keys as a coroutine body, minus the key already held by
 * excludedEntity, and posts them to KeyMapViewModel's LiveData. create copies both the view model
 * and the excluded entity into each new instance, so every run filters against the same key. The
 * candidate list is fixed at twelve entries, and only key codes are compared.
 */
package app.input;

import androidx.lifecycle.MutableLiveData;

import com.selrador.mdm.core.room.KeyMapEntity;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import app.util.functional.UnitValue;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.collections.CollectionsKt;

import app.ipc.ExceptionLogger;

public final class FunctionKeyLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KeyMapViewModel viewModel;
    /**
     * Must be non-null, because invokeSuspend reads its key code for every candidate.
     */
    public final KeyMapEntity excludedEntity;

    public FunctionKeyLoader(KeyMapViewModel keyMapViewModel, KeyMapEntity keyMapEntity, Continuation continuation) {
        super(2, continuation);
        viewModel = keyMapViewModel;
        excludedEntity = keyMapEntity;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Returns the unit value directly instead of invokeSuspend's result. Both are
        // UnitValue.VALUE here.
        FunctionKeyLoader loaderInstance = (FunctionKeyLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        UnitValue u = UnitValue.VALUE;
        loaderInstance.invokeSuspend(u);
        return u;
    }

@Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FunctionKeyLoader(viewModel, excludedEntity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
            ExceptionLogger.throwOnFailure(obj);
            MutableLiveData mutableLiveData = viewModel.liveData;
            ArrayList<KeyMapEntity> allKeys = new ArrayList();
            // These key codes match the android.view.KeyEvent constants named by the label
            // strings: HOME 3, SLEEP 223, WAKEUP 224, POWER 26, and F1 to F8 at 131 to 138.
            allKeys.add(new KeyMapEntity(3, "HOME", null, null, null, null, null, null, null, 508, null));
            allKeys.add(new KeyMapEntity(223, "SLEEP", null, null, null, null, null, null, null, 508, null));
            allKeys.add(new KeyMapEntity(224, "WAKEUP", null, null, null, null, null, null, null, 508, null));
            allKeys.add(new KeyMapEntity(26, "POWER", null, null, null, null, null, null, null, 508, null));
            allKeys.add(new KeyMapEntity(131, "F1", null, null, null, null, null, null, null, 508, null));
            allKeys.add(new KeyMapEntity(132, "F2", null, null, null, null, null, null, null, 508, null));
            allKeys.add(new KeyMapEntity(133, "F3", null, null, null, null, null, null, null, 508, null));
            allKeys.add(new KeyMapEntity(134, "F4", null, null, null, null, null, null, null, 508, null));
            allKeys.add(new KeyMapEntity(135, "F5", null, null, null, null, null, null, null, 508, null));
            allKeys.add(new KeyMapEntity(136, "F6", null, null, null, null, null, null, null, 508, null));
            allKeys.add(new KeyMapEntity(137, "F7", null, null, null, null, null, null, null, 508, null));
            allKeys.add(new KeyMapEntity(138, "F8", null, null, null, null, null, null, null, 508, null));

            ArrayList<KeyMapEntity> filteredKeys = new ArrayList<>();
            for (Object keyAny : allKeys) {
                KeyMapEntity key = (KeyMapEntity) keyAny;
                int code = key.getKeyCode();
                // Only the code is compared. For example, an excluded entity with code 131 drops
                // F1 and leaves eleven keys. A code outside the table leaves all twelve.
                if (code != excludedEntity.getKeyCode()) {
                    filteredKeys.add(key);
                }
            }

            // A mutable copy is posted, so changes made by observers don't reach filteredKeys.
            mutableLiveData.postValue(CollectionsKt.toMutableList(filteredKeys));
            return UnitValue.VALUE;
    }
}
