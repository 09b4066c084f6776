package encoding;

import java.util.Collections;
import java.util.Map;

/**
 * FieldDescriptor describes a field by its name and properties.
 *
 * To create FieldDescriptor with only name, see {@link #of(String)}.
 */
public final class FieldDescriptor {

  public final String name;
  public final Map properties;

  public FieldDescriptor(String name, Map properties) {
    this.name = name;
    this.properties = properties;
  }

  /** Creates a new FieldDescriptor with the given name and no properties. */
  public static FieldDescriptor of(String name) {
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FieldDescriptor)) return false;
    FieldDescriptor that = (FieldDescriptor) o;
    // Equality and hash both cover name and properties, so two descriptors with the same name but
    // different properties are distinct keys.
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + properties.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // Only the property values are printed, not their keys.
    return "FieldDescriptor{"
        + "name="
        + name
        + ", properties="
        + properties.values()
        + "}";
  }
}
