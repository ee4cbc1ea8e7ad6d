/*
 * Runtime exception whose message ends with the parcel's position and size, such as "Bad field
 * Parcel: pos=12 size=40".
 */
package unnamed;

import android.os.Parcel;

public class ParcelException extends RuntimeException {

  public ParcelException(String str, Parcel parcel) {
    // The 41 reserves room for the fixed text and both numbers; String.valueOf turns a null
    // message into "null".
    super(new StringBuilder(String.valueOf(str).length() + 41)
        .append(str)
        .append(" Parcel: pos=")
        .append(parcel.dataPosition())
        .append(" size=")
        .append(parcel.dataSize())
        .toString());
  }
}
