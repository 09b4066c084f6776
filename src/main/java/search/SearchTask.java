package search;

import com.selrador.mdm.core.entity.AppListParamsEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.network.api.IoDispatchers;
import viewmodel.SearchViewModel;

/**
 * The search screen's request, a suspend () -> BaseResponseEntity seen from Java (invoke takes the
 * continuation): the store list filtered by the typed app name. Mask 14 fills imei, model and
 * language from the device.
 */
public final class SearchTask implements Function1<Object, Object> {
    public final SearchViewModel viewModel;
    public final String query;
    public final int kind;

    public SearchTask(SearchViewModel viewModel, String query, Continuation<?> completion, int kind) {
        this.viewModel = viewModel;
        this.query = query;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object continuation) {
        String params = new AppListParamsEntity(query, null, null, null, 14, null).toString();
        return IoDispatchers.getApi().findAppStoreList(params, (Continuation) continuation);
    }
}
