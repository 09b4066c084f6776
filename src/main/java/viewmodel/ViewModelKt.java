package viewmodel;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Coroutines tied to a view model: they are cancelled when its screen is gone for good. */
public final class ViewModelKt {
    private ViewModelKt() {
    }

    /** Starts block at once in the view model's scope (main thread), like viewModelScope.launch. */
    public static Job launch(ViewModel viewModel,
                             Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        return BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
