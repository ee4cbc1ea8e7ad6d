/*
 * Abstract AutoValue class with no properties; the annotation processor generates its implementing
 * subclass.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ValueType {}
