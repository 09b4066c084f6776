package imaging;

import java.util.concurrent.Callable;

import image.ImageLoadRequest;
import image.ImageLoadResult;

/** One load of request by engine; scope is the caller's scope, unused when run blocking. */
public final class ImageFetchTask implements Callable<ImageLoadResult> {
    public final Object scope;
    public final ImageEngine engine;
    public final ImageLoadRequest request;

    public ImageFetchTask(Object scope, ImageEngine engine, ImageLoadRequest request) {
        this.scope = scope;
        this.engine = engine;
        this.request = request;
    }

    @Override
    public ImageLoadResult call() {
        return engine.execute(request);
    }
}
