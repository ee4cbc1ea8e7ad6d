package unnamed;

import android.os.Bundle;
import android.view.View;

import com.syravex.vision.qrcode.reader.features.detail.BaseBarcodeDetailFragment;

public class RawBarcodeDetailFragment extends BaseBarcodeDetailFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built before reading arguments even when there is no barcode to process.
        ItemStateMerger itemStateMerger = new ItemStateMerger(BarcodeUtils.createRemoteConfig());

        Bundle bundle = getArguments();
        String barcode = null;
        boolean autoOpen = false;
        if (bundle != null) {
            barcode = bundle.getString("ARG_BARCODE_RAW_VALUE");
        }
        // Auto-open is false unless explicitly set in the arguments.
        if (bundle != null && bundle.getBoolean("ARG_AUTO_OPEN", false)) {
            autoOpen = true;
        }

        if (barcode != null) {
            BarcodeDecoder decoder = itemStateMerger.decoder;
            // Local copies give the lambda final values to capture.
            String rawValue = barcode;
            boolean open = autoOpen;
            // Parsing, conversion and merging run in the background; results are delivered on the
            // main thread.
            disposables.add(Single.fromCallable(() -> decoder.parse(rawValue))
                    .map(decoder.converter::convert)
                    .flatMap(itemStateMerger::merge)
                    .subscribeOn(Schedulers.background)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(it -> showResult(it, open),
                            it -> dismiss()));
        } else {
            // Without a raw value there is nothing to show, so the fragment closes.
            dismiss();
        }
    }
}
