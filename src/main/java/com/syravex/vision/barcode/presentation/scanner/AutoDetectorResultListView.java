/*
 * A scrolling list of auto-detected scan results, built from a layout whose container holds the
 * result rows. Row clicks reach the listener through notifyResultClicked, and a
 * ResultInsetsListener installed on attach handles window insets.
 */
package com.syravex.vision.barcode.presentation.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syravex.vision.qrcode.reader.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.DataItemView;
import unnamed.ItemListener;
import unnamed.ResultInsetsListener;
import unnamed.ResultListHandler;
import unnamed.ScanResult;

import io.reactivex.disposables.CompositeDisposable;

public class AutoDetectorResultListView extends ScrollView {

    public final LinearLayout containerLayout;
    public final View emptyView;
    public ResultListener listener;

    public final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Result row views keyed by string, so each key maps to at most one row.
     */
    public final Map<String, DataItemView<ScanResult>> resultViews = new HashMap<>();

    public AutoDetectorResultListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflate the layout into this view.
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root, this two-argument inflate attaches the layout to this view and
        // returns this view itself as v.
        View v = inflater.inflate(R.layout.view_detection_overlay, this);
        containerLayout = v.findViewById(R.id.barcodeContainer);
        // Made non-clickable and unpadded so the container itself neither takes taps nor shifts
        // the rows.
        containerLayout.setClickable(false);
        containerLayout.setPadding(0, 0, 0, 0);
        emptyView = new View(context);
    }

    /**
     * The listener must be a ResultListHandler and the row's data a ScanResult, or the casts
     * throw; with no listener the click is dropped.
     */
    public void notifyResultClicked(DataItemView view, View rowView) {
        if (listener != null) {
            ((ResultListHandler) listener).onResultClicked((ScanResult) view.getData());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Request apply window insets
        setOnApplyWindowInsetsListener(new ResultInsetsListener(this));

        // Asks for insets to be dispatched again now that the listener is in place.
        requestApplyInsets();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener extends ItemListener {
    }
}
