package request;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

import launcher.CoroutineLauncher;

/**
 * The mine screen's name for starting a view model's server request: result first gets the running
 * state, then the data or the AppException (CoroutineLauncher does the work).
 */
public final class ViewModelRequest {
    private ViewModelRequest() {
    }

    @SuppressWarnings("unchecked")
    public static void request(ViewModel viewModel, Function1 request, MutableLiveData result) {
        CoroutineLauncher.launch(viewModel, request, result);
    }
}
