/*
 * Holds a mutable Cursor field that other code sets and reads directly.
 */
package unnamed;

import android.database.Cursor;

public final class CursorHolder {

  public Cursor cursor;

  public CursorHolder(CursorSource cursorSource) {

  }
}
