package app.ota.state;

import androidx.lifecycle.MutableLiveData;

import coroutine.ViewModelTasks;
import kotlin.jvm.functions.Function1;
import update.UpdateState;

/**
 * The check button's way into the same request CheckUpdateActivity starts on create: the result
 * goes to the screen's updates LiveData (scope), which the screen already observes.
 */
public final class UpdateStateHelper {
    private UpdateStateHelper() {
    }

    public static void launch(UpdateState state, Function1 request, MutableLiveData scope) {
        ViewModelTasks.launchTask(state, request, scope);
    }
}
