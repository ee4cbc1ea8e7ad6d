/*
 * Result carrying a version code, a status code and an intent, which it writes to a parcel as
 * three tagged fields; CREATOR is used to read it back.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusIntentResult extends ResultBase implements HasStatus {
  public static final Parcelable.Creator<StatusIntentResult> CREATOR = new IntentHolderCreator();
  public final int versionCode;
  public int statusCode;
  public Intent resultIntent;

  public StatusIntentResult(int versionCode, int statusCode, Intent resultIntent) {
    this.versionCode = versionCode;
    this.statusCode = statusCode;
    this.resultIntent = resultIntent;
  }

  @Override
  public final Status getStatus() {
    // Status code 0 maps to Status.e, and every other code maps to Status.h.
    return (this.statusCode == 0) ? Status.e : Status.h;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The fields are written between beginObjectHeader and finishWriteHeader, which is given the
    // start position that the first call returned.
    int headerStart = BarcodeUtils.beginObjectHeader(parcel);
    BarcodeUtils.writeInt(parcel, 1, this.versionCode);
    BarcodeUtils.writeInt(parcel, 2, this.statusCode);
    BarcodeUtils.writeParcelable(parcel, 3, this.resultIntent, flags, false);
    BarcodeUtils.finishWriteHeader(parcel, headerStart);
  }
}
