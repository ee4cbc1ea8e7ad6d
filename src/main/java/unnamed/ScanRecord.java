/*
 * Parcelable record of one scan result: its contents, display text, raw value, timestamp, format,
 * source and destination strings, and an enabled flag. The parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so changing one side means changing the other.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ScanRecord implements Parcelable
{
    public static final Creator<ScanRecord> CREATOR = new ScanRecordCreator();
    public String contents;
    public String displayText;
    public boolean enabled;
    public ScanFormat format;
    public String rawValue;
    public String source;
    public String destination;
    public Date timestamp;
    
    public ScanRecord() {
    }
    
    /**
     * The read order is three strings, a long, an int, two strings and a byte, the same as the
     * write order.
     */
    public ScanRecord(final Parcel parcel) {
        this.contents = parcel.readString();
        this.displayText = parcel.readString();
        this.rawValue = parcel.readString();
        final long time = parcel.readLong();
        // -1 marks a missing timestamp; any other value is read back as epoch milliseconds.
        this.timestamp = ((time == -1L) ? null : new Date(time));
        final int formatIndex = parcel.readInt();
        // The int is a ScanFormat ordinal and -1 means no format, so both sides must share the
        // same constant order; for example, 2 maps to the third constant.
        this.format = ((formatIndex == -1) ? null : ScanFormat.values()[formatIndex]);
        this.source = parcel.readString();
        this.destination = parcel.readString();
        this.enabled = (parcel.readByte() != 0);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(this.contents);
        parcel.writeString(this.displayText);
        parcel.writeString(this.rawValue);
        long time;
        if (this.timestamp != null) {
            time = this.timestamp.getTime();
        }
        else {
            time = -1L;
        }
        parcel.writeLong(time);
        int ordinal;
        if (this.format == null) {
            ordinal = -1;
        }
        else {
            ordinal = this.format.ordinal();
        }
        parcel.writeInt(ordinal);
        parcel.writeString(this.source);
        parcel.writeString(this.destination);
        // The boolean travels as one byte, 1 or 0, and any non-zero byte is read back as true.
        parcel.writeByte((byte)(this.enabled ? 1 : 0));
    }
}
