package encoding;

import java.io.IOException;

/** {@code ObjectEncoder} encodes given object to a format. */
public interface ObjectEncoder {
  /**
   * Serializes an Object into the given context.
   *
   * @param obj Object to encode.
   * @param ctx context to add all the properties of the object to.
   */
  public abstract void encode(Object obj, Object ctx) throws IOException;
}
