package app.extract;

import com.blankj.utilcode.util.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body (suspend CoroutineScope.() -> Unit) that reads the installed apps and posts
 * them to the view model. It does not suspend, so it runs to the end in one call.
 */
public final class ExtractLoadTask implements Function2<Object, Object, Object> {
    public final ExtractViewModel viewModel;

    public ExtractLoadTask(ExtractViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        viewModel.loadProgressState.postValue(AppUtils.getAppsInfo());
        return Unit.INSTANCE;
    }
}
