package metadata;

import java.util.HashMap;
import java.util.Map;

import event.TaskMetadata;

/**
 * Builds an event's metadata. It also carries the handler results are posted on, for the
 * callers that hand it over as the way back to the main thread.
 */
public final class MetadataBuilder {
    public final Object handler;
    public byte[] payload;
    public final Map<String, String> values = new HashMap<>();

    public MetadataBuilder(Object handler) {
        this.handler = handler;
    }

    public MetadataBuilder put(String name, String value) {
        this.values.put(name, value);
        return this;
    }

    public TaskMetadata build() {
        return new TaskMetadata(this.payload == null ? new byte[0] : this.payload, this.values);
    }
}
