/*
 * Static helpers for an Android barcode-scanning app, with no instance state. A family of Parcel
 * readers and writers stores each field behind an int header: the field id sits in the low 16 bits
 * and the byte size in the high 16 bits, or, when the high half is all ones, the size sits in the
 * following int. Writers either emit a fixed header or call startWriteHeader and finishWriteHeader
 * to back-patch the size. Readers first get the size through readHeaderSize and then jump to the
 * field's end. decodeBarcode turns raw text into a ScanResult through the ZXing result parsers,
 * and the to/from helpers convert between the stored record types and the view models. The static
 * containers must be assigned before the factory methods that cast them are called, and the
 * Boolean feature flags stay null until their first lookup caches an answer.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.LocaleList;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravex.vision.shared.utils.NavigationUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ProductParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

public abstract class BarcodeUtils {
  /**
   * Shared application container; getAnalyticsWrapper, getPreferences and createConfigWrapper cast
   * it to AppContext, so it must be assigned first or those calls fail.
   */
  public static AppContainer appContainer;
  /**
   * Cast to AppDatabaseProvider to reach the DAOs used by createConfigWrapper,
   * getGeneratorHistoryDao and createDataSource.
   */
  public static ServiceContainer serviceContainer;
  /**
   * Checked for null by createScheduler before it builds a TaskScheduler.
   */
  public static SchedulerContainer schedulerContainer;
  public static RemoteConfigClient appComponent;
  /**
   * Lazily cached answer for isWatch; it stays null until the first call and then stays fixed for
   * the process.
   */
  public static Boolean isWatchDevice;
  /**
   * Lazily cached answer for hasCnFeature, filled in on the first call.
   */
  public static Boolean hasCnGoogleFeature;
  /**
   * Lazily cached answer for hasGoogleServices; it is true only when both system features were
   * reported present on the first call.
   */
  public static Boolean hasGoogleServicesUpdater;
  public static Boolean cachedFeatureFlag;

  /**
   * Reads a field that writeByteArrays wrote: an element count followed by that many byte arrays.
   * A zero size, which a null written with writeNull produces, gives null.
   */
  public static byte[][] readByteArrays(Parcel parcel, int header) {
    int readHeaderSize = readHeaderSize(parcel, header);
    // The position is taken after readHeaderSize because the long header form consumes an extra
    // int, so the payload starts here.
    int dataPosition = parcel.dataPosition();
    if (readHeaderSize == 0) {
      return null;
    }
    int readInt = parcel.readInt();
    byte[][] bArr = new byte[readInt][];
    for (int i = 0; i < readInt; i++) {
      bArr[i] = parcel.createByteArray();
    }
    // The reader jumps to the recorded end instead of trusting what createByteArray consumed, so
    // padding or extra bytes inside the field are skipped.
    parcel.setDataPosition(dataPosition + readHeaderSize);
    return bArr;
  }

  /**
   * Shows the rating dialog and stores the time it was shown. If anything throws, the error is
   * logged and the runnable runs at once, so the caller's flow goes on whether or not the dialog
   * appeared.
   */
  public static void showRatingPrompt(Activity activity, Runnable runnable) {
    try {
      RatingListener ratingListener = new RatingListener(runnable, activity);
      RatingDialogFragment ratingDialog = new RatingDialogFragment();
      ratingDialog.listener = ratingListener;
      ratingDialog.show(activity.getFragmentManager(), null);
      recordRatingShown(activity);
    } catch (Exception e) {
      Logger.INSTANCE.error(e);
      runnable.run();
    }
  }

  /**
   * The selected state set comes first because the empty state set matches every state. If the
   * order were swapped, the default color would always win.
   */
  public static ColorStateList selectedColorStateList(int selectedColor, int defaultColor) {
    return new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected}, new int[0]}, new int[]{selectedColor, defaultColor});
  }

  /**
   * Points autofocus at a central square. Camera areas use a coordinate space from -1000 to 1000,
   * so the rect from -350 to 350 covers the middle 35% of each axis, with weight 1.
   */
  public static void setAutoFocus(Camera.Parameters parameters) {
    List<String> supportedParameterList = parameters.getSupportedFocusModes();
    if (supportedParameterList != null && supportedParameterList.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
      List<Camera.Area> supportedAreaList = Collections.singletonList(new Camera.Area(new Rect(-350, -350, 350, 350), 1));
      // When focus areas are supported and the current mode is one of the four area-aware modes,
      // AUTO is set with the area, and metering gets the area too if the camera supports it.
      if (parameters.getMaxNumFocusAreas() != 0) {
        String currentFocusMode = parameters.getFocusMode();
        boolean setFocusArea = currentFocusMode != null && (currentFocusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO) || currentFocusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO) || currentFocusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) || currentFocusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO));
        if (setFocusArea) {
          parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
          parameters.setFocusAreas(supportedAreaList);
          if (parameters.getMaxNumMeteringAreas() > 0) {
            parameters.setMeteringAreas(supportedAreaList);
          }
          return;
        }
      }
      // This is the fallback path when focus areas are unsupported or the current mode is
      // something else. The area is applied only if metering areas are supported, and that branch
      // also sets focus areas.
      if (parameters.getMaxNumMeteringAreas() > 0) {
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        parameters.setFocusAreas(supportedAreaList);
        parameters.setMeteringAreas(supportedAreaList);
      }
    }
  }

  /**
   * Nothing happens for a null activity or view. SHOW_FORCED keeps the keyboard up until it is
   * hidden explicitly, for example with hideKeyboard.
   */
  public static void showKeyboard(Activity activity, View view) {
    if (activity == null) {
      return;
    }
    if (view != null) {
      view.requestFocus();
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        imm.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
      }
    }
  }

  public static String buildMapPlaceUrl(double latitude, double longitude) {
    return String.format(Locale.ENGLISH, "http://www.google.com/maps/place/%s,%s", latitude, longitude);
  }

  /**
   * For example, 1920 by 1080 gives "1920x1080(1.7777778)". A height of 0 makes the float division
   * give Infinity, or NaN when the width is also 0, rather than throw.
   */
  public static String formatSize(int width, int height) {
    float ratio = (float) width / height;
    return new StringBuilder().append(width).append("x").append(height).append("(").append(ratio).append(")").toString();
  }

  /**
   * Like the other readers, a zero size means a null was written. Otherwise the int array is read
   * and the position moved to the field's end.
   */
  public static int[] readIntArray(Parcel parcel, int header) {
    int readHeaderSize = readHeaderSize(parcel, header);
    int dataPosition = parcel.dataPosition();
    if (readHeaderSize == 0) {
      return null;
    }
    int[] createIntArray = parcel.createIntArray();
    parcel.setDataPosition(dataPosition + readHeaderSize);
    return createIntArray;
  }

  public static boolean isNotEmpty(String string) {
    return string != null && string.length() > 0;
  }

  /**
   * Advances past a field of any type by its recorded size, used for ids the caller does not
   * recognise.
   */
  public static void skipField(Parcel parcel, int header) {
    int readHeaderSize = readHeaderSize(parcel, header);
    parcel.setDataPosition(readHeaderSize + parcel.dataPosition());
  }

  /**
   * The creator parses the object in place. The position is then reset to the recorded end, so a
   * creator that reads less than was written still leaves the parcel aligned for the next header.
   */
  public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
    int readHeaderSize = readHeaderSize(parcel, header);
    int dataPosition = parcel.dataPosition();
    if (readHeaderSize == 0) {
      return null;
    }
    T t = creator.createFromParcel(parcel);
    parcel.setDataPosition(dataPosition + readHeaderSize);
    return t;
  }

  /**
   * Opens the place URL built by buildMapPlaceUrl through the shared URL/intent launcher.
   */
  public static void openMapLocation(Context context, double latitude, double longitude) {
    NavigationUtils.openUrlOrIntent(context, buildMapPlaceUrl(latitude, longitude));
  }

  /**
   * Splits a stored string on ';' and turns each piece into an AddressModel. The input is logged
   * at info level first.
   */
  public static List<AddressModel> parseAddresses(String value) {
    Logger.INSTANCE.info("converting to address: %s", value);
    return splitAndMap(value, ";", AddressModel::fromString);
  }

  /**
   * The string is read with Parcel.readString, so it must have been written by writeString, which
   * wraps it in a size header.
   */
  public static String readString(Parcel parcel, int header) {
    int readHeaderSize = readHeaderSize(parcel, header);
    int dataPosition = parcel.dataPosition();
    if (readHeaderSize == 0) {
      return null;
    }
    String readString = parcel.readString();
    parcel.setDataPosition(dataPosition + readHeaderSize);
    return readString;
  }

  /**
   * The query is URL-encoded before it is appended, so spaces and '&' in an address do not break
   * the URL.
   */
  public static void openMapQuery(Context context, String value) {
    NavigationUtils.openUrlOrIntent(context, Strings.startBuilder("https://maps.google.com/?q=").append(NavigationUtils.urlEncode(value)).toString());
  }

  /**
   * Same split-and-map path as parseAddresses, but pieces become Email records.
   */
  public static List<Email> parseEmails(String value) {
    Logger.INSTANCE.info("converting to email: %s", value);
    return splitAndMap(value, ";", Email::fromString);
  }

  public static String[] readStringArray(Parcel parcel, int header) {
    int readHeaderSize = readHeaderSize(parcel, header);
    int dataPosition = parcel.dataPosition();
    if (readHeaderSize == 0) {
      return null;
    }
    String[] createStringArray = parcel.createStringArray();
    parcel.setDataPosition(dataPosition + readHeaderSize);
    return createStringArray;
  }

  /**
   * Returns null for null or empty input. Otherwise it returns a list, possibly empty, of the
   * pieces the mapper could parse: empty pieces are skipped, pieces whose mapper throws are
   * dropped silently, and null results are left out. For example, "a;;b" yields at most two
   * records.
   */
  public static <T extends ContactItem> List<T> splitAndMap(String value, String pattern, ValueMapper<String, T> mapper) {
    if (value != null && !value.isEmpty()) {
      // TextUtils.split treats the pattern as a regular expression, which is harmless for ';' but
      // matters if a caller passes a character that has meaning in a regex.
      String[] items = TextUtils.split(value, pattern);
      if (items != null && items.length > 0) {
        List<T> records = new ArrayList<>();
        for (String item : items) {
          if (!TextUtils.isEmpty(item)) {
            try {
              ContactItem contactItem = mapper.apply(item);
              if (contactItem != null) {
                records.add((T) contactItem);
              }
            } catch (Exception ignored) {
            }
          }
        }
        return records;
      }
      return null;
    }
    return null;
  }

  /**
   * Reads a string list written by writeStringList, with the same null-on-zero-size rule.
   */
  public static ArrayList<String> readStringList(Parcel parcel, int header) {
    int readHeaderSize = readHeaderSize(parcel, header);
    int dataPosition = parcel.dataPosition();
    if (readHeaderSize == 0) {
      return null;
    }
    ArrayList<String> createStringArrayList = parcel.createStringArrayList();
    parcel.setDataPosition(dataPosition + readHeaderSize);
    return createStringArrayList;
  }

  /**
   * Phone pieces go through the same ';' split as addresses and emails.
   */
  public static List<Phone> parsePhones(String value) {
    Logger.INSTANCE.info("converting to phone: %s", value);
    return splitAndMap(value, ";", Phone::fromString);
  }

  /**
   * Reads an array through the creator. A zero size gives null, and the position always ends at
   * the recorded field end.
   */
  public static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
    int readHeaderSize = readHeaderSize(parcel, header);
    int dataPosition = parcel.dataPosition();
    if (readHeaderSize == 0) {
      return null;
    }
    T[] tArrCreateTypedArray = parcel.createTypedArray(creator);
    parcel.setDataPosition(dataPosition + readHeaderSize);
    return tArrCreateTypedArray;
  }

  /**
   * Wraps the value with a null second argument.
   */
  public static ResultHolder wrapResult(Object value) {
    return new ResultHolder(value, null);
  }

  public static void logFormatted(String tag, String format, Object arg) {
    prefixTransportTag(tag);
    String.format(format, arg);
  }

  /**
   * The dialog and which parameters are unused; they let this method serve as a dialog click
   * listener. It opens this app's system settings page and waits for a result under request code
   * 44.
   */
  public static void openAppSettings(Activity activity, DialogInterface dialog, int which) {
    String packageName = activity.getPackageName();
    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
    Uri uri = Uri.fromParts("package", packageName, null);
    intent.setData(uri);
    activity.startActivityForResult(intent, 44);
  }

  /**
   * Reads the object header that beginObjectHeader wrote and returns the absolute position where
   * the object's data ends. The caller reads fields until it reaches this position and then checks
   * it with enforceEnd.
   */
  public static int readHeaderEnd(Parcel parcel) {
    int readInt = parcel.readInt();
    int headerSize = readHeaderSize(parcel, readInt);
    int dataPosition = parcel.dataPosition();
    // Only the low 16 bits carry the id; the upper half holds either the inline size or the
    // long-form marker, so it is masked off before the comparison with 20293.
    if ((65535 & readInt) != 20293) {
      String strValueOf = String.valueOf(Integer.toHexString(readInt));
      throw new ParcelException(strValueOf.length() != 0 ? "Expected object header. Got 0x".concat(strValueOf) : new String("Expected object header. Got 0x"), parcel);
    }
    int headerEnd = headerSize + dataPosition;
    // The end must not lie before the start, which a negative size would cause, and must not run
    // past the parcel's data size.
    if (headerEnd >= dataPosition && headerEnd <= parcel.dataSize()) {
      return headerEnd;
    }
    throw new ParcelException(Strings.formatWithTwoInts(54, "Size read is invalid start=", dataPosition, " end=", headerEnd), parcel);
  }

  /**
   * Picks the supported preview size whose width/height ratio is closest to the target. swapRatio
   * inverts the target for portrait input. For example, width 1080 and height 1920 with swapRatio
   * give a target of about 1.778, so 1280x720 (1.778) wins. Returns null when the camera lists no
   * sizes.
   */
  public static Camera.Size chooseBestPreviewSize(boolean swapRatio, int width, int height, boolean strictFit, Camera.Parameters parameters) {
    List<Camera.Size> supportedSize = parameters.getSupportedPreviewSizes();
    if (supportedSize != null && !supportedSize.isEmpty()) {
      Camera.Size bestSize = null;
      float targetRatio = swapRatio ? (float) height / (float) width : (float) width / (float) height;
      float minDiff = Float.MAX_VALUE;
      for (Camera.Size size : supportedSize) {
        float ratio = (float) size.width / (float) size.height;
        // In strict mode, sizes wider than the target ratio are skipped, so the chosen preview
        // never needs cropping on the sides.
        if (strictFit && ratio > targetRatio) {
          continue;
        }
        float diff = Math.abs(targetRatio - ratio);
        // A strict less-than keeps the earliest size on ties, so list order breaks ties.
        if (diff < minDiff) {
          bestSize = size;
          minDiff = diff;
        }
      }
      // If strict mode rejected every size, the search runs again without the restriction, which
      // always finds a size because the list is non-empty.
      if (bestSize == null) {
        return chooseBestPreviewSize(swapRatio, width, height, false, parameters);
      }
      return bestSize;
    }
    return null;
  }

  /**
   * When the signed data, key or signature is empty, it returns true only for the four reserved
   * test product ids, and false for any real product.
   */
  public static boolean verifyPurchase(String productId, String base64PublicKey, String signedData, String signature) {
    if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
      return productId.equals("android.test.purchased") || productId.equals("android.test.canceled") || productId.equals("android.test.refunded") || productId.equals("android.test.item_unavailable");
    }
    PublicKey key;
    try {
      // The key is Base64 with default flags, parsed as an X.509 RSA public key. A malformed key
      // throws instead of returning false.
      byte[] decodedKey = Base64.decode(base64PublicKey, 0);
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      X509EncodedKeySpec X509publicKey = new X509EncodedKeySpec(decodedKey);
      key = keyFactory.generatePublic(X509publicKey);
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    } catch (InvalidKeySpecException e) {
      throw new IllegalArgumentException(e);
    } catch (IllegalArgumentException e) {
      throw e;
    }

    try {
      Signature sig = Signature.getInstance("SHA1withRSA");
      sig.initVerify(key);
      // getBytes uses the platform default charset, which must match how the signed data was
      // encoded for verification to pass.
      sig.update(signedData.getBytes());
      if (sig.verify(Base64.decode(signature, 0))) {
        return true;
      }
    } catch (NoSuchAlgorithmException ignored) {
    } catch (InvalidKeyException ignored) {
    } catch (SignatureException ignored) {
    } catch (IllegalArgumentException ignored) {
    }
    return false;
  }

  /**
   * Called after an object's fields are read, with the end from readHeaderEnd. The position must
   * match exactly, so reading either too little or too much throws.
   */
  public static void enforceEnd(Parcel parcel, int end) {
    int dataPosition = parcel.dataPosition();
    if (dataPosition != end) {
      throw new ParcelException(Strings.formatError(37, "Overread allowed size end=", end), parcel);
    }
  }

  /**
   * Listener-shaped overload that sends feedback with an empty body.
   */
  public static void sendFeedbackEmail(Context context, DialogInterface dialog, int which) {
    sendFeedbackEmail(context, "");
  }

  /**
   * Opens a mail composer to the fixed feedback address with a fixed subject and the given body.
   */
  public static void sendFeedbackEmail(Context context, String body) {
    String feedbackSubject = "QR code reader";
    NavigationUtils.sendEmail(context, "feedback@mail.example", feedbackSubject, body);
  }

  /**
   * Booleans take a fixed 4-byte slot holding 1 or 0, which readBoolean checks through
   * enforceSize.
   */
  public static void writeBoolean(Parcel parcel, int id, boolean value) {
    writeHeader(parcel, id, 4);
    parcel.writeInt(value ? 1 : 0);
  }

  /**
   * Null-tolerant equality: two nulls count as equal, and a null first argument equals only
   * another null.
   */
  public static boolean objectsEqual(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }

  /**
   * Applies the mapper to every element in order and keeps null results. Unlike mapNullable, a
   * null iterable throws.
   */
  public static <T, R> List<R> mapAll(Iterable<T> iterable, ValueMapper<T, R> mapper) {
    List<R> records = new ArrayList<>();
    for (T item : iterable) {
      records.add(mapper.apply(item));
    }
    return records;
  }

  /**
   * A null bundle writes a zero-size header only when writeNull is set. Without it, the field is
   * left out entirely and the reader never sees its id.
   */
  public static void writeBundle(Parcel parcel, int id, Bundle bundle, boolean writeNull) {
    if (bundle == null) {
      if (writeNull) {
        writeHeader(parcel, id, 0);
        return;
      }
      return;
    }
    // startWriteHeader always uses the long header form and reserves a size slot.
    // finishWriteHeader fills that slot once the bundle's length is known.
    int iStartWriteHeader = startWriteHeader(parcel, id);
    parcel.writeBundle(bundle);
    finishWriteHeader(parcel, iStartWriteHeader);
  }

  /**
   * Keeps the elements the predicate accepts, in their original order.
   */
  public static <T> List<T> filterAll(Iterable<T> iterable, ItemPredicate<T> predicate) {
    List<T> items = new ArrayList<>();
    for (T item : iterable) {
      if (predicate.test(item)) {
        items.add(item);
      }
    }
    return items;
  }

  /**
   * Maps the stored integer type to the model enum: 1 becomes Work, 2 becomes Home, and any other
   * value becomes Unknown.
   */
  public static PostalAddress toPostalAddress(AddressModel addressModel) {
    AddressType addressType;
    switch (addressModel.type) {
      case 1:
        addressType = AddressType.Work;
        break;
      case 2:
        addressType = AddressType.Home;
        break;
      default:
        addressType = AddressType.Unknown;
    }
    return new PostalAddress(addressType, addressModel.lines);
  }

  /**
   * Same null and back-patched header handling as writeBundle, applied to one byte array.
   */
  public static void writeByteArray(Parcel parcel, int id, byte[] bArr, boolean writeNull) {
    if (bArr == null) {
      if (writeNull) {
        writeHeader(parcel, id, 0);
        return;
      }
      return;
    }
    int iStartWriteHeader = startWriteHeader(parcel, id);
    parcel.writeByteArray(bArr);
    finishWriteHeader(parcel, iStartWriteHeader);
  }

  /**
   * A separator follows every record, including the last one. For example, two phones with ";"
   * give "a;b;". The trailing empty piece is dropped again by splitAndMap. A null or empty list
   * gives null, and null records are skipped.
   */
  public static <T extends ContactItem> String joinValues(List<T> records, String separator) {
    if (records == null || records.isEmpty()) {
      return null;
    }
    StringBuilder builder = new StringBuilder();
    for (T record : records) {
      if (record != null) {
        builder.append(record.asString());
        builder.append(separator);
      }
    }
    return builder.toString();
  }

  /**
   * This goes the opposite way to toPostalAddress. Enum ordinals 1 and 2 keep their numbers, and
   * every other ordinal is stored as 0.
   */
  public static AddressModel toAddressRecord(PostalAddress address) {
    int type;
    switch (address.type.ordinal()) {
      case 1:
        type = 1;
        break;
      case 2:
        type = 2;
        break;
      default:
        type = 0;
    }
    return new AddressModel(type, address.lines);
  }

  /**
   * The count is written first, then each array with its own length prefix, which is the layout
   * readByteArrays expects.
   */
  public static void writeByteArrays(Parcel parcel, int id, byte[][] bArr, boolean writeNull) {
    if (bArr == null) {
      if (writeNull) {
        writeHeader(parcel, id, 0);
        return;
      }
      return;
    }
    int iStartWriteHeader = startWriteHeader(parcel, id);
    int length = bArr.length;
    parcel.writeInt(length);
    for (byte[] bArr2 : bArr) {
      parcel.writeByteArray(bArr2);
    }
    finishWriteHeader(parcel, iStartWriteHeader);
  }

  /**
   * Passing a zero-length array lets toArray allocate a result of exactly the list's size.
   */
  public static String[] toStringArray(List<String> list) {
    String[] destArray = new String[0];
    return list.toArray(destArray);
  }

  /**
   * Copies the date and time fields and the UTC flag. The raw value held by CalendarDateTime is
   * not carried over. Null in gives null out.
   */
  public static CalendarDate toCalendarDate(CalendarDateTime cdt) {
    if (cdt == null) {
      return null;
    }
    return new CalendarDate(cdt.year, cdt.month, cdt.day, cdt.hours, cdt.minutes, cdt.seconds, cdt.isUtc);
  }

  /**
   * Floats, like ints, use a fixed 4-byte size in a one-int header.
   */
  public static void writeFloat(Parcel parcel, int id, float value) {
    writeHeader(parcel, id, 4);
    parcel.writeFloat(value);
  }

  /**
   * Keeps the sizes whose ratio is within aspectTolerance of the target, sorts them by closeness,
   * and returns at most five. Null or empty input gives null.
   */
  public static List<Camera.Size> selectPreviewSizes(List<Camera.Size> supportedSizes, double targetRatio, double aspectTolerance) {
    if (supportedSizes == null || supportedSizes.isEmpty()) {
      return null;
    }
    Logger.INSTANCE.info("finding preview size, target preview ratio = %s, aspectTolerance = %s", targetRatio, aspectTolerance);
    List<Camera.Size> sizes = new ArrayList<>();
    for (Camera.Size size : supportedSizes) {
      Logger.INSTANCE.info("checking camera size: %s", sizeToString(size));
      double ratio = getAspectRatio(size);
      if (Math.abs(ratio - targetRatio) <= aspectTolerance) {
        Logger.INSTANCE.info("accepted: %s", sizeToString(size));
        sizes.add(size);
      }
    }

    // If fewer than three sizes pass, the search repeats once with a tolerance of 0.4. The
    // recursion stops because 0.4 is not below 0.4. For example, with a target of 1.78 and a
    // tolerance of 0.1, a second pass would also accept 4:3 sizes (1.33).
    if (sizes.size() < 3 && aspectTolerance < 0.4) {
      return selectPreviewSizes(supportedSizes, targetRatio, 0.4);
    }

    // When even the wider tolerance accepts nothing, all supported sizes are ranked instead, so
    // the result is never empty for a non-empty input.
    if (sizes.isEmpty()) {
      Logger.INSTANCE.info("no accepted size, select the whole supported list");
      sizes = supportedSizes;
    }
    Logger.INSTANCE.info("selecting top %s closest ratio", 5);
    List<Camera.Size> accepted = new ArrayList<>(sizes);
    // Collections.sort is stable, so sizes that are equally close keep the camera's original
    // order.
    Collections.sort(accepted, (s1, s2) -> {
      double r1 = getAspectRatio(s1);
      double r2 = getAspectRatio(s2);
      return Double.compare(Math.abs(r1 - targetRatio), Math.abs(r2 - targetRatio));
    });

    if (accepted.size() > 5) {
      accepted = accepted.subList(0, 5);
    }
    Logger.INSTANCE.info("accepted preview sizes: \n %s", sizesToString(accepted));
    return accepted;
  }

  /**
   * Email type codes 1 and 2 map to Work and Home, and any other code maps to Unknown. Subject and
   * body are passed through.
   */
  public static EmailModel toEmailModel(Email email) {
    AddressKind addressKind;
    switch (email.type) {
      case 1:
        addressKind = AddressKind.Work;
        break;
      case 2:
        addressKind = AddressKind.Home;
        break;
      default:
        addressKind = AddressKind.Unknown;
    }
    return new EmailModel(addressKind, email.address, email.subject, email.body);
  }

  /**
   * The binder is written as a strong binder inside a back-patched header. A null binder follows
   * the writeNull rule.
   */
  public static void writeBinder(Parcel parcel, int id, IBinder iBinder, boolean writeNull) {
    if (iBinder == null) {
      if (writeNull) {
        writeHeader(parcel, id, 0);
        return;
      }
      return;
    }
    int iStartWriteHeader = startWriteHeader(parcel, id);
    parcel.writeStrongBinder(iBinder);
    finishWriteHeader(parcel, iStartWriteHeader);
  }

  /**
   * Maps the value type's ordinal to a string resource naming its category. A null result or an
   * ordinal above 10 gives 0.
   */
  public static int getResultTypeId(ScanResult result) {
    if (result == null) {
      return 0;
    }
    switch (result.valueType.ordinal()) {
      case 0:
        return StringResourceIds.contact;
      case 1:
        return StringResourceIds.email;
      case 2:
        return StringResourceIds.book;
      case 3:
        return StringResourceIds.phone;
      case 4:
        return StringResourceIds.product;
      case 5:
        return StringResourceIds.sms;
      case 6:
        return StringResourceIds.text;
      case 7:
        return StringResourceIds.url;
      case 8:
        return StringResourceIds.wifi;
      case 9:
        return StringResourceIds.map;
      case 10:
        return StringResourceIds.event;
      default:
        return 0;
    }
  }

  /**
   * The reverse of toCalendarDate. It also copies the extra value into rawValue.
   */
  public static CalendarDateTime copyDateTime(CalendarDate cd) {
    if (cd == null) {
      return null;
    }
    CalendarDateTime copyDateTime = new CalendarDateTime();
    copyDateTime.year = cd.year;
    copyDateTime.month = cd.month;
    copyDateTime.day = cd.day;
    copyDateTime.hours = cd.hour;
    copyDateTime.minutes = cd.minute;
    copyDateTime.seconds = cd.second;
    copyDateTime.isUtc = cd.utc;
    copyDateTime.rawValue = cd.extra;
    return copyDateTime;
  }

  /**
   * An int field is a one-int header with size 4 followed by the value.
   */
  public static void writeInt(Parcel parcel, int id, int value) {
    writeHeader(parcel, id, 4);
    parcel.writeInt(value);
  }

  /**
   * Each call builds a new wrapper around the analytics instance for the application context.
   */
  public static AnalyticsWrapper getAnalyticsWrapper() {
    return new AnalyticsWrapper(FirebaseAnalytics.getInstance(((AppContext) appContainer).context));
  }

  /**
   * Mirror of toEmailModel: enum ordinals 1 and 2 keep their numbers, and every other ordinal is
   * stored as 0.
   */
  public static Email toEmailRecord(EmailModel emailModel) {
    int type;
    switch (emailModel.kind.ordinal()) {
      case 1:
        type = 1;
        break;
      case 2:
        type = 2;
        break;
      default:
        type = 0;
    }
    return new Email(type, emailModel.address, emailModel.subject, emailModel.body);
  }

  /**
   * Same null and back-patched header handling as the other array writers.
   */
  public static void writeIntArray(Parcel parcel, int id, int[] iArr, boolean writeNull) {
    if (iArr == null) {
      if (writeNull) {
        writeHeader(parcel, id, 0);
        return;
      }
      return;
    }
    int iStartWriteHeader = startWriteHeader(parcel, id);
    parcel.writeIntArray(iArr);
    finishWriteHeader(parcel, iStartWriteHeader);
  }

  /**
   * Needs both containers set; it combines the context with the DAO for barcode countries.
   */
  public static ConfigWrapper createConfigWrapper() {
    return new ConfigWrapper(((AppContext) appContainer).context, ((AppDatabaseProvider) serviceContainer).database.barcodeCountryDao());
  }

  /**
   * Phone type codes 1 to 4 map to Work, Home, Fax and Mobile, and any other code maps to Unknown.
   */
  public static PhoneEntry toPhoneModel(Phone phone) {
    PhoneKind kind;
    switch (phone.type) {
      case 1:
        kind = PhoneKind.Work;
        break;
      case 2:
        kind = PhoneKind.Home;
        break;
      case 3:
        kind = PhoneKind.Fax;
        break;
      case 4:
        kind = PhoneKind.Mobile;
        break;
      default:
        kind = PhoneKind.Unknown;
    }
    return new PhoneEntry(kind, phone.number);
  }

  /**
   * Longs take a fixed 8-byte slot, which readLong checks.
   */
  public static void writeLong(Parcel parcel, int id, long value) {
    writeHeader(parcel, id, 8);
    parcel.writeLong(value);
  }

  /**
   * Only ordinal 8 uses a localized resource string; the others are fixed labels, and an unknown
   * ordinal gives an empty string.
   */
  public static String getFormatName(Context context, BarcodeFormat format) {
    switch (format.ordinal()) {
      case 0:
        return "CODE 128";
      case 1:
        return "CODE 39";
      case 2:
        return "CODE 93";
      case 3:
        return "CODABAR";
      case 4:
        return "Data Matrix";
      case 5:
        return "EAN 13";
      case 6:
        return "EAN 8";
      case 7:
        return "ITF";
      case 8:
        return context.getString(StringResourceIds.qr_code);
      case 9:
        return "UPC A";
      case 10:
        return "UPC E";
      case 11:
        return "PDF417";
      case 12:
        return "AZTEC";
      default:
        return "";
    }
  }

  /**
   * Each format becomes one bit, 1 shifted left by its ordinal, so flags can be OR-ed into a mask.
   * For example, ordinal 5 gives 32. Ordinal 8, and any other ordinal not listed, falls through to
   * 256, which is ordinal 8's own bit.
   */
  public static int getFormatFlag(BarcodeFormat format) {
    switch (format.ordinal()) {
      case 0:
        return 1;
      case 1:
        return 2;
      case 2:
        return 4;
      case 3:
        return 8;
      case 4:
        return 16;
      case 5:
        return 32;
      case 6:
        return 64;
      case 7:
        return 128;
      case 9:
        return 512;
      case 10:
        return 1024;
      case 11:
        return 2048;
      case 12:
        return 4096;
      default:
        return 256;
    }
  }

  /**
   * The parcelable writes itself inside a back-patched header, with the flags passed through to
   * writeToParcel.
   */
  public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int parcelableFlags, boolean writeNull) {
    if (parcelable == null) {
      if (writeNull) {
        writeHeader(parcel, id, 0);
        return;
      }
      return;
    }
    int iStartWriteHeader = startWriteHeader(parcel, id);
    parcelable.writeToParcel(parcel, parcelableFlags);
    finishWriteHeader(parcel, iStartWriteHeader);
  }

  /**
   * Reads the generator history DAO from the service container, so that container must be set.
   */
  public static BarcodeGeneratorHistoryDao getGeneratorHistoryDao() {
    return ((AppDatabaseProvider) serviceContainer).database.barcodeGeneratorHistoryDao();
  }

  /**
   * The code is the ordinal plus one for ordinals 0 to 10; ordinal 6 reaches 7 through the
   * default. An ordinal above 10 also gives 7.
   */
  public static int getTypeCode(ResultType type) {
    switch (type.ordinal()) {
      case 0:
        return 1;
      case 1:
        return 2;
      case 2:
        return 3;
      case 3:
        return 4;
      case 4:
        return 5;
      case 5:
        return 6;
      case 7:
        return 8;
      case 8:
        return 9;
      case 9:
        return 10;
      case 10:
        return 11;
      default:
        return 7;
    }
  }

  /**
   * Strings use the same back-patched header, so readString can skip to the field end whatever
   * encoding length Parcel used.
   */
  public static void writeString(Parcel parcel, int id, String str, boolean writeNull) {
    if (str == null) {
      if (writeNull) {
        writeHeader(parcel, id, 0);
        return;
      }
      return;
    }
    int iStartWriteHeader = startWriteHeader(parcel, id);
    parcel.writeString(str);
    finishWriteHeader(parcel, iStartWriteHeader);
  }

  /**
   * Throws a NullPointerException if the app container was never set, then reads the barcode DAO
   * from the service container.
   */
  public static DataSource createDataSource() {
    if (appContainer == null) {
      throw null;
    }
    return new DataSource(((AppDatabaseProvider) serviceContainer).database.barcodeDao());
  }

  /**
   * Mirror of toPhoneModel: enum ordinals 1 to 4 keep their numbers, and every other ordinal is
   * stored as 0.
   */
  public static Phone toPhoneRecord(PhoneEntry phoneEntry) {
    int type;
    switch (phoneEntry.kind.ordinal()) {
      case 1:
        type = 1;
        break;
      case 2:
        type = 2;
        break;
      case 3:
        type = 3;
        break;
      case 4:
        type = 4;
        break;
      default:
        type = 0;
    }
    return new Phone(type, phoneEntry.number);
  }

  public static void writeStringArray(Parcel parcel, int id, String[] strArr, boolean writeNull) {
    if (strArr == null) {
      if (writeNull) {
        writeHeader(parcel, id, 0);
        return;
      }
      return;
    }
    int iStartWriteHeader = startWriteHeader(parcel, id);
    parcel.writeStringArray(strArr);
    finishWriteHeader(parcel, iStartWriteHeader);
  }

  /**
   * Wraps the default shared preferences of the application context.
   */
  public static PreferencesWrapper getPreferences() {
    return new PreferencesWrapper(PreferenceManager.getDefaultSharedPreferences(((AppContext) appContainer).context));
  }

  /**
   * The inverse of getFormatFlag. For example, 32 gives EAN_13. A value that is not a single known
   * bit, such as a combined mask, falls back to QR_CODE.
   */
  public static BarcodeFormat barcodeFormatFromFlag(int flag) {
    switch (flag) {
      case 1:
        return BarcodeFormat.CODE_128;
      case 2:
        return BarcodeFormat.CODE_39;
      case 4:
        return BarcodeFormat.CODE_93;
      case 8:
        return BarcodeFormat.CODABAR;
      case 16:
        return BarcodeFormat.DATA_MATRIX;
      case 32:
        return BarcodeFormat.EAN_13;
      case 64:
        return BarcodeFormat.EAN_8;
      case 128:
        return BarcodeFormat.ITF;
      case 256:
        return BarcodeFormat.QR_CODE;
      case 512:
        return BarcodeFormat.UPC_A;
      case 1024:
        return BarcodeFormat.UPC_E;
      case 2048:
        return BarcodeFormat.PDF417;
      case 4096:
        return BarcodeFormat.AZTEC;
      default:
        return BarcodeFormat.QR_CODE;
    }
  }

  /**
   * String lists use Parcel's own list encoding inside a back-patched header.
   */
  public static void writeStringList(Parcel parcel, int id, List<String> list, boolean writeNull) {
    if (list == null) {
      if (writeNull) {
        writeHeader(parcel, id, 0);
        return;
      }
      return;
    }
    int iStartWriteHeader = startWriteHeader(parcel, id);
    parcel.writeStringList(list);
    finishWriteHeader(parcel, iStartWriteHeader);
  }

  /**
   * The scheduler container is only checked for null. A new TaskScheduler is built on every call.
   */
  public static TaskScheduler createScheduler() {
    if (schedulerContainer == null) {
      throw null;
    }
    return new TaskScheduler();
  }

  /**
   * Builds a ZXing Result with no raw bytes and no result points, so the parsers classify the text
   * alone. The format hint only fills the result's format field. The Rect handed to ScanResult is
   * empty.
   */
  public static ScanResult decodeBarcode(String text, BarcodeFormat format) {
    Result decodeResult = new Result(text, new byte[0], new ResultPoint[0], toZxingFormat(format));
    Rect rect = new Rect();
    PhoneKind defaultPhoneKind = PhoneKind.Unknown;
    AddressKind defaultAddressKind = AddressKind.Unknown;
    // First parser that recognizes the content wins; plain text otherwise.
    ParsedResult parsed = ResultParser.parseResult(decodeResult);

    // The decoder's format is mapped by its ordinal.
    BarcodeFormat barcodeFormat;
    // The switch follows ZXing's own format declaration order. Ordinals not listed, such as
    // CODABAR's own ordinal or formats the app has no enum value for, fall to CODABAR.
    switch (decodeResult.getBarcodeFormat().ordinal()) {
      case 0:
        barcodeFormat = BarcodeFormat.AZTEC;
        break;
      case 2:
        barcodeFormat = BarcodeFormat.CODE_39;
        break;
      case 3:
        barcodeFormat = BarcodeFormat.CODE_93;
        break;
      case 4:
        barcodeFormat = BarcodeFormat.CODE_128;
        break;
      case 5:
        barcodeFormat = BarcodeFormat.DATA_MATRIX;
        break;
      case 6:
        barcodeFormat = BarcodeFormat.EAN_8;
        break;
      case 7:
        barcodeFormat = BarcodeFormat.EAN_13;
        break;
      case 8:
        barcodeFormat = BarcodeFormat.ITF;
        break;
      case 10:
        barcodeFormat = BarcodeFormat.PDF417;
        break;
      case 11:
        barcodeFormat = BarcodeFormat.QR_CODE;
        break;
      case 14:
        barcodeFormat = BarcodeFormat.UPC_A;
        break;
      case 15:
        barcodeFormat = BarcodeFormat.UPC_E;
        break;
      default:
        barcodeFormat = BarcodeFormat.CODABAR;
    }

    String rawText = decodeResult.getText();
    String displayText = parsed.getDisplayResult();
    ResultType resultType;
    // Parsed-result types map by ordinal. Ordinals not listed, including plain text, fall to TEXT.
    switch (parsed.getType().ordinal()) {
      case 0:
        resultType = ResultType.CONTACT_INFO;
        break;
      case 1:
        resultType = ResultType.EMAIL;
        break;
      case 2:
        resultType = ResultType.PRODUCT;
        break;
      case 3:
        resultType = ResultType.URL;
        break;
      case 5:
        resultType = ResultType.GEO;
        break;
      case 6:
        resultType = ResultType.PHONE;
        break;
      case 7:
        resultType = ResultType.SMS;
        break;
      case 8:
        resultType = ResultType.CALENDAR_EVENT;
        break;
      case 9:
        resultType = ResultType.WIFI;
        break;
      case 10:
        resultType = ResultType.ISBN;
        break;
      default:
        resultType = ResultType.TEXT;
    }

    ScanResult result = new ScanResult(barcodeFormat, rawText, displayText, resultType, rect);
    // Exactly one of the typed fields below is filled, the one matching the parser's result class,
    // and the others are set to null.
    if (parsed instanceof EmailAddressParsedResult) {
      EmailAddressParsedResult emailParsed = (EmailAddressParsedResult) parsed;
      String[] addresses = emailParsed.getTos();
      // Only the first recipient is kept, and a null or empty recipient list leaves the address
      // null.
      String address = addresses != null && addresses.length != 0 ? addresses[0] : null;
      result.email = new EmailModel(defaultAddressKind, address, emailParsed.getSubject(), emailParsed.getBody());
    } else {
      result.email = null;
    }
    result.phone = (parsed instanceof TelParsedResult) ? new PhoneEntry(defaultPhoneKind, ((TelParsedResult) parsed).getNumber()) : null;
    if (parsed instanceof SMSParsedResult) {
      SMSParsedResult smsParsed = (SMSParsedResult) parsed;
      String[] numbers = smsParsed.getNumbers();
      // Only the first number is kept. An empty list leaves sms null even though the type is SMS.
      result.sms = numbers.length > 0 ? new SmsEntry(smsParsed.getBody(), numbers[0]) : null;
    } else {
      result.sms = null;
    }
    if (parsed instanceof WifiParsedResult) {
      WifiParsedResult wifi = (WifiParsedResult) parsed;
      WifiSecurity security = WifiSecurity.Open;
      String enc = wifi.getNetworkEncryption();
      if (enc != null) {
        // The match is case-sensitive. Anything besides the four listed strings, including a
        // missing value, leaves the network marked Open.
        switch (enc) {
          case "WEP":
            security = WifiSecurity.WEP;
            break;
          case "WPA":
          case "WPA2":
          case "WPA2-EAP":
            security = WifiSecurity.WPA;
            break;
        }
      }
      result.wifi = new WifiConfig(wifi.getSsid(), wifi.getPassword(), security);
    } else {
      result.wifi = null;
    }
    // Keeps both the normalized and the raw product id as a pair.
    result.product = (parsed instanceof ProductParsedResult) ? new KeyValuePair(((ProductParsedResult) parsed).getNormalizedProductID(), ((ProductParsedResult) parsed).getProductID()) : null;
    result.url = (parsed instanceof URIParsedResult) ? ((URIParsedResult) parsed).getURI() : null;
    result.geoPoint = (parsed instanceof GeoParsedResult) ? new GeoPoint(((GeoParsedResult) parsed).getLatitude(), ((GeoParsedResult) parsed).getLongitude()) : null;
    if (parsed instanceof CalendarParsedResult) {
      CalendarParsedResult calendarParsed = (CalendarParsedResult) parsed;
      // Start and end timestamps become local-zone CalendarDate values through toDateInfo, and the
      // fifth argument is left null.
      result.calendarEvent = new ParsedCalendarEvent(calendarParsed.getSummary(), calendarParsed.getDescription(), calendarParsed.getLocation(), calendarParsed.getOrganizer(), null, toDateInfo(calendarParsed.getStartTimestamp()), toDateInfo(calendarParsed.getEndTimestamp()));
    } else {
      result.calendarEvent = null;
    }
    if (parsed instanceof AddressBookParsedResult) {
      AddressBookParsedResult contactParsed = (AddressBookParsedResult) parsed;
      // The name parts are joined with single spaces. A missing names array gives an empty string
      // rather than null.
      String name = contactParsed.getNames() != null ? TextUtils.join(" ", contactParsed.getNames()) : "";
      String title = contactParsed.getTitle();
      String company = contactParsed.getOrg();
      String[] phones = contactParsed.getPhoneNumbers();
      List<PhoneEntry> phoneList = null;
      if (phones != null && phones.length != 0) {
        String[] types = contactParsed.getPhoneTypes();
        phoneList = new ArrayList<>(phones.length);
        for (int i = 0; i < phones.length; i++) {
          String number = phones[i];
          PhoneKind kind = defaultPhoneKind;
          // Types are matched by index, so a type array shorter than the numbers leaves the extra
          // numbers Unknown.
          if (types != null && i < types.length) {
            String typeStr = types[i];
            if (!TextUtils.isEmpty(typeStr)) {
              switch (typeStr.toLowerCase(Locale.ENGLISH)) {
                case "work":
                  kind = PhoneKind.Work;
                  break;
                case "cell":
                case "mobile":
                  kind = PhoneKind.Mobile;
                  break;
                case "fax":
                  kind = PhoneKind.Fax;
                  break;
                // Any non-empty type that is not work, cell, mobile or fax is treated as Home. An
                // empty type keeps Unknown.
                default:
                  kind = PhoneKind.Home;
                  break;
              }
            }
          }
          phoneList.add(new PhoneEntry(kind, number));
        }
      }

      String[] emails = contactParsed.getEmails();
      List<EmailModel> emailList = null;
      if (emails != null && emails.length != 0) {
        String[] types = contactParsed.getEmailTypes();
        emailList = new ArrayList<>(emails.length);
        for (int i = 0; i < emails.length; i++) {
          String email = emails[i];
          AddressKind kind = defaultAddressKind;
          if (types != null && i < types.length) {
            String typeStr = types[i];
            // Email types only recognise work and home, case-insensitively; everything else stays
            // Unknown.
            if ("work".equalsIgnoreCase(typeStr)) {
              kind = AddressKind.Work;
            } else if ("home".equalsIgnoreCase(typeStr)) {
              kind = AddressKind.Home;
            }
          }
          emailList.add(new EmailModel(kind, email, null, null));
        }
      }

      String[] urls = contactParsed.getURLs();
      // Arrays.asList wraps the array directly, so the list has a fixed size.
      List<String> urlList = urls == null ? null : Arrays.asList(urls);

      AddressType defaultAddressType = AddressType.Unknown;
      String[] addresses = contactParsed.getAddresses();
      List<PostalAddress> addressList = null;
      if (addresses != null && addresses.length != 0) {
        String[] addrTypes = contactParsed.getAddressTypes();
        addressList = new ArrayList<>(addresses.length);
        for (int i = 0; i < addresses.length; i++) {
          String addr = addresses[i];
          AddressType addrType = defaultAddressType;
          if (addrTypes != null && i < addrTypes.length) {
            String typeStr = addrTypes[i];
            if ("work".equalsIgnoreCase(typeStr)) {
              addrType = AddressType.Work;
            } else if ("home".equalsIgnoreCase(typeStr)) {
              addrType = AddressType.Home;
            }
          }
          // Each multi-line address string is split on newlines into separate address lines.
          addressList.add(new PostalAddress(addrType, addr.split("\n")));
        }
      }

      result.contactInfo = new ContactCard(name, title, company, phoneList, emailList, urlList, addressList);
    } else {
      result.contactInfo = null;
    }
    return result;
  }

  /**
   * Writes the element count, then each element. A null element is a single 0 int, and any other
   * element goes through writeNestedParcelable with its own size prefix.
   */
  public static <T extends Parcelable> void writeParcelables(Parcel parcel, int id, T[] tArr, int parcelableFlags, boolean writeNull) {
    if (tArr == null) {
      if (writeNull) {
        writeHeader(parcel, id, 0);
        return;
      }
      return;
    }
    int iStartWriteHeader = startWriteHeader(parcel, id);
    int length = tArr.length;
    parcel.writeInt(length);
    for (T t : tArr) {
      if (t == null) {
        parcel.writeInt(0);
      } else {
        writeNestedParcelable(parcel, t, parcelableFlags);
      }
    }
    finishWriteHeader(parcel, iStartWriteHeader);
  }

  /**
   * Resolves the attribute through obtainStyledAttributes and reads index 0 as a color, with 0
   * when unset. The TypedArray is recycled because it is a pooled object.
   */
  public static int getThemeColor(Context context, int attr) {
    TypedValue value = new TypedValue();
    TypedArray array = context.obtainStyledAttributes(value.data, new int[]{attr});
    int color = array.getColor(0, 0);
    array.recycle();
    return color;
  }

  /**
   * Like mapAll, but a null iterable gives null instead of throwing.
   */
  public static <T, R> List<R> mapNullable(Iterable<T> iterable, ValueMapper<T, R> mapper) {
    if (iterable == null) {
      return null;
    }
    List<R> records = new ArrayList<>();
    for (T item : iterable) {
      records.add(mapper.apply(item));
    }
    return records;
  }

  /**
   * Writes the long header form, id with all ones in the upper half, and a 0 placeholder for the
   * size. It returns the position where the payload starts, which finishWriteHeader needs.
   */
  public static int startWriteHeader(Parcel parcel, int id) {
    parcel.writeInt(id | 0xffff0000);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  /**
   * Starts an object header under id 20293, the value readHeaderEnd checks for. It is closed with
   * finishWriteHeader like any other field.
   */
  public static int beginObjectHeader(Parcel parcel) {
    return startWriteHeader(parcel, 20293);
  }

  /**
   * Tries the plain column name, then the name wrapped in backticks. If neither exists,
   * getColumnIndexOrThrow throws.
   */
  public static int getColumnIndexSafe(Cursor cursor, String column) {
    int i = cursor.getColumnIndex(column);
    if (i >= 0) return i;
    return cursor.getColumnIndexOrThrow("`" + column + "`");
  }

  /**
   * Splits epoch milliseconds into fields in the device's default time zone. Calendar months run
   * from 0, so the +1 stores January as 1. The UTC flag is always false.
   */
  public static CalendarDate toDateInfo(long time) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date(time));
    return new CalendarDate(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH),
        calendar.get(Calendar.HOUR_OF_DAY),
        calendar.get(Calendar.MINUTE),
        calendar.get(Calendar.SECOND),
        false);
  }

  @Deprecated
  public static long copyStream(InputStream in, OutputStream out, boolean close) throws IOException {
    byte[] buffer = new byte[1024];
    long count;
    try {
      int read;
      // Copies in 1024-byte chunks until read returns -1 and returns the total number of bytes
      // copied.
      for (count = 0L; (read = in.read(buffer, 0, 1024)) != -1; count += read) {
        out.write(buffer, 0, read);
      }
      return count;
    } finally {
      // With close set, both streams are closed even when copying throws, and errors while closing
      // are swallowed so they do not hide the original exception.
      if (close) {
        if (in != null) try { in.close(); } catch (IOException ignored) {}
        if (out != null) try { out.close(); } catch (IOException ignored) {}
      }
    }
  }

  /**
   * One number is dialed directly. Several numbers open a chooser dialog, and an empty or null
   * array does nothing.
   */
  public static void callPhoneNumbers(Context context, String[] numbers) {
    if (numbers != null && numbers.length > 0) {
      if (numbers.length == 1) {
        NavigationUtils.dialPhone(context, numbers[0]);
        return;
      }
      DialogHelper.showChoices(context, StringResourceIds.call, numbers,
          s -> NavigationUtils.dialPhone(context, s));
    }
  }

  /**
   * Returns the text of the first clip item, which can be null for non-text clips, or null when
   * the clipboard is empty.
   */
  public static CharSequence readClipboardText(Context context) {
    ClipboardManager manager = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    if (manager != null && manager.hasPrimaryClip()) {
      ClipData data = manager.getPrimaryClip();
      if (data != null) return data.getItemAt(0).getText();
    }
    return null;
  }

  /**
   * Maps the app format ordinal to the ZXing format. Ordinal 8 and any unlisted ordinal give
   * QR_CODE, matching the fallback in getFormatFlag.
   */
  public static com.google.zxing.BarcodeFormat toZxingFormat(BarcodeFormat format) {
    switch (format.ordinal()) {
      case 0: return com.google.zxing.BarcodeFormat.CODE_128;
      case 1: return com.google.zxing.BarcodeFormat.CODE_39;
      case 2: return com.google.zxing.BarcodeFormat.CODE_93;
      case 3: return com.google.zxing.BarcodeFormat.CODABAR;
      case 4: return com.google.zxing.BarcodeFormat.DATA_MATRIX;
      case 5: return com.google.zxing.BarcodeFormat.EAN_13;
      case 6: return com.google.zxing.BarcodeFormat.EAN_8;
      case 7: return com.google.zxing.BarcodeFormat.ITF;
      case 9: return com.google.zxing.BarcodeFormat.UPC_A;
      case 10: return com.google.zxing.BarcodeFormat.UPC_E;
      case 11: return com.google.zxing.BarcodeFormat.PDF_417;
      case 12: return com.google.zxing.BarcodeFormat.AZTEC;
      default: return com.google.zxing.BarcodeFormat.QR_CODE;
    }
  }

  /**
   * The boolean chooses both a load factor of 0.75 or 1.0 and a size threshold of 128 or 256. For
   * example, 100 with true gives a SmallSet, and 200 with true gives HashSet(200, 0.75).
   */
  public static <T> Set<T> createFastSet(int initialSize, boolean loadFactor) {
    float factor = loadFactor ? 0.75f : 1.0f;
    if (initialSize <= (loadFactor ? 128 : 256)) {
      return new SmallSet<>(initialSize);
    }
    return new HashSet<>(initialSize, factor);
  }

  /**
   * Null and empty lists give the literal words "null" and "empty", and every size is followed by
   * a newline.
   */
  public static String sizesToString(List<Camera.Size> sizes) {
    if (sizes == null) return "null";
    if (sizes.isEmpty()) return "empty";
    StringBuilder builder = new StringBuilder();
    for (Camera.Size size : sizes) {
      builder.append(sizeToString(size)).append("\n");
    }
    return builder.toString();
  }

  /**
   * Stored months run from 1, so 1 is subtracted for Calendar. Milliseconds are zeroed so that
   * equal fields give equal Dates. The UTC flag chooses UTC or the device zone.
   */
  public static Date toDate(CalendarDate cd) {
    if (cd == null) {
      return null;
    }
    TimeZone zone = cd.utc ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault();
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.YEAR, cd.year);
    calendar.set(Calendar.MONTH, cd.month - 1);
    calendar.set(Calendar.DAY_OF_MONTH, cd.day);
    calendar.set(Calendar.HOUR_OF_DAY, cd.hour);
    calendar.set(Calendar.MINUTE, cd.minute);
    calendar.set(Calendar.SECOND, cd.second);
    calendar.set(Calendar.MILLISECOND, 0);
    calendar.setTimeZone(zone);
    return calendar.getTime();
  }

  /**
   * a must be exactly as long as b or one character longer. Characters alternate starting with a,
   * so "abc" and "12" give "a1b2c".
   */
  public static String interleave(String a, String b) {
    int diff = a.length() - b.length();
    if (diff < 0 || diff > 1) throw new IllegalArgumentException("Invalid input received");
    StringBuilder result = new StringBuilder(a.length() + b.length());
    for (int i = 0; i < a.length(); i++) {
      result.append(a.charAt(i));
      if (b.length() > i) result.append(b.charAt(i));
    }
    return result.toString();
  }

  /**
   * Reads the size from the header and requires it to equal the fixed width of the field type. The
   * readers for ints, floats, booleans and longs rely on it.
   */
  public static void enforceSize(Parcel parcel, int header, int expected) {
    int actual = readHeaderSize(parcel, header);
    if (actual != expected) {
      String hex = Integer.toHexString(actual);
      throw new ParcelException(new StringBuilder(46 + String.valueOf(hex).length())
          .append("Expected size ").append(expected).append(" got ").append(actual).append(" (0x").append(hex).append(")")
          .toString(), parcel);
    }
  }

  /**
   * Null-tolerant size label for logging.
   */
  public static String sizeToString(Camera.Size size) {
    return size == null ? "null" : formatSize(size.width, size.height);
  }

  /**
   * Pads a detected region by factor on each side and clamps it to the frame of w by h. A wide
   * rect is treated as square: for example, 100 by 40 with factor 0.1 gives diff 30, paddingX 10
   * and paddingY 10 + 30 = 40.
   */
  public static Rect expandRect(Rect rect, int w, int h, float factor) {
    int width = rect.width();
    int height = rect.height();
    int diff = 0;
    if (height < width) {
      diff = (width - height) / 2;
      height = width;
    }
    int paddingX = (int) (width * factor);
    int paddingY = (int) (height * factor) + diff;
    Rect result = new Rect();
    if (rect.left - paddingX > 0) {
      result.left = rect.left - paddingX;
    } else {
      result.left = 0;
    }
    if (rect.right + paddingX < w) {
      result.right = rect.right + paddingX;
    } else {
      result.right = w;
    }
    if (rect.top - paddingY > 0) {
      result.top = rect.top - paddingY;
    } else {
      result.top = 0;
    }
    if (rect.bottom + paddingY < h) {
      result.bottom = rect.bottom + paddingY;
    } else {
      result.bottom = h;
    }
    return result;
  }

  /**
   * Reads the parameters, lets the callback change them, then writes them back. Failures while
   * reading or applying are logged and never reach the caller, and a null camera or null
   * parameters skip the callback.
   */
  public static void applyParameters(Camera camera, ValueCallback<Camera.Parameters> configurer) {
    if (camera == null) return;
    try {
      Camera.Parameters params = camera.getParameters();
      if (params == null) return;
      configurer.accept(params);
      try {
        camera.setParameters(params);
      } catch (Exception e) {
        Logger.INSTANCE.error(e);
      }
    } catch (Exception e) {
      Logger.INSTANCE.error(e);
    }
  }

  /**
   * Writes a placeholder int, the object, then goes back to replace the placeholder with the
   * content size. The position ends after the object, ready for the next element.
   */
  public static <T extends Parcelable> void writeNestedParcelable(Parcel parcel, T t, int parcelableFlags) {
    int internalPositionStart = parcel.dataPosition();
    parcel.writeInt(1);
    int internalPositionAfterHeader = parcel.dataPosition();
    t.writeToParcel(parcel, parcelableFlags);
    int internalPositionEnd = parcel.dataPosition();
    int contentSize = internalPositionEnd - internalPositionAfterHeader;
    parcel.setDataPosition(internalPositionStart);
    parcel.writeInt(contentSize);
    parcel.setDataPosition(internalPositionEnd);
  }

  /**
   * Returns true when every permission is already granted. Otherwise it asks for them and returns
   * false, and the answer arrives later in the activity's permission callback.
   */
  public static boolean requestPermissionsIfNeeded(Activity activity, int requestCode, String... permissions) {
    if (hasAllPermissions(activity, permissions)) {
      return true;
    } else {
      activity.requestPermissions(permissions, requestCode);
      return false;
    }
  }

  /**
   * Product-like ordinals 2 and 4 share the barcode icon, which is also the fallback.
   */
  public static int getBarcodeIcon(ResultType type) {
    switch (type.ordinal()) {
      case 0: return DrawableIds.ic_contact;
      case 1: return DrawableIds.ic_mail;
      case 2:
      case 4: return DrawableIds.ic_barcode;
      case 3: return DrawableIds.ic_call;
      case 5: return DrawableIds.ic_sms;
      case 6: return DrawableIds.ic_text;
      case 7: return DrawableIds.ic_link;
      case 8: return DrawableIds.ic_wifi;
      case 9: return DrawableIds.ic_location;
      case 10: return DrawableIds.ic_calendar;
      default: return DrawableIds.ic_barcode;
    }
  }

  /**
   * Opens the URL in a specific browser rather than through a chooser. Throws SecurityException
   * when no activity can view it.
   */
  public static void openInBrowser(String url, Context context) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
    if (resolveInfos.isEmpty()) {
      Logger.INSTANCE.info("No browser found on device, abort login.");
      throw new SecurityException("no browsers");
    }
    String defaultPackage = null;
    String defaultName = null;
    // The default resolution can be the system chooser; it counts as the default only if it also
    // appears among the matching activities.
    ResolveInfo defaultResolve = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
    if (defaultResolve != null) {
      ActivityInfo ai = defaultResolve.activityInfo;
      defaultPackage = ai.packageName;
      defaultName = ai.name;
      Logger.INSTANCE.info("Default browser seems to be " + defaultPackage + "/" + defaultName);
    }
    ActivityInfo pickedActivityInfo = null;
    for (ResolveInfo ri : resolveInfos) {
      ActivityInfo ai = ri.activityInfo;
      if (ai.packageName.equals(defaultPackage) && ai.name.equals(defaultName)) {
        Logger.INSTANCE.info("And its not the picker.");
        pickedActivityInfo = ai;
        break;
      }
    }
    if (defaultResolve != null && pickedActivityInfo == null) {
      Logger.INSTANCE.info("Default browser is actually a picker...");
    }
    if (pickedActivityInfo == null) {
      Logger.INSTANCE.info("Picking first browser in list.");
      // With no usable default, the first activity the package manager listed is used.
      pickedActivityInfo = resolveInfos.iterator().next().activityInfo;
    }
    Logger.INSTANCE.info("Launch browser=" + pickedActivityInfo.packageName + "/" + pickedActivityInfo.name);
    intent.setClassName(pickedActivityInfo.packageName, pickedActivityInfo.name);
    context.startActivity(intent);
  }

  /**
   * Same size check as enforceSize, but it takes an already decoded size.
   */
  public static void checkSize(Parcel parcel, int actual, int expected) {
    if (actual != expected) {
      String hex = Integer.toHexString(actual);
      throw new ParcelException(new StringBuilder(46 + String.valueOf(hex).length())
          .append("Expected size ").append(expected).append(" got ").append(actual).append(" (0x").append(hex).append(")")
          .toString(), parcel);
    }
  }

  /**
   * A stored value of -1 means nothing was stored yet. A lower stored version means the first
   * start after an upgrade. Equal or higher stored values count as a normal start, and a downgrade
   * is logged.
   */
  public static VersionChangeType getVersionChangeType(int currentVersion, int storedVersion) {
    VersionChangeType state = VersionChangeType.NORMAL;
    if (storedVersion == -1) {
      return VersionChangeType.FIRST_TIME;
    } else if (storedVersion < currentVersion) {
      return VersionChangeType.FIRST_TIME_VERSION;
    } else {
      if (storedVersion > currentVersion) {
        Logger.tag("TAG_VERSION").warn("Current version code (" + currentVersion + ") is less then the one recognized on last startup (" + storedVersion + "). Defenisvely assuming normal app start.");
      }
      return state;
    }
  }

  /**
   * Devices on API 24 and up report a locale list; older ones expose a single locale.
   */
  public static LocaleWrapper getLocaleList(Configuration configuration) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      LocaleList localeList = configuration.getLocales();
      return new LocaleWrapper(new LocaleListWrapper(localeList));
    } else {
      return LocaleWrapper.forLocale(configuration.locale);
    }
  }

  /**
   * Restricts the intent to the maps app package. If that app is missing, or anything throws, the
   * fallback runs instead.
   */
  public static void openMapsOrFallback(Context context, String mapUri, Runnable fallback) {
    try {
      Uri uri = Uri.parse(mapUri);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      intent.setPackage("com.google.android.apps.maps");
      if (intent.resolveActivity(context.getPackageManager()) != null) {
        context.startActivity(intent);
      } else {
        fallback.run();
      }
    } catch (Exception e) {
      Logger.INSTANCE.error(e);
      fallback.run();
    }
  }

  /**
   * The size slot is the 4 bytes just before start, so the method jumps back, writes end minus
   * start, and restores the position to the end.
   */
  public static void finishWriteHeader(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }

  public static void checkArgument(boolean condition) {
    if (!condition) throw new IllegalArgumentException();
  }

  public static Camera.Parameters getParametersSafe(Camera camera) {
    if (camera == null) return null;
    try {
      return camera.getParameters();
    } catch (Exception e) {
      Logger.INSTANCE.error(e);
      return null;
    }
  }

  /**
   * Builds a geo: URI with the raw query and falls back to the encoded web maps query when the
   * maps app cannot open it.
   */
  public static void openGeoLocation(Context context, String query) {
    openMapsOrFallback(context, String.format(Locale.ENGLISH, "geo:0,0?q=%s", query), () -> {
      openMapQuery(context, query);
    });
  }

  /**
   * Small sizes are packed into the upper half of the id int. A size of 65535 or more needs the
   * long form, because 0xffff in the upper half is the marker that readHeaderSize treats as "size
   * follows". For example, id 3 with size 4 writes 0x00040003.
   */
  public static void writeHeader(Parcel parcel, int id, int size) {
    if (size >= 65535) {
      parcel.writeInt(id | 0xffff0000);
      parcel.writeInt(size);
    } else {
      parcel.writeInt(id | (size << 16));
    }
  }

  public static void checkArgumentMessage(boolean condition, Object message) {
    if (!condition) throw new IllegalArgumentException(String.valueOf(message));
  }

  /**
   * Turns a numeric status code into its name. Unknown codes give a formatted message that
   * includes the number.
   */
  public static String getPlayServicesStatusName(int statusCode) {
    switch (statusCode) {
      case 0: return "SUCCESS";
      case -1: return "SUCCESS_CACHE";
      case 2: return "SERVICE_VERSION_UPDATE_REQUIRED";
      case 3: return "SERVICE_DISABLED";
      case 4: return "SIGN_IN_REQUIRED";
      case 5: return "INVALID_ACCOUNT";
      case 6: return "RESOLUTION_REQUIRED";
      case 7: return "NETWORK_ERROR";
      case 8: return "INTERNAL_ERROR";
      case 10: return "DEVELOPER_ERROR";
      case 13: return "ERROR";
      case 14: return "INTERRUPTED";
      case 15: return "TIMEOUT";
      case 16: return "CANCELED";
      case 17: return "API_NOT_CONNECTED";
      case 18: return "DEAD_CLIENT";
      default: return Strings.formatError(32, "unknown status code: ", statusCode);
    }
  }

  /**
   * One URL is opened directly. Several URLs open a chooser, and none does nothing.
   */
  public static void openWebsites(Context context, String[] urls) {
    if (urls != null && urls.length > 0) {
      if (urls.length == 1) {
        NavigationUtils.openUrlOrIntent(context, urls[0]);
        return;
      }
      DialogHelper.showChoices(context, StringResourceIds.contact_website, urls,
          s -> NavigationUtils.openUrlOrIntent(context, s));
    }
  }

  /**
   * The system feature is queried only on the first call and then cached.
   */
  @TargetApi(21)
  public static boolean hasCnFeature(Context context) {
    if (hasCnGoogleFeature == null) {
      hasCnGoogleFeature = Boolean.valueOf(context.getPackageManager().hasSystemFeature("cn.google"));
    }
    return hasCnGoogleFeature.booleanValue();
  }

  /**
   * Compares the current looper with the handler's looper and throws IllegalStateException naming
   * both threads when they differ.
   */
  public static void checkHandlerThread(Handler handler) {
    String currentThreadName = Looper.myLooper() != null ? Looper.myLooper().getThread().getName() : "null current looper";
    String expectedThreadName = handler.getLooper().getThread().getName();
    String message = Strings.joinToBuilder(Strings.padded(currentThreadName, Strings.padded(expectedThreadName, 36)), "Must be called on ", expectedThreadName, " thread, but got ", currentThreadName).append(".").toString();
    if (Looper.myLooper() != handler.getLooper()) throw new IllegalStateException(message);
  }

  /**
   * A limit of -1 keeps trailing empty fields, so "a,b," gives three items, the last one empty.
   * Null input gives null.
   */
  public static String[] splitCsv(String text) {
    if (text == null) return null;
    try {
      return text.split(",", -1);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * One coordinate string opens the map directly. Several open a chooser.
   */
  public static void openMaps(Context context, String[] coords) {
    if (coords != null && coords.length > 0) {
      if (coords.length == 1) {
        openGeoLocation(context, coords[0]);
        return;
      }
      DialogHelper.showChoices(context, StringResourceIds.open_map, coords,
          s -> openGeoLocation(context, s));
    }
  }

  /**
   * Throws unless the caller is on the main looper's thread.
   */
  public static void checkOnMainThread(String message) {
    boolean isMain = Looper.getMainLooper() == Looper.myLooper();
    if (!isMain) throw new IllegalStateException(message);
  }

  /**
   * Returns the tag with a fixed transport prefix.
   */
  public static String prefixTransportTag(String tag) {
    return Strings.concat("TransportRuntime.", tag);
  }

  /**
   * Runs onGranted when every non-skipped result is granted. Otherwise it shows a retry or
   * settings dialog, but only for request codes 31, 43 and 44.
   */
  public static void handlePermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, Runnable onGranted, Runnable onDenied) {
    // An empty or null result array, which the system can send when a request is interrupted,
    // counts as denied.
    boolean allGranted = grantResults != null && grantResults.length != 0;
    if (allGranted) {
      for (int i = 0; i < grantResults.length; i++) {
        int result = grantResults[i];
        // READ_PHONE_STATE is optional and does not count as a denial.
        if (permissions != null && i < permissions.length && permissions[i].equalsIgnoreCase("android.permission.READ_PHONE_STATE")) {
          continue;
        }
        if (result != PackageManager.PERMISSION_GRANTED) {
          allGranted = false;
          break;
        }
      }
    }

    if (allGranted) {
      onGranted.run();
    } else {
      String goToAppSetting = activity.getString(StringResourceIds.go_app_setting);
      String denyMessage = activity.getString(StringResourceIds.permission_denied_title);
      String positiveText = activity.getString(StringResourceIds.retry);
      String cancel = activity.getString(StringResourceIds.cancel);
      // The retry button asks for the same permissions again under the same request code.
      DialogInterface.OnClickListener positiveListener = (d, i) -> {
        requestPermissionsIfNeeded(activity, requestCode, permissions);
      };
      // Cancelling the dialog leads to onDenied through the dismiss callback.
      DismissCallback onCancel = new DismissCallback(onDenied);
      DialogInterface.OnClickListener goToAppSettings = (d, i) -> openAppSettings(activity, d, i);
      String message;

      switch (requestCode) {
        case 31:
          // When no rationale may be shown, asking again would not show the system prompt, so the
          // positive button opens app settings instead.
          if (!needsPermissionRationale(activity, permissions)) {
            message = activity.getString(StringResourceIds.permission_denied_camera_and_file_setting);
            positiveText = goToAppSetting;
            positiveListener = goToAppSettings;
            break;
          }
          message = activity.getString(StringResourceIds.permission_denied_camera_and_file);
          break;
        case 43:
        case 44:
          if (!needsPermissionRationale(activity, permissions)) {
            message = activity.getString(StringResourceIds.permission_denied_camera_and_file_setting);
            positiveText = goToAppSetting;
            positiveListener = goToAppSettings;
            break;
          }
          message = denyMessage;
          break;
        default:
          // Other request codes return without a dialog and without running either callback.
          return;
      }

      DialogHelper.showConfirm(activity, denyMessage, message, positiveText, cancel, positiveListener, onCancel);
    }
  }

  /**
   * Returns the value, or throws for null or "".
   */
  public static String requireNonEmpty(String value) {
    if (!TextUtils.isEmpty(value)) return value;
    throw new IllegalArgumentException("Given String is empty or null");
  }

  /**
   * Hides the keyboard attached to the view's window; a null view does nothing.
   */
  public static void hideKeyboard(Activity activity, View view) {
    if (view != null) {
      InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (manager != null) {
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
    }
  }

  /**
   * Width over height, with 0.0 for a null size, which ranks it far from any positive target.
   */
  public static double getAspectRatio(Camera.Size size) {
    if (size == null) return 0.0;
    return (double) size.width / (double) size.height;
  }

  public static String requireNonEmptyMessage(String value, Object message) {
    if (TextUtils.isEmpty(value)) throw new IllegalArgumentException(String.valueOf(message));
    return value;
  }

  /**
   * True on API 29 and above.
   */
  public static boolean isQOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
  }

  /**
   * Any non-zero int reads as true, after the size is checked to be 4.
   */
  public static boolean readBoolean(Parcel parcel, int header) {
    enforceSize(parcel, header, 4);
    return parcel.readInt() != 0;
  }

  /**
   * Throws when called on the main thread.
   */
  public static void checkNotOnMainThread(String message) {
    boolean isMain = Looper.getMainLooper() == Looper.myLooper();
    if (isMain) throw new IllegalStateException(message);
  }

  /**
   * Prefix match only, with no parsing of the URL.
   */
  public static boolean isDriveUrl(String url) {
    return url.startsWith("https://drive.google.com") || url.startsWith("https://www.drive.google.com");
  }

  public static float readFloat(Parcel parcel, int header) {
    enforceSize(parcel, header, 4);
    return parcel.readFloat();
  }

  /**
   * Throws NullPointerException carrying the message text, otherwise returns the object.
   */
  @EnsuresNonNull("#1")
  public static <T> T requireNonNullWithValue(T object, Object message) {
    if (object == null) throw new NullPointerException(String.valueOf(message));
    return object;
  }

  public static boolean isDocsUrl(String url) {
    return url.startsWith("https://docs.google.com") || url.startsWith("https://www.docs.google.com");
  }

  /**
   * A zero size gives null. Otherwise the strong binder is read and the position moved to the
   * field end.
   */
  public static IBinder readBinder(Parcel parcel, int header) {
    int size = readHeaderSize(parcel, header);
    int dataPosition = parcel.dataPosition();
    if (size == 0) return null;
    IBinder binder = parcel.readStrongBinder();
    parcel.setDataPosition(dataPosition + size);
    return binder;
  }

  public static <T> T requireNonNullWithMessage(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  /**
   * Recognises three map URL prefixes by string prefix only.
   */
  public static boolean isMapsUrl(String url) {
    return url.startsWith("https://goo.gl/maps") || url.startsWith("https://www.google.com/maps") || url.startsWith("https://maps.google.com/");
  }

  /**
   * Requires a size of exactly 4 before reading the int.
   */
  public static int readInt(Parcel parcel, int header) {
    enforceSize(parcel, header, 4);
    return parcel.readInt();
  }

  @EnsuresNonNull("#1")
  public static <T> T requireNonNull(T object) {
    if (object == null) throw new NullPointerException("null reference");
    return object;
  }

  /**
   * Both features must be present; the answer is cached after the first call.
   */
  public static boolean hasGoogleServices(Context context) {
    if (hasGoogleServicesUpdater == null) {
      PackageManager pm = context.getPackageManager();
      hasGoogleServicesUpdater = Boolean.valueOf(
          pm.hasSystemFeature("com.google.android.feature.services_updater") &&
          pm.hasSystemFeature("cn.google.services"));
    }
    return hasGoogleServicesUpdater.booleanValue();
  }

  /**
   * Requires a size of exactly 8 before reading the long.
   */
  public static long readLong(Parcel parcel, int header) {
    enforceSize(parcel, header, 8);
    return parcel.readLong();
  }

  /**
   * Returns PERMISSION_DENIED (-1) when the runtime permission is missing, PERMISSION_GRANTED (0)
   * when it is granted and either no app op exists or the app op allows it, and -2 otherwise.
   * Below API 23 opName stays null, so a granted permission is always reported as granted.
   */
  public static int checkAppOpPermission(Context context, String permission, int pid, int uid, String packageName) {
    if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) return PackageManager.PERMISSION_DENIED;
    String opName = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) opName = AppOpsManager.permissionToOp(permission);
    if (opName == null) return PackageManager.PERMISSION_GRANTED;
    if (packageName == null) {
      // Without a package name, the first package sharing the uid is checked; a uid with no
      // packages is denied.
      String[] pkgs = context.getPackageManager().getPackagesForUid(uid);
      if (pkgs == null || pkgs.length <= 0) return PackageManager.PERMISSION_DENIED;
      packageName = pkgs[0];
    }
    int opMode = AppOpsManager.MODE_IGNORED;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      AppOpsManager aom = context.getSystemService(AppOpsManager.class);
      opMode = aom.noteProxyOpNoThrow(opName, packageName);
    }
    // -2: denied by app op
    return opMode != AppOpsManager.MODE_ALLOWED ? -2 : PackageManager.PERMISSION_GRANTED;
  }

  public static <T> boolean isNotEmptyList(List<T> list) {
    return list != null && !list.isEmpty();
  }

  // A header whose upper half is all ones keeps the size in the following int.
  public static int readHeaderSize(Parcel parcel, int header) {
    // For example, 0x00040003 gives 4 with nothing more read, while 0xffff0003 reads the next int
    // as the size.
    if ((header & ~0xffff) != 0xffff0000) return header >> 16 & 0xffff;
    return parcel.readInt();
  }

  /**
   * Stops at the first permission not granted. An empty list gives true.
   */
  public static boolean hasAllPermissions(Context context, String... permissions) {
    for (String perm : permissions) {
      if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) return false;
    }
    return true;
  }

  public static <T> boolean isNotEmptyArray(T[] array) {
    return array != null && array.length > 0;
  }

  /**
   * Sends the request and follows redirect URLs, re-sending with the same extras and payload. It
   * makes at most maxRedirects calls, or one call when maxRedirects is below 1, and returns the
   * last response. For example, with 2 and two redirects in a row, the second response is returned
   * even though it asks for a redirect.
   */
  public static <TInput, TResult, TException extends Throwable> TResult followRedirects(int maxRedirects, TInput input, Transport<TInput, TResult, TException> transport, Transformer<TInput, TResult> transformer) throws TException {
    if (maxRedirects < 1) return transport.apply(input);
    TResult result;
    do {
      result = transport.apply(input);
      Encoder encoder = (Encoder) transformer;
      BackendRequest request = (BackendRequest) input;
      BackendResponse response = (BackendResponse) result;
      URL redirectUrl = response.redirectUrl;
      if (redirectUrl != null) {
        logFormatted("CctTransportBackend", "Following redirect to: %s", redirectUrl);
        input = (TInput) new BackendRequest(response.redirectUrl, request.extras, request.payload);
      } else {
        input = null;
      }
      if (input == null) break;
      maxRedirects--;
    } while (maxRedirects >= 1);
    return result;
  }

  /**
   * Throws IllegalStateException without a message when the condition is false.
   */
  public static void checkState(boolean condition) {
    if (!condition) throw new IllegalStateException();
  }

  /**
   * Reports whether parameters can be read at all; any exception, such as from a released camera,
   * gives false.
   */
  public static boolean canGetParameters(Camera camera) {
    if (camera == null) return false;
    try {
      return camera.getParameters() != null;
    } catch (Exception ignored) {
      return false;
    }
  }

  /**
   * One address opens the composer directly. Several open a chooser.
   */
  public static void sendEmails(Context context, String[] emails) {
    if (emails != null && emails.length > 0) {
      if (emails.length == 1) {
        NavigationUtils.sendEmail(context, emails[0], null, null);
      } else {
        DialogHelper.showChoices(context, StringResourceIds.email, emails,
            s -> NavigationUtils.sendEmail(context, s, null, null));
      }
    }
  }

  public static void checkStateMessage(boolean condition, Object message) {
    if (!condition) throw new IllegalStateException(String.valueOf(message));
  }

  /**
   * Matches store links by either the market scheme or the web store prefix.
   */
  public static boolean isPlayStoreUrl(String url) {
    return url.startsWith("market://") || url.startsWith("https://play.google.com/store");
  }

  /**
   * The title defaults to the display value. Some value types replace it with a field from their
   * typed data and may add a subtitle. The subtitle view is optional.
   */
  public static void bindResultText(TextView titleView, TextView subtitleView, ScanResult result) {
    String title = result.displayValue;
    String subtitle = null;

    switch (result.valueType.ordinal()) {
      case 0:
        ContactCard contact = result.contactInfo;
        if (contact != null) {
          title = contact.name;
          // Organization comes before title, and empty parts are dropped, so only "Org, Title",
          // one of them, or "" can result.
          subtitle = joinNonEmpty(", ", contact.organization, contact.title);
        }
        break;
      case 1:
        EmailModel email = result.email;
        if (email != null) {
          title = email.address;
          subtitle = joinNonEmpty("\n", email.subject, email.body);
        }
        break;
      case 4:
        // Products show their country of origin, or a localized placeholder when it is unknown.
        if (TextUtils.isEmpty(result.country)) {
          subtitle = titleView.getContext().getString(StringResourceIds.unknown_country_origin);
        } else {
          subtitle = result.country;
        }
        break;
      case 5:
        SmsEntry sms = result.sms;
        if (sms != null) {
          title = sms.number;
        }
        break;
      case 8:
        WifiConfig wifi = result.wifi;
        if (wifi != null) {
          title = wifi.ssid;
          // An open network shows a localized "no password" string instead of a blank subtitle.
          subtitle = TextUtils.isEmpty(wifi.password) ? titleView.getContext().getString(StringResourceIds.no_password) : result.wifi.password;
        }
        break;
      case 10:
        ParsedCalendarEvent event = result.calendarEvent;
        if (event != null) {
          title = event.summary;
        }
        break;
      default:
        break;
    }

    titleView.setText(title);
    if (subtitleView != null) ViewUtils.setText(subtitleView, subtitle);
  }

  /**
   * With applyOffset off, it returns the number of positions between the two children, inclusive.
   * With it on, it returns the pixel span between them capped at the layout's total space. It
   * returns 0 when there are no children or items, or a child is null.
   */
  public static int countItemsInRange(RecyclerView.State state, ScrollOrientationHelper helper, View startChild, View endChild, RecyclerView.LayoutManager layoutManager, boolean applyOffset) {
    if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) return 0;
    if (!applyOffset) return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;

    int offset = helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild);
    return Math.min(helper.getTotalSpace(), offset);
  }

  public static boolean isTwoDimensional(BarcodeFormat format) {
    return format == BarcodeFormat.QR_CODE || format == BarcodeFormat.DATA_MATRIX || format == BarcodeFormat.AZTEC;
  }

  public static void setContinuousFocus(Camera.Parameters params) {
    try {
      List<String> modes = params.getSupportedFocusModes();
      if (modes == null) return;
      if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
      } else if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
      } else if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
      } else if (modes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
      }
    } catch (Exception e) {
      Logger.INSTANCE.error(e);
    }
  }

  public static int computeScrollOffset(RecyclerView.State state, ScrollOrientationHelper helper, View startChild, View endChild, RecyclerView.LayoutManager layoutManager, boolean applyOffset, boolean layoutInverted) {
    if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) return 0;

    // The children can be passed in either order, so the smaller and larger positions are taken
    // explicitly.
    int first = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
    int last = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
    // In an inverted layout, the items counted are those after the last visible one, not before
    // the first.
    int itemCount = layoutInverted ? Math.max(0, state.getItemCount() - last - 1) : Math.max(0, first);

    if (!applyOffset) return itemCount;

    int viewsRange = Math.abs(helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild));
    int positionRange = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;
    float ratio = (float) viewsRange / positionRange;
    // Estimates the pixel offset as the average item size times the items above, plus how far the
    // first child is scrolled past the start padding. For example, five items over 500 px give 100
    // px per item. With first at 10, padding 0 and a child start of -20, the result is 1000 + 20 =
    // 1020.
    return Math.round(itemCount * ratio + (helper.getStartAfterPadding() - helper.getDecoratedStart(startChild)));
  }

  public static boolean isWebUrl(CharSequence text) {
    return Patterns.WEB_URL.matcher(text).matches();
  }

  public static void recordRatingShown(Context context) {
    PreferenceHelper.getInstance(context).preferences.edit().putLong("KEY_RATING_LAST_SHOWN", new Date().getTime()).apply();
  }

  /**
   * With applyOffset on, it estimates the full content length as the average visible item size
   * times the item count. With it off, it returns the item count.
   */
  public static int computeScrollExtent(RecyclerView.State state, ScrollOrientationHelper helper, View startChild, View endChild, RecyclerView.LayoutManager layoutManager, boolean applyOffset) {
    if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) return 0;
    if (!applyOffset) return state.getItemCount();

    int viewsRange = helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild);
    int positionRange = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;
    return (int) ((float) viewsRange / positionRange * state.getItemCount());
  }

  /**
   * The watch feature is queried once and cached in isWatchDevice.
   */
  @TargetApi(20)
  public static boolean isWatch(Context context) {
    PackageManager pm = context.getPackageManager();
    if (isWatchDevice == null) {
      isWatchDevice = pm.hasSystemFeature(PackageManager.FEATURE_WATCH);
    }
    return isWatchDevice.booleanValue();
  }

  /**
   * Swaps the icon and selected state and updates the content description so accessibility
   * services announce the action the next tap performs.
   */
  public static void setStarIcon(ImageView starButton, boolean isStarred) {
    starButton.setImageResource(isStarred ? com.syravex.vision.qrcode.reader.R.drawable.ic_star_fill : com.syravex.vision.qrcode.reader.R.drawable.ic_star);
    starButton.setSelected(isStarred);
    starButton.setContentDescription(starButton.getContext().getString(isStarred ? com.syravex.vision.qrcode.reader.R.string.remove_star : com.syravex.vision.qrcode.reader.R.string.mark_star));
  }

  /**
   * Scales by dpi over 160, so 4 dp at 480 dpi gives 12 px.
   */
  public static float dpToPx(float dp, Context context) {
    android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return (metrics.densityDpi / 160.0f) * dp;
  }

  /**
   * True only on a watch that is either below API 24, or has the cn feature and is below API 26.
   */
  @TargetApi(26)
  public static boolean canUseFeature(Context context) {
    return isWatch(context) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || hasCnFeature(context) && !SdkVersions.isAtLeastO());
  }

  /**
   * Picks torch for on and off for off. Modes the camera does not list, and a mode that is already
   * set, leave the parameters unchanged.
   */
  public static void setFlashMode(Camera.Parameters parameters, boolean isOn) {
    List<String> modes = parameters.getSupportedFlashModes();
    if (modes == null || modes.isEmpty()) return;

    String flashMode = null;
    if (isOn) {
      if (modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
        flashMode = Camera.Parameters.FLASH_MODE_TORCH;
      }
    } else {
      if (modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
        flashMode = Camera.Parameters.FLASH_MODE_OFF;
      }
    }
    if (flashMode != null && !flashMode.equals(parameters.getFlashMode())) {
      parameters.setFlashMode(flashMode);
    }
  }

  /**
   * The bundle is read with readBundle inside its sized field; a zero size gives null.
   */
  public static Bundle readBundle(Parcel parcel, int header) {
    int size = readHeaderSize(parcel, header);
    int dataPosition = parcel.dataPosition();
    if (size == 0) return null;
    Bundle bundle = parcel.readBundle();
    parcel.setDataPosition(dataPosition + size);
    return bundle;
  }

  public static boolean isYoutubeUrl(String url) {
    return url.startsWith("https://www.m.youtube.com") || url.startsWith("https://www.youtube.com");
  }

  /**
   * The ratio is a fraction of the maximum zoom, truncated to an index. For example, 0.5 with a
   * maximum of 30 gives 15. Cameras without zoom are left alone.
   */
  public static void setZoom(Camera.Parameters parameters, double zoomRatio) {
    if (!parameters.isZoomSupported()) return;
    int zoomLevel = (int) (zoomRatio * parameters.getMaxZoom());
    if (zoomLevel != parameters.getZoom()) {
      parameters.setZoom(zoomLevel);
    }
  }

  /**
   * A zero size gives null, so an empty array written as a field is still told apart from a null
   * one.
   */
  public static byte[] readByteArray(Parcel parcel, int header) {
    int size = readHeaderSize(parcel, header);
    int dataPosition = parcel.dataPosition();
    if (size == 0) return null;
    byte[] bytes = parcel.createByteArray();
    parcel.setDataPosition(dataPosition + size);
    return bytes;
  }

  /**
   * Null and empty parts are dropped before joining, so no doubled or dangling separators appear.
   */
  public static String joinNonEmpty(String separator, String... parts) {
    List<String> nonEmptyParts = new ArrayList<>();
    for (String part : parts) {
      if (isNotEmpty(part)) {
        nonEmptyParts.add(part);
      }
    }
    return TextUtils.join(separator, nonEmptyParts);
  }

  /**
   * Returns false as soon as one permission is both not granted and has no rationale to show. The
   * caller treats that as a case where asking again is pointless and sends the user to settings.
   * Granted permissions never cause false.
   */
  public static boolean needsPermissionRationale(Activity activity, String[] permissions) {
    for (String perm : permissions) {
      if (!hasAllPermissions(activity, perm) && !activity.shouldShowRequestPermissionRationale(perm)) {
        return false;
      }
    }
    return true;
  }
}
