package com.syravex.vision.qrcode.reader;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toolbar;

import com.syravex.vision.barcode.ui.detail.BarcodeDetailActivity;
import com.syravex.vision.barcode.ui.history.HistoryActivity;
import com.syravex.vision.qrcode.reader.data.AppDatabase;

import java.util.List;

import unnamed.BarcodeDao;
import unnamed.BarcodeResultView;
import unnamed.BarcodeStore;
import unnamed.BaseActivity;
import unnamed.BitmapUtils;
import unnamed.DetectorUnavailableDialog;
import unnamed.DisposableBag;
import unnamed.ErrorLogger;
import unnamed.FlatMapIterableObservable;
import unnamed.MainThreadSchedulers;
import unnamed.ObjectChecks;
import unnamed.PermissionHelper;
import unnamed.ResultViewFactory;
import unnamed.RxFunction;
import unnamed.RxFunctions;
import unnamed.RxHooks;
import unnamed.RxSchedulers;
import unnamed.RxSingle;
import unnamed.RxSingleSource;
import unnamed.SparseArrayUtils;
import unnamed.VisionBarcode;
import unnamed.VisionBarcodeDetector;
import unnamed.VisionFrame;

/**
 * Detects barcodes in a shared or passed image, saves them, and lists each with a cropped
 * thumbnail.
 */
public class ImageDetectionActivity extends BaseActivity {

    private VisionBarcodeDetector detector;
    private BarcodeStore store;
    private final DisposableBag disposables = new DisposableBag();
 
    private ViewGroup container;
    private ProgressBar progressBar;
    private View errorView;
 
    private Uri imageUri;

    final class Result {
        final VisionBarcode barcode;
        final Bitmap thumbnail;
        
        Result(VisionBarcode barcode, Bitmap thumbnail) {
        	this.barcode = barcode;
        	this.thumbnail = thumbnail;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs an image URI; without one the activity finishes at once.
        imageUri = getSharedFileUri(getIntent());

        if (imageUri == null) {
            finish();
            return;
        }
        
        detector = new VisionBarcodeDetector.Builder(getApplicationContext())
                .build();

        // If the native detector is not ready, only the dialog is shown and no layout is set.
        if (!detector.nativeDetector.isOperational()) {
            DetectorUnavailableDialog.show(this, null);
            return;
        }
        
        setContentView(R.layout.activity_image_detection);
        
        setActionBar((Toolbar) findViewById(R.id.toolbar));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(true);

        container = (ViewGroup) findViewById(R.id.container);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        errorView = findViewById(R.id.tvError);
        errorView.setVisibility(View.GONE);

        BarcodeDao dao = AppDatabase.getInstance(this).getBarcodeDao();
        store = new BarcodeStore(dao, imageStorage);
        checkPermissionAndScan();
    }

    private Uri getSharedFileUri(Intent intent) {
        Uri uri = null;
        if (intent != null) {
            String action = intent.getAction();
            String type = intent.getType();

            // Accepts ACTION_SEND only with an image MIME type and reads the stream extra;
            // "process_image" reads the intent data instead.
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (uri == null) uri = null;
                }
            } else if ("process_image".equals(action)) {
                uri = intent.getData();
            }
        }
        return uri;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_detection, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuHistory) {
            HistoryActivity.start(this);
            finish();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void checkPermissionAndScan() {
        // Below Marshmallow storage access is granted at install, so scanning starts without a
        // runtime check.
        boolean scan = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionHelper.checkStoragePermission(this);
        if (scan) {
            scheduleScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 44 re-checks the permission after returning, presumably from settings.
        if (requestCode == 44) {
            checkPermissionAndScan();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        PermissionHelper.handlePermissionResult(this,
                requestCode,
                permissions,
                grantResults,
                this::scheduleScan,
                this::finish);
    }

    private void scheduleScan() {
        // Scanning runs 100 ms later on the current looper instead of inline.
        new Handler(Looper.myLooper()).postDelayed(this::scanImage, 100);
    }

    private void scanImage() {
        final Uri fileUri = imageUri;
        // Loads and detects on the computation scheduler and shows results on the main thread; any
        // error shows the error view.
        disposables.add(RxSingle
                .fromCallable(() -> loadBitmap(fileUri))
                .subscribeOn(RxSchedulers.computation())
                .flatMap(this::detectAll) // perform detection
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(this::showResults, this::onScanError));
    }

    private void onScanError(Throwable err) {
        errorView.setVisibility(View.VISIBLE);
        ErrorLogger.log(err);
    }

    /**
     * An empty result list shows the error view, and the progress bar stays hidden.
     */
    private void showResults(List list) {
        progressBar.setVisibility(View.GONE);

        if (!list.isEmpty()) {
            for (Result result : (List<Result>) list) {
                BarcodeResultView itemView = ResultViewFactory.create(this, result.barcode.valueFormat);
                itemView.bind(result.barcode);
                if (result.thumbnail != null) {
                    itemView.setImageBitmap(result.thumbnail);
                }
                container.addView(itemView);
                itemView.setOnClickListener(v -> onResultClick(result, v));
            }
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private void onResultClick(Result result, View v) {
        BarcodeDetailActivity.start(this, result.barcode.rawValue, 1);
    }

    private Bitmap loadBitmap(Uri fileUri) {
        return BitmapUtils.load(this, fileUri);
    }

    private RxSingle<SparseArray<VisionBarcode>> detectBarcodes(Bitmap bitmap) {
        return RxSingle.fromCallable(() -> detect(bitmap));
    }

    private SparseArray<VisionBarcode> detect(Bitmap bitmap) {
        return detector.detect(toFrame(bitmap));
    }

    private VisionFrame toFrame(Bitmap bitmap) {
        VisionFrame.Builder frameBuilder = new VisionFrame.Builder();

        final int width = bitmap.getWidth(), height = bitmap.getHeight();
        frameBuilder.frame.bitmap = bitmap;
        VisionFrame.Metadata metadata = frameBuilder.frame.metadata;
        metadata.width = width;
        metadata.height = height;

        return frameBuilder
                .setTimestampMillis(SystemClock.elapsedRealtime())
                .build();
    }

    /**
     * Crops the barcode region and saves it; any failure still yields a Result with a null
     * thumbnail, so one bad crop never fails the whole list.
     */
    private RxSingleSource processBitmap(Bitmap bitmap, VisionBarcode barcode) {
        return RxSingle
                .fromCallable(() -> cropBitmap(bitmap, barcode))
                .flatMap(croppedBitmap -> saveResult(barcode, croppedBitmap))
                .map((croppedBitmap) -> createResult(barcode, croppedBitmap))
                .onErrorReturnItem(new Result(barcode, null));
    }

    private static Bitmap cropBitmap(Bitmap bitmap, VisionBarcode barcode) {
        return BitmapUtils.crop(bitmap, barcode.getBoundingBox());
    }

    private Result createResult(VisionBarcode barcode, Bitmap bitmap) {
        return new Result(barcode, bitmap);
    }

    /**
     * Saves all detected barcodes first, then processes each one separately and gathers the
     * Results into a single list.
     */
    private RxSingleSource detectAll(Bitmap bitmap) {
        RxSingle savedBarcodes = detectBarcodes(bitmap)
                .map(SparseArrayUtils::toList)
                .flatMap(this::saveAll);
        RxFunction<List<VisionBarcode>, Iterable<VisionBarcode>> toIterable = ImageDetectionActivity::asIterable;
        ObjectChecks.requireNonNull(toIterable, "mapper is null");
        return RxHooks
                .onAssembly(new FlatMapIterableObservable(savedBarcodes, toIterable))
                .flatMapSingle((barcode) -> processBitmap(bitmap, (VisionBarcode) barcode))
                .toList();
    }

    /**
     * Save errors are ignored, so the barcodes pass on even when storing fails.
     */
    private RxSingleSource saveAll(List<VisionBarcode> barcodes) {
        return store
                .saveAll(barcodes)
                .subscribeOn(RxSchedulers.io())
                .onErrorComplete(RxFunctions.alwaysTrue())
                .andThen(RxSingle.just(barcodes));
    }

    /**
     * Image save errors are ignored and the cropped bitmap is still passed on.
     */
    private RxSingleSource saveResult(VisionBarcode barcode, Bitmap bitmap) {
        return store
                .saveImage(barcode.rawValue, bitmap)
                .subscribeOn(RxSchedulers.io())
                .onErrorComplete(RxFunctions.alwaysTrue())
                .andThen(RxSingle.just(bitmap));
    }

    private static Iterable<VisionBarcode> asIterable(List<VisionBarcode> list) {
        return list;
    }
}
