package viewmodel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes the unfinished downloads the task screen asked for, has the view model turn them into rows
 * and gives the rows to onRows (ViewUpdater kind 24 adds them to the screen's adapter).
 */
public final class TaskUpdateHandler implements Function1<Object, Unit> {
    public final Function1 onRows;
    public final TaskViewModel viewModel;

    public TaskUpdateHandler(Function1 onRows, TaskViewModel viewModel) {
        this.onRows = onRows;
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Object downloads) {
        viewModel.parseTask((List) downloads, onRows);
        return Unit.INSTANCE;
    }
}
