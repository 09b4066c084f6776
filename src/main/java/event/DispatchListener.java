package event;

import container.AppContainer;

/** Told about a request an EventDispatcher hands out; the flag is false for a plain dispatch. */
public interface DispatchListener {
    void onNotify(AppContainer request, boolean flag);
}
