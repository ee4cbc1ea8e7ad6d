/*
 * Scans one image handed to the screen for barcodes and lists each hit with a cropped thumbnail.
 * onCreate takes the image URI from the intent and finishes when there is none. It stops at a
 * dialog when the detector is not operational; otherwise it checks the storage permission and
 * schedules a scan. The scan loads and detects on a computation thread, saves the barcodes, crops
 * and stores a thumbnail per barcode, and hands the collected Result objects to showResults. Every
 * subscription goes into one disposable bag that onDestroy clears.
 */
package com.syravex.vision.qrcode.reader.features.gallerydetection;

import android.Manifest;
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

import com.syravex.vision.barcode.ui.detail.BarcodeDetailActivity;
import com.syravex.vision.qrcode.reader.R;
import com.syravex.vision.qrcode.reader.features.history.HistoryActivity;

import java.io.IOException;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.single.SingleFlatMapIterableObservable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import unnamed.BarcodeUtils;
import unnamed.BaseActivity;
import unnamed.BitmapUtils;
import unnamed.DataItemView;
import unnamed.DetectorUnavailableDialog;
import unnamed.ErrorLogger;
import unnamed.ImageCacheManager;
import unnamed.DefaultSchedulers;
import unnamed.ResultViewFactory;
import unnamed.SparseArrayUtils;
import unnamed.VisionBarcode;
import unnamed.VisionBarcodeDetector;
import unnamed.VisionFrame;

public class ImageDetectionActivity extends BaseActivity {

    private VisionBarcodeDetector detector;
    private ImageCacheManager store;
    private final CompositeDisposable disposables = new CompositeDisposable();
 
    private ViewGroup container;
    private ProgressBar progressBar;
    private View errorView;
 
    private Uri imageUri;

    /**
     * Pairs a detected barcode with its cropped image; thumbnail is null when cropping failed, and
     * showResults then leaves that item without an image.
     */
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

        imageUri = getSharedFileUri(getIntent());

        if (imageUri == null) {
            finish();
            return;
        }
        
        detector = new VisionBarcodeDetector.Builder(getApplicationContext())
                .build();

        // Returning here skips setContentView and checkPermissionAndScan, so no layout is set and
        // no scan is started.
        if (!detector.nativeDetector.isOperational()) {
            DetectorUnavailableDialog.show(this, null);
            return;
        }
        
        setContentView(R.layout.activity_image_detection);
        
        setActionBar(findViewById(R.id.toolbar));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(true);

        container = findViewById(R.id.container);
        progressBar = findViewById(R.id.progressBar);
        errorView = findViewById(R.id.tvError);
        errorView.setVisibility(View.GONE);

        store = new ImageCacheManager(imageStorage, BarcodeUtils.getPreferences());
        checkPermissionAndScan();
    }

    private Uri getSharedFileUri(Intent intent) {
        Uri uri = null;
        if (intent != null) {
            String action = intent.getAction();
            String type = intent.getType();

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
        // runtime check. From API 33 pictures are read with READ_MEDIA_IMAGES.
        String storage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // Request code 43 goes to the permission helper; when the call returns false nothing is
        // scheduled here, and the outcome arrives in onRequestPermissionsResult, which passes
        // scheduleScan and finish to BarcodeUtils.handlePermissionResult.
        boolean scan = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || BarcodeUtils.requestPermissionsIfNeeded(this, 43, storage);
        if (scan) {
            scheduleScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 44 re-runs the permission check, so scanning can start once that
        // screen returns; results for code 1 from the detail screen are ignored.
        if (requestCode == 44) {
            checkPermissionAndScan();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        BarcodeUtils.handlePermissionResult(this,
                requestCode,
                permissions,
                grantResults,
                this::scheduleScan,
                this::finish);
    }

    private void scheduleScan() {
        // The scan is posted with a 100 ms delay on the calling thread's looper instead of running
        // inline.
        new Handler(Looper.myLooper()).postDelayed(this::scanImage, 100);
    }

    private void scanImage() {
        final Uri fileUri = imageUri;
        // subscribeOn places loading and detection on the computation scheduler, observeOn moves
        // the result list to DefaultSchedulers' scheduler before views are touched, and adding the
        // disposable to the bag lets onDestroy cancel it.
        disposables.add(Single
                .fromCallable(() -> loadBitmap(fileUri))
                .subscribeOn(Schedulers.computation())
                .flatMap(this::detectAll) // perform detection
                .observeOn(DefaultSchedulers.getScheduler())
                .subscribe(this::showResults, this::onScanError));
    }

    @Override
    protected void onDestroy() {
        // A load or scan still running must not reach the views of a closed screen.
        disposables.clear();
        super.onDestroy();
    }

    private void onScanError(Throwable err) {
        progressBar.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        ErrorLogger.log(err);
    }

    /**
     * The raw list is cast to Result and one view per result is appended to the container, its
     * type chosen by the barcode's value type. An empty list, as for an image with no barcode,
     * shows the error view instead.
     */
    private void showResults(List list) {
        progressBar.setVisibility(View.GONE);

        if (!list.isEmpty()) {
            for (Result result : (List<Result>) list) {
                DataItemView itemView = ResultViewFactory.create(this, result.barcode.result.valueType);
                itemView.bind(result.barcode.result);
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

    /**
     * Request code 1 is not handled in onActivityResult, so the value the detail screen returns is
     * not used here.
     */
    private void onResultClick(Result result, View v) {
        BarcodeDetailActivity.start(this, result.barcode.rawValue, 1);
    }

    private Bitmap loadBitmap(Uri fileUri) throws IOException {
        return BitmapUtils.load(this, fileUri);
    }

    private Single<SparseArray<VisionBarcode>> detectBarcodes(Bitmap bitmap) {
        return Single.fromCallable(() -> detect(bitmap));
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
     * Crops the barcode's bounding box, stores the crop under the raw value and wraps it in a
     * Result. Storage errors are already swallowed in saveResult, so onErrorReturnItem only turns
     * a crop failure into a Result with no thumbnail, keeping one bad barcode from failing the
     * whole list.
     */
    private SingleSource<Result> processBitmap(Bitmap bitmap, VisionBarcode barcode) {
        return Single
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
     * The SparseArray from detection is flattened to a list and saved, then split into single
     * barcodes, each run through processBitmap and gathered back with toList. flatMapSingle merges
     * results as they finish, so the final order can differ from detection order. With no barcode
     * found the observable emits nothing and toList yields an empty list.
     */
    private SingleSource<List<Result>> detectAll(Bitmap bitmap) {
        Single<List<VisionBarcode>> savedBarcodes = detectBarcodes(bitmap)
                .map(SparseArrayUtils::toList)
                .flatMap(this::saveAll);
        // asIterable returns the list unchanged; SingleFlatMapIterableObservable uses it to emit
        // each element of the saved list as its own item.
        Function<List<VisionBarcode>, Iterable<VisionBarcode>> toIterable = ImageDetectionActivity::asIterable;
        ObjectHelper.requireNonNull(toIterable, "mapper is null");
        return RxJavaPlugins
                .onAssembly(new SingleFlatMapIterableObservable<>(savedBarcodes, toIterable))
                .flatMapSingle((barcode) -> processBitmap(bitmap, barcode))
                .toList();
    }

    /**
     * Persists the batch on the io scheduler, treats a failed save as completed and then emits the
     * original list, so a storage error never stops the results from being shown.
     */
    private SingleSource<List<VisionBarcode>> saveAll(List<VisionBarcode> barcodes) {
        return store
                .saveAll(barcodes)
                .subscribeOn(Schedulers.io())
                .onErrorComplete(Functions.alwaysTrue())
                .andThen(Single.just(barcodes));
    }

    /**
     * Stores the thumbnail under the barcode's raw value on the io scheduler and passes the same
     * bitmap on whether or not the store succeeded.
     */
    private SingleSource<Bitmap> saveResult(VisionBarcode barcode, Bitmap bitmap) {
        return store
                .storeImage(barcode.rawValue, bitmap)
                .subscribeOn(Schedulers.io())
                .onErrorComplete(Functions.alwaysTrue())
                .andThen(Single.just(bitmap));
    }

    private static Iterable<VisionBarcode> asIterable(List<VisionBarcode> list) {
        return list;
    }
}
