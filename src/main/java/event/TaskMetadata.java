package event;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import metadata.MetadataBuilder;

/**
 * One queued event: its payload and name/value metadata. newBuilder starts a copy to change.
 */
public final class TaskMetadata {
    public final byte[] payload;
    public final Map<String, String> metadata;

    public TaskMetadata(byte[] payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    public MetadataBuilder newBuilder() {
        MetadataBuilder builder = new MetadataBuilder(null);
        builder.payload = this.payload;
        builder.values.putAll(this.metadata);
        return builder;
    }
}
