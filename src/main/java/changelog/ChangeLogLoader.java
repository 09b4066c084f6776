package changelog;

import com.selrador.mdm.core.entity.AppDetailParams;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.network.api.IoDispatchers;

/**
 * The change log request of one app, a suspend () -> BaseResponseEntity<AppChangeLogEntity> seen
 * from Java: invoke takes the continuation. The app is named by name and package, with the same
 * body the detail lookup sends (mask 28 fills imei, model and language from the device).
 */
public final class ChangeLogLoader implements Function1<Object, Object> {
    public final ChangeLogViewModel viewModel;
    public final String name;
    public final String packageName;
    // Which request of the view model; the change log (0) is its only one.
    public final int kind;

    public ChangeLogLoader(ChangeLogViewModel viewModel, String name, String packageName, Continuation<?> completion, int kind) {
        this.viewModel = viewModel;
        this.name = name;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object continuation) {
        String body = new AppDetailParams(this.name, this.packageName, null, null, null, 28, null).toString();
        return IoDispatchers.getApi().getAppChangeLog(body, (Continuation) continuation);
    }
}
