/*
 * Opens the detail view for one barcode. A result put straight into itemState is shown at once.
 * Otherwise the raw value from the arguments is parsed, converted and merged with stored data on
 * the io scheduler, then shown on the scheduler that DefaultSchedulers gives. With neither, the
 * fragment dismisses itself.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.syravex.vision.qrcode.reader.features.detail.BaseBarcodeDetailFragment;

import java.util.function.Consumer;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class BarcodeDetailFragment extends BaseBarcodeDetailFragment {

    // Set by the main screen for a fresh scan; a stored code is loaded by its raw value instead.
    public ItemState itemState;
    public boolean autoOpen;

    /**
     * Only the raw value goes into the argument bundle; onClose is kept in a field on this
     * instance.
     */
    public static BarcodeDetailFragment newInstance(String rawValue, Consumer<Integer> onClose) {
        BarcodeDetailFragment fragment = new BarcodeDetailFragment();
        Bundle args = new Bundle();
        args.putString("ARG_BARCODE_RAW_VALUE", rawValue);
        fragment.setArguments(args);
        fragment.onClose = onClose;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ItemStateMerger itemStateMerger = new ItemStateMerger(getDataSource());

        Bundle bundle = getArguments();
        String barcode = null;
        boolean autoOpen = false;
        if (bundle != null) {
            barcode = bundle.getString("ARG_BARCODE_RAW_VALUE");
            productSearchType = bundle.getString("ARG_PRODUCT_SEARCH_TYPE");
        }
        if (bundle != null && bundle.getBoolean("ARG_AUTO_OPEN", false)) {
            autoOpen = true;
        }

        // A result handed in through itemState wins over the raw value and uses the autoOpen
        // field, not the ARG_AUTO_OPEN flag read above.
        if (itemState != null) {
            showResult(itemState, this.autoOpen);
        } else if (barcode != null) {
            // These locals are effectively final, so the lambdas below can capture them.
            ItemStateMerger.Decoder decoder = itemStateMerger.decoder;
            String rawValue = barcode;
            boolean open = autoOpen;
            // merge returns a Single, hence flatMap. The subscription is added to disposables.
            disposables.add(Single.fromCallable(() -> decoder.parse(rawValue))
                    .map(decoder::convert)
                    .flatMap(itemStateMerger::merge)
                    .subscribeOn(Schedulers.io())
                    .observeOn(DefaultSchedulers.getScheduler())
                    .subscribe(it -> showResult(it, open),
                            it -> {
                                // Nothing stored under this value: closed without handing it back.
                                mode = 3;
                                dismiss();
                            }));
        } else {
            // There is no handed-in result and no raw value, so there is nothing to show.
            dismiss();
        }
    }
}
