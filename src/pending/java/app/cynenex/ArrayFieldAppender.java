/*
 * Grows an array-typed field on a receiver object by building a larger array, filling it, and
 * writing it back through FieldAccessor's get and set. The new array uses the field's declared
 * component type, and the constructor passes the array class of elementType as the expected field
 * type.
 */
package app.cynenex;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;

public final class ArrayFieldAppender extends FieldAccessor {
  public ArrayFieldAppender(Object receiver, Field field, Class<?> elementType) {
    super(receiver, field, Array.newInstance(elementType, 0).getClass());
  }

  /** Append the given source elements to the end of the target array. */
  public final void appendElements(Collection<?> sourceElements) {
    Object[] original = (Object[]) get();
    // A null field counts as an empty array, so the result then holds only the new elements.
    int originalLength = (original == null) ? 0 : original.length;
    Object[] result =
        (Object[]) Array.newInstance(((Field) field).getType().getComponentType(), originalLength + sourceElements.size());
    if (original != null) {
      System.arraycopy(original, 0, result, 0, original.length);
    }
    int copyTo = originalLength;
    for (Object sourceElement : sourceElements) {
      result[copyTo] = sourceElement;
      copyTo += 1;
    }
    set(result);
  }

  /** Append the given source elements to the beginning of the target array. */
  public final void prependElements(Collection<?> sourceElements) {
    Object[] original = (Object[]) get();
    int originalLength = (original == null) ? 0 : original.length;
    Object[] result =
        (Object[]) Array.newInstance(((Field) field).getType().getComponentType(), originalLength + sourceElements.size());
    if (original != null) {
      // Old elements shift right by the number of new ones. For example, 3 old and 2 new elements
      // put the new ones at 0–1 and the old ones at 2–4.
      System.arraycopy(original, 0, result, sourceElements.size(), original.length);
    }
    int copyTo = 0;
    for (Object sourceElement : sourceElements) {
      result[copyTo] = sourceElement;
      copyTo++;
    }
    set(result);
  }
}
