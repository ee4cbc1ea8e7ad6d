/*
 * Hosts the code generator screen. onCreate sets up the toolbar and, only on a fresh start, calls
 * showContent. showContent shows the code of shared text for ACTION_SEND, the code of the
 * clipboard text for mode 8, or else one content form chosen by the mode extra. Every screen goes
 * through showFragment, which replaces whatever sits in R.id.container. showCode also stores
 * non-empty text in the generator history on an io thread. Permission results are passed on to the
 * fragment in the container, and the toolbar title and right-hand image are served through
 * setToolbarTitle and getActionView.
 */
package com.syravex.vision.barcode.qrgenerator;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.syravex.vision.qrcode.reader.R;

import java.util.Date;

import io.reactivex.Completable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import unnamed.BarcodeFormat;
import unnamed.BarcodeUtils;
import unnamed.BaseActivity;
import unnamed.CalendarEventFragment;
import unnamed.ContactFragment;
import unnamed.EmailFragment;
import unnamed.HistoryEntity;
import unnamed.Logger;
import unnamed.PhoneFragment;
import unnamed.QrCodeResultFragment;
import unnamed.QrGeneratorHost;
import unnamed.LayoutIds;
import unnamed.SmsFragment;
import unnamed.TextFragment;
import unnamed.TitleBarHost;
import unnamed.UrlQrGeneratorFragment;
import unnamed.WifiFragment;

/**
 * Hosts one content form (by mode) and then the code it makes. Mode 8 and text shared in from
 * other apps show the code of that text at once.
 */
public class QrGeneratorActivity extends BaseActivity implements QrGeneratorHost, TitleBarHost {
    /**
     * This is the int extra read by showContent. A missing extra reads as 0, and 0 or any value
     * outside 1 to 8 falls to the default branch, which shows the URL form.
     */
    public static final String EXTRA_MODE = "mode";

    public Toolbar toolbar;
    public TextView contentView;
    public ImageView rightOptionImage;

    /**
     * The mode goes straight into showContent's switch. For example, launch(ctx, 3) lands in case
     * 3 and shows the WifiFragment form.
     */
    public static void launch(Context context, int mode) {
        Intent intent = new Intent(context, QrGeneratorActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_qr_code_genarator);
        toolbar = findViewById(R.id.toolbar);
        contentView = findViewById(R.id.tvToolbarContent);
        rightOptionImage = findViewById(R.id.ivRightOption);
        setupToolbar(toolbar, true, this::finish);
        setToolbarTitle(getString(R.string.generate_qr_code));
        // After recreation the fragment manager restores the fragment in the container. Calling
        // showContent again would replace it and, for shared or clipboard text, write a second
        // history entry.
        if (savedInstanceState == null) {
            showContent(getIntent());
        }
    }

    /** Puts the form of the intent's mode, or the code of the text it carries, in the container. */
    public void showContent(Intent intent) {
        // Shared text takes precedence over any mode extra. EXTRA_TEXT may be absent, and showCode
        // then gets null and saves nothing.
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            showCode(intent.getStringExtra(Intent.EXTRA_TEXT));
            return;
        }
        switch (intent.getIntExtra(EXTRA_MODE, 0)) {
            case 1:
                showFragment(new TextFragment());
                break;
            case 2:
                showFragment(new ContactFragment());
                break;
            case 3:
                showFragment(new WifiFragment());
                break;
            case 4:
                showFragment(new CalendarEventFragment());
                break;
            case 5:
                showFragment(new PhoneFragment());
                break;
            case 6:
                showFragment(new EmailFragment());
                break;
            case 7:
                showFragment(new SmsFragment());
                break;
            case 8:
                // readClipboardText can return null, and null is passed on as is rather than
                // turned into a string.
                CharSequence text = BarcodeUtils.readClipboardText(this);
                showCode(text == null ? null : text.toString());
                break;
            default:
                showFragment(new UrlQrGeneratorFragment());
                break;
        }
    }

    /** Shows the code of the text; with no text the result fragment closes the screen. */
    public void showCode(String text) {
        showFragment(QrCodeResultFragment.newInstance(text, BarcodeFormat.QR_CODE));
        // Null or empty text is shown but not written to history, so an empty clipboard in mode 8
        // leaves the history unchanged.
        if (text != null && !text.isEmpty()) {
            saveToHistory(text);
        }
    }

    public void showFragment(Fragment fragment) {
        // replace removes the previous fragment in the container, so only one form or result is
        // shown at a time. commit is applied asynchronously, not at once.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /** Stores the generated text in the generator history in the background. */
    public void saveToHistory(String text) {
        HistoryEntity entity = new HistoryEntity();
        entity.rawValue = text;
        // The entry is always typed as a QR code, matching the format passed to the result
        // fragment in showCode.
        entity.type = BarcodeFormat.QR_CODE.value;
        entity.updatedDate = new Date();
        // The insert runs on an io thread and any error goes to the Logger. The subscription is
        // not kept, so the insert still completes if the activity finishes first.
        Completable.fromAction(() -> BarcodeUtils.getGeneratorHistoryDao().insert(entity))
                .subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, Logger.INSTANCE::error);
    }

    @Override
    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public ImageView getActionView() {
        return rightOptionImage;
    }

    /** The result fragment asks for the storage permission through this activity. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result goes to whatever fragment is currently in the container. If the container is
        // empty, the result is dropped.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
