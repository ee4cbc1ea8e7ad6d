/*
 * Reads a StringPair from a parcel of tagged fields, taking the name from field 2 and the value
 * from field 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int headerEnd = BarcodeUtils.readHeaderEnd(parcel);
    String _name = null;
    String _value = null;
    while (parcel.dataPosition() < headerEnd) {
      int header = parcel.readInt();
      // Any id other than 2 or 3 is skipped, and a field missing from the parcel leaves its string
      // null.
      switch (0xFFFF &header) {
        case 2: {
          _name = BarcodeUtils.readString(parcel, header);
          break;
        }
        case 3: {
          _value = BarcodeUtils.readString(parcel, header);
          break;
        }
        default: {
          BarcodeUtils.skipField(parcel, header);
          break;
        }
      }
    }
    BarcodeUtils.enforceEnd(parcel, headerEnd);
    return new StringPair(_name, _value);
  }

  @Override
  public final Object[] newArray(int size) {
    // Typed array, so callers receive StringPair elements.
    return new StringPair[size];
  }
}
