/*
 * Rebuilds a ResultData from a Parcel of tagged fields: field 1 is an int id and field 2 a byte
 * array, and other fields are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DataCreator implements Parcelable.Creator {

  public final Object createFromParcel(Parcel parcel) {
    byte[] data = null;
    int end = BarcodeUtils.readHeaderEnd(parcel);
    int id = 0;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Only the low 16 bits select the field, so a header of 0x00040002 masks to 2 and reads the
      // byte array.
      switch (0xFFFF & header) {
        case 1:
          id = BarcodeUtils.readInt(parcel, header);
          break;
        case 2:
          data = BarcodeUtils.readByteArray(parcel, header);
          break;
        default:
          BarcodeUtils.skipField(parcel, header);
      }
    }
    BarcodeUtils.enforceEnd(parcel, end);
    return new ResultData(id, data);
  }

  /**
   * The array's slots start as null.
   */
  public final Object[] newArray(int i) {
    return new ResultData[i];
  }
}
