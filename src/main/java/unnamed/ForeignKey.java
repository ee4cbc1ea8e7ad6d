/*
 * Value type for a foreign-key constraint: the referenced table, the on-delete and on-update
 * actions, and paired local and referenced column lists. Equality and hashing cover all five
 * fields, so two keys built from the same values compare equal and can serve as set or map keys.
 * toString prints every field.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class ForeignKey {

  public final String referenceTable;
  public final String onDelete;
  public final String onUpdate;
  public final List<String> columnNames;
  public final List<String> referenceColumnNames;

  public ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
    this.referenceTable = referenceTable;
    this.onDelete = onDelete;
    this.onUpdate = onUpdate;
    // Both lists are unmodifiable views: callers cannot change them through this object, but
    // changes to the passed lists still show. A null list throws NullPointerException here.
    this.columnNames = Collections.unmodifiableList(columnNames);
    this.referenceColumnNames = Collections.unmodifiableList(referenceColumnNames);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The classes must match exactly, so an instance of a subclass never equals a ForeignKey.
    if (o == null || ForeignKey.class != o.getClass()) {
      return false;
    }

    ForeignKey that = (ForeignKey) o;

    // The three strings must be non-null, because equals and hashCode call methods on them
    // directly.
    if (!referenceTable.equals(that.referenceTable)) {
      return false;
    }
    if (!onDelete.equals(that.onDelete)) {
      return false;
    }
    if (!onUpdate.equals(that.onUpdate)) {
      return false;
    }
    // List equality is order-sensitive: columns [a, b] do not equal [b, a].
    if (!columnNames.equals(that.columnNames)) {
      return false;
    }
    return referenceColumnNames.equals(that.referenceColumnNames);
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds the next field's hash. It uses the same fields as
    // equals, so equal keys always hash alike.
    int result = referenceTable.hashCode();
    result = 31 * result + onDelete.hashCode();
    result = 31 * result + onUpdate.hashCode();
    result = 31 * result + columnNames.hashCode();
    result = 31 * result + referenceColumnNames.hashCode();
    return result;
  }

  public String toString() {
    return "ForeignKey{"
        + "referenceTable='" + referenceTable + '\''
        + ", onDelete='" + onDelete + '\''
        + ", onUpdate='" + onUpdate + '\''
        + ", columnNames=" + columnNames
        + ", referenceColumnNames=" + referenceColumnNames
        + '}';
  }
}
