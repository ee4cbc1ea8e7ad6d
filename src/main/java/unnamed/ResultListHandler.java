package unnamed;

import com.syravex.vision.barcode.presentation.scanner.AutoDetectorResultListView;
import com.syravex.vision.qrcode.reader.features.main.MainActivity;

/** A tap on a card of the scanner's result list opens its detail. */
public class ResultListHandler implements AutoDetectorResultListView.ResultListener {
    public final CameraPresenter presenter;

    public ResultListHandler(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    public void onResultClicked(ScanResult result) {
        // Does nothing while no view is attached; the cast requires the view to be a MainActivity.
        if (presenter.view != null) ((MainActivity) presenter.view).openDetail(result, false);
    }
}
