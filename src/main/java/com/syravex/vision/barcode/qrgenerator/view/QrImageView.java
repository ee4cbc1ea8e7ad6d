/*
 * Renders a string as a barcode bitmap and shows it inside an inflated layout that holds an image,
 * a loading indicator and an invalid-format message. generateCode runs encodeQrBitmapAsync on the
 * io scheduler, which calls the static encodeQrBitmap at up to three shrinking sizes, and handles
 * the result on DefaultSchedulers' scheduler to update the views. The bitmap field is shared: the
 * encoding callable writes it, the success callback overwrites it, and getBitmap returns whatever
 * was stored last. Subscriptions are kept in disposables and cleared on detach, and onMeasure
 * sizes the view from its width and aspectRatio.
 */
package com.syravex.vision.barcode.qrgenerator.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.syravex.vision.qrcode.reader.R;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;
import unnamed.BarcodeFormat;
import unnamed.BarcodeUtils;
import unnamed.Logger;
import unnamed.DefaultSchedulers;
import unnamed.Preconditions;
import unnamed.QrColorConfig;
import unnamed.QrImageException;

public class QrImageView extends FrameLayout {

    /**
     * Holds every pending encode started by generateCode, so onDetachedFromWindow can cancel them
     * all in one call.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Height-to-width ratio used by onMeasure; 1 gives a square image area.
     */
    public float aspectRatio = 1;
    public ImageView codeImage;
    public LoadingView loadingView;
    public TextView invalidFormatText;
    public Bitmap bitmap;
    /**
     * Optional callback that generateCode invokes only on the error path; when it is null, no
     * callback is made.
     */
    public ErrorDelegate errorDelegate;

    public QrImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflation must come before the findViewById calls below, because those look up children
        // of this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.qr_generator_view_qr_image, this, true);

        codeImage = findViewById(R.id.ivResult);
        loadingView = findViewById(R.id.pbLoading);
        invalidFormatText = findViewById(R.id.tvInvalidFormat);
    }

    public static Bitmap encodeQrBitmap(BarcodeFormat format, String data, int size) {

        // With size 900, a linear format requests a height of 300, while a two-dimensional format
        // keeps a 900 by 900 request.
        int requestedHeight = size;
        if (!BarcodeUtils.isTwoDimensional(format)) { // linear codes are a third as tall as wide
            requestedHeight = size / 3;
        }

        try {
            final Map<EncodeHintType, Object> hints = new HashMap<>();
            final Writer writer = new MultiFormatWriter();
            final QrColorConfig config = new QrColorConfig();

            // Makes the writer encode the text as UTF-8 bytes.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");

            com.google.zxing.BarcodeFormat zxingFormat = BarcodeUtils.toZxingFormat(format);

            try {
                // The writer may return a matrix whose size differs from the request, so the loop
                // below reads the matrix's own width and height.
                final BitMatrix result = writer.encode(data, zxingFormat, size, requestedHeight, hints);

                final int onColor = config.onColor;
                final int offColor = config.offColor;
                final int width = result.getWidth();
                final int height = result.getHeight();
                final int[] pixels = new int[width * height];
                // Fills pixels row by row at index y*width+x; with width 300, cell (5,2) lands at
                // index 605. Set cells get onColor and unset cells get offColor.
                for (int y = 0, offset; y < height; y++) {
                    offset = y * width;
                    for (int x = 0; x < width; x++) {
                        pixels[offset + x] = result.get(x, y) ? onColor : offColor;
                    }
                }
                // setPixels uses a stride equal to width, so each array row becomes one bitmap row
                // of a new ARGB_8888 bitmap.
                final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                return bitmap;
            } catch (WriterException e) {
                // Rethrown as QrImageException so that encodeQrBitmapAsync can retry at a smaller
                // size.
                throw new QrImageException("Failed to create QR image from text due to underlying exception", e);
            }
        } catch (IllegalArgumentException e) {
            Logger.INSTANCE.error(e);
            return null;
        }
    }

    /**
     * Builds, without running it, a Single whose callable tries encodeQrBitmap at full, half and
     * quarter size and stops at the first attempt that does not throw QrImageException.
     */
    public final Single<Bitmap> encodeQrBitmapAsync(final BarcodeFormat format, final String data, final int sizeOrigin) {

        // retry with smaller sizes when encoding fails
        Callable<Bitmap> callable = () -> {
            try {
                // Writes to the shared bitmap field; if all three attempts throw, the field keeps
                // its previous value, and that value is returned.
                bitmap = encodeQrBitmap(format, data, sizeOrigin);
            } catch (final QrImageException e) {
                Logger.INSTANCE.error(e);
                try {
                    bitmap = encodeQrBitmap(format, data, sizeOrigin / 2);
                } catch (final QrImageException e0) {
                    Logger.INSTANCE.error(e0);
                    try {
                        bitmap = encodeQrBitmap(format, data, sizeOrigin / 4);
                    } catch (final QrImageException e1) {
                        Logger.INSTANCE.error(e1);

                        // This runs on the io scheduler, so the toast is posted to the main thread.
                        post(() -> Toast.makeText(getContext(), R.string.error, Toast.LENGTH_LONG).show());
                    }
                }
            }
            // If this is null, SingleFromCallable signals an error instead of a value, so
            // generateCode shows the invalid-format message.
            return bitmap;
        };
        Preconditions.requireNonNull(callable, "callable is null");
        return new SingleFromCallable<>(callable);
    }

    public void generateCode(BarcodeFormat format, String data) {
        // Uses the image view's current width as the encode size; the async method halves and then
        // quarters it on retries.
        int qrImageSize = codeImage.getWidth();

        disposables.add(
                encodeQrBitmapAsync(format, data, qrImageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(DefaultSchedulers.getScheduler())
                        .cache()
                        .subscribe(image -> {
                            loadingView.hide();
                            bitmap = image;
                            codeImage.setImageBitmap(image);
                            invalidFormatText.setVisibility(GONE);
                        }, e -> {
                            loadingView.hide();
                            if (errorDelegate != null) {
                                errorDelegate.onError();
                            }
                            invalidFormatText.setVisibility(VISIBLE);
                            // The message is filled in with the display name of the format that
                            // failed.
                            invalidFormatText.setText(getContext().getString(R.string.invalid_code_format, BarcodeUtils.getFormatName(invalidFormatText.getContext(), format)));
                        })
        );
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // clear disposes the pending subscriptions but keeps the composite usable, so generateCode
        // still works after the view is attached again.
        disposables.clear();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int imageViewWidth = getMeasuredWidth();
        // With width 600, aspectRatio 1 and image padding of 16 at top and bottom, the measured
        // height is 632; the width stays as the superclass measured it.
        int measuredHeight = (int) (imageViewWidth * aspectRatio) + codeImage.getPaddingTop();
        measuredHeight += codeImage.getPaddingBottom();
        setMeasuredDimension(imageViewWidth, measuredHeight);
    }

    public void setErrorDelegate(ErrorDelegate errorDelegate) {
        this.errorDelegate = errorDelegate;
    }

    /**
     * Receives encoding failures; it is set through setErrorDelegate.
     */
    public interface ErrorDelegate {

        void onError();
    }
}
