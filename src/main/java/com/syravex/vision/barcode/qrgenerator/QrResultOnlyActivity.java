/*
 * Reuses the generator screen to show a stored entry. Its showContent override replaces the mode
 * switch with the result fragment built from the raw value and format extras. It never calls
 * showCode, so showing an entry writes nothing to history again.
 */
package com.syravex.vision.barcode.qrgenerator;

import android.content.Context;
import android.content.Intent;

import unnamed.BarcodeFormat;
import unnamed.QrCodeResultFragment;

/** Shows the code of a stored generator history entry, with save, share and rate. */
public class QrResultOnlyActivity extends QrGeneratorActivity {
    public static final String EXTRA_RAW_VALUE = "raw_value";
    public static final String EXTRA_FORMAT = "format";

    public static void launch(Context context, String rawValue, BarcodeFormat format) {
        Intent intent = new Intent(context, QrResultOnlyActivity.class);
        intent.putExtra(EXTRA_RAW_VALUE, rawValue);
        // The format travels as its int value. showContent reads it back with fromValue and falls
        // back to the QR code value when the extra is missing.
        intent.putExtra(EXTRA_FORMAT, format.value);
        context.startActivity(intent);
    }

    @Override
    public void showContent(Intent intent) {
        showFragment(QrCodeResultFragment.newInstance(intent.getStringExtra(EXTRA_RAW_VALUE),
                BarcodeFormat.fromValue(intent.getIntExtra(EXTRA_FORMAT, BarcodeFormat.QR_CODE.value))));
    }
}
