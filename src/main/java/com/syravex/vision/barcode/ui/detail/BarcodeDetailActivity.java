/*
 * Hosts a detail fragment for one barcode value and reports that value back to the launching
 * screen. start puts the value under the BARCODE_RAW_VALUE extra and launches for a result;
 * onCreate reads it back and gives the fragment a back callback. The fragment's back action and
 * the system back button both end in onBackPressed, which returns RESULT_OK with the same extra
 * unless the fragment's mode is 3.
 */
package com.syravex.vision.barcode.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.BarcodeDetailFragment;
import unnamed.BaseActivity;
import unnamed.R;

public class BarcodeDetailActivity extends BaseActivity {

    private String rawValue;
    private BarcodeDetailFragment fragment;

    public static void start(Activity context, String rawValue, int requestCode) {
        Intent intent = new Intent(context, BarcodeDetailActivity.class);
        intent.putExtra("BARCODE_RAW_VALUE", rawValue);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);

        rawValue = getIntent().getStringExtra("BARCODE_RAW_VALUE");

        fragment = BarcodeDetailFragment.newInstance(rawValue, this::onBackClick);

        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * The mode argument is ignored; the result is decided from fragment.getMode() in
     * onBackPressed.
     */
    private void onBackClick(Integer mode) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (fragment != null) {
            // in mode 3 the activity closes without handing the value back
            if (fragment.getMode() != 3) {
                Intent intent = new Intent();
                intent.putExtra("BARCODE_RAW_VALUE", rawValue);
                setResult(Activity.RESULT_OK, intent);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
            finish();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }
}
