package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.barhopper.Barcode;

/**
 * Parcel reader for loading Email objects from a Parcel.
 */
public final class EmailCreator implements Parcelable.Creator {
    /**
     * Instantiates a new Email object based on data from an input Parcel.
     *
     * @param in the Parcel from which to read the Email
     * @return a newly created Email instance
     */
    @Override
    public final Object createFromParcel(Parcel in) {
        // All reading is left to the Barcode.Email constructor. Null is passed as its second
        // argument.
        return new Barcode.Email(in, null);
    }

    /**
     * Creates a new array of Email.
     *
     * @param size the size of the array
     * @return an array of Email with size elements
     */
    @Override
    public final Object[] newArray(int size) {
        // Every element starts as null.
        return new Barcode.Email[size];
    }
}
