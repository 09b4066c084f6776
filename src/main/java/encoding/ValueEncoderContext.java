package encoding;

import java.io.IOException;

/** {@code ValueEncoderContext} receives an object's value. */
public interface ValueEncoderContext {

  /** Add a String value to the current object. */
  public abstract ValueEncoderContext add(String value) throws IOException;

  /** Add a boolean value to the current object. */
  public abstract ValueEncoderContext add(boolean value) throws IOException;
}
