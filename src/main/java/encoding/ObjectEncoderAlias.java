package encoding;

/** Another kind of {@link ObjectEncoder}. */
public interface ObjectEncoderAlias extends ObjectEncoder {}
