package encoding;

import java.io.IOException;

/** {@code ObjectEncoderContext} receives an object's properties. */
public interface ObjectEncoderContext {
  /** Add a property to the current object for the specified FieldDescriptor. */
  public abstract ObjectEncoderContext add(FieldDescriptor field, Object obj) throws IOException;

  /** Add a boolean property to the current object for the specified FieldDescriptor. */
  public abstract ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException;

  /** Add a double property to the current object for the specified FieldDescriptor. */
  public abstract ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException;

  /** Add a long property to the current object for the specified FieldDescriptor. */
  public abstract ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

  /** Add an integer property to the current object for the specified FieldDescriptor. */
  public abstract ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;
}
