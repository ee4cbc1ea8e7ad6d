/*
 * Rebuilds a RecordData from a parcel written as tagged fields inside a length-bounded object.
 * Each field header carries its id in the low 16 bits. Ids 1 to 8 fill the constructor arguments,
 * unknown ids are skipped, and fields absent from the parcel keep their defaults, zero or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecordParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // headerEnd is the position where this object's fields stop, and the loop reads until it is
    // reached.
    int headerEnd = BarcodeUtils.readHeaderEnd(parcel);
    int _id = 0;
    String _data = null;
    long _timestamp = 0L;
    Long _formatId = null;
    Float _rating = null;
    String _note = null;
    String _syncHash = null;
    Double _amount = null;
    while (parcel.dataPosition() < headerEnd) {
      int header = parcel.readInt();
      // Only the low 16 bits choose the field, so a header whose low half is 4 reads the format
      // id.
      switch (0xFFFF &header) {
        case 1: {
          _id = BarcodeUtils.readInt(parcel, header);
          break;
        }
        case 2: {
          _data = BarcodeUtils.readString(parcel, header);
          break;
        }
        case 3: {
          _timestamp = BarcodeUtils.readLong(parcel, header);
          break;
        }
        case 4: {
          // A size of 0 marks a null boxed value; otherwise the size is checked against 8 bytes
          // before the long is read.
          int _size = BarcodeUtils.readHeaderSize(parcel, header);
          if (_size == 0) {
            _formatId = null;
          } else {
            BarcodeUtils.checkSize(parcel, _size, 8);
            _formatId = parcel.readLong();
          }
          break;
        }
        case 5: {
          int _size = BarcodeUtils.readHeaderSize(parcel, header);
          if (_size == 0) {
            _rating = null;
          } else {
            // The float needs 4 bytes, so the size is checked against 4.
            BarcodeUtils.checkSize(parcel, _size, 4);
            _rating = parcel.readFloat();
          }
          break;
        }
        case 6: {
          _note = BarcodeUtils.readString(parcel, header);
          break;
        }
        case 7: {
          _syncHash = BarcodeUtils.readString(parcel, header);
          break;
        }
        case 8: {
          int _size = BarcodeUtils.readHeaderSize(parcel, header);
          if (_size == 0) {
            _amount = null;
          } else {
            BarcodeUtils.checkSize(parcel, _size, 8);
            _amount = parcel.readDouble();
          }
          break;
        }
        // Skipping unknown ids lets parcels with extra fields still load.
        default: {
          BarcodeUtils.skipField(parcel, header);
          break;
        }
      }
    }
    BarcodeUtils.enforceEnd(parcel, headerEnd);
    return new RecordData(_id, _data, _timestamp, _formatId, _rating, _note, _syncHash, _amount);
  }

  @Override
  public final Object[] newArray(int size) {
    // Typed array, so callers receive RecordData elements.
    return new RecordData[size];
  }
}
