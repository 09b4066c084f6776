package downloader;

import engine.Scheduler;

/** Sends what its builder queued; a forced send puts that work at the front of the engine's queue. */
public final class Downloader {
    public final Builder builder;

    public Downloader(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        public final Scheduler requestHolder;

        public Builder(Scheduler requestHolder) {
            this.requestHolder = requestHolder;
        }
    }
}
