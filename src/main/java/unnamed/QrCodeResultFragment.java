/*
 * Shows a generated code for a given string and barcode format, with its detected content type,
 * and lets the user save or share the image. newInstance packs the data and format into arguments;
 * onViewCreated reads them back, starts code generation, decodes the string to pick an icon and
 * title, logs an analytics event and wires the buttons. Both buttons set shareMode and call
 * saveImage, which posts work to a lazily created SaveImageHandlerThread; the result returns
 * through onImageSaved, which reads shareMode to either send a share intent or open the saved
 * image in a viewer.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syravex.vision.barcode.qrgenerator.SaveImageHandlerThread;
import com.syravex.vision.barcode.qrgenerator.view.QrImageView;
import com.syravex.vision.shared.views.Button;

public class QrCodeResultFragment extends Fragment implements ImageSaveListener {

    public QrImageView qrImageView;
    /**
     * Created on the first save or share and reused afterwards; onDestroy detaches it from this
     * fragment.
     */
    public SaveImageHandlerThread saveThread;

    /**
     * Set by each button before saveImage and read again only when onImageSaved runs, so a result
     * always follows the mode of the latest click.
     */
    public boolean shareMode;

    public static QrCodeResultFragment newInstance(String qrData, BarcodeFormat barcodeFormat) {
        final QrCodeResultFragment fragment = new QrCodeResultFragment();
        final Bundle args = new Bundle();
        args.putString("qr_string", qrData);
        // The format is stored as its numeric value and turned back with BarcodeFormat.fromValue,
        // which gets QR_CODE's value when the key is missing.
        args.putInt("code_type", barcodeFormat.value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qr_code_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String qrData = getArguments().getString("qr_string");
        BarcodeFormat barcodeFormat = BarcodeFormat.fromValue(getArguments()
                .getInt("code_type", BarcodeFormat.QR_CODE.value));

        Activity activity = getActivity();

        // Null or empty data closes the host activity and returns before any view is looked up or
        // any analytics event is logged.
        if (qrData == null || qrData.isEmpty()) {
            activity.finish();
            return;
        }

        final TextView tvType = view.findViewById(R.id.tvType),
                tvContent = view.findViewById(R.id.tvContent);
        final Button btnSave = view.findViewById(R.id.btnSave);
        final Button btnShare = view.findViewById(R.id.btnShare);
        qrImageView = view.findViewById(R.id.qrImageView);
        // When the image view reports an error, both the save and share buttons are disabled,
        // since saveImage would have no bitmap to work with.
        qrImageView.setErrorDelegate(() -> ViewUtils.setViewsEnabled(false, btnSave, btnShare));

        qrImageView.loadingView.show();
        // non-square formats get vertical padding and a wide aspect ratio
        if (!BarcodeUtils.isTwoDimensional(barcodeFormat)) {
            int padding = qrImageView.getResources().getDimensionPixelSize(R.dimen.large);
            ImageView codeImage = qrImageView.codeImage;
            codeImage.setPadding(codeImage.getPaddingLeft(), padding, qrImageView.codeImage.getPaddingRight(), padding);
        }
        qrImageView.aspectRatio = BarcodeUtils.isTwoDimensional(barcodeFormat) ? 1.0F : 0.33333F;
        // Needed so the new aspect ratio and padding are applied on the next layout pass.
        qrImageView.requestLayout();
        // Posting to the image view's queue runs generation on a later turn of the UI thread,
        // after the padding and layout request above.
        qrImageView.codeImage.post(() -> qrImageView.generateCode(barcodeFormat, qrData));

        // The decoded result feeds the type icon, the title, the content text and the analytics
        // event below.
        ScanResult scanResult = BarcodeUtils.decodeBarcode(qrData, barcodeFormat);
        int color = BarcodeUtils.getThemeColor(activity, R.attr.iconColor);
        // icon picked by the ordinal of the result type
        int typeIcon;
        // These cases depend on the declaration order of the value-type enum; reordering or
        // inserting constants there changes which icon each type gets.
        switch (scanResult.valueType.ordinal()) {
            case 0:
                typeIcon = R.drawable.ic_contact;
                break;
            case 1:
                typeIcon = R.drawable.ic_mail;
                break;
            case 2:
            case 4:
                typeIcon = R.drawable.ic_barcode;
                break;
            case 3:
                typeIcon = R.drawable.ic_call;
                break;
            case 5:
                typeIcon = R.drawable.ic_sms;
                break;
            case 7:
                typeIcon = R.drawable.ic_link;
                break;
            case 8:
                typeIcon = R.drawable.ic_wifi;
                break;
            case 9:
                typeIcon = R.drawable.ic_location;
                break;
            case 10:
                typeIcon = R.drawable.ic_calendar;
                break;
            // Ordinal 6 has no case of its own and lands here with any other unlisted ordinal,
            // giving the text icon.
            default:
                typeIcon = R.drawable.ic_text;
                break;
        }
        tvType.setCompoundDrawablesWithIntrinsicBounds(
                ViewUtils.getTintedDrawable(activity, typeIcon, color), null, null, null);

        Context context = view.getContext();
        String typeName;
        // Only QR codes get a content-based title; every other format is titled by its format
        // name.
        if (barcodeFormat == BarcodeFormat.QR_CODE) {
            // title picked by the ordinal of the result type
            int titleRes;
            switch (scanResult.valueType.ordinal()) {
                case 0:
                    titleRes = R.string.contact;
                    break;
                case 1:
                    titleRes = R.string.email;
                    break;
                case 3:
                    titleRes = R.string.phone;
                    break;
                case 10:
                    titleRes = R.string.event;
                    break;
                case 5:
                    titleRes = R.string.sms;
                    break;
                case 6:
                    titleRes = R.string.text;
                    break;
                case 7:
                    titleRes = R.string.url;
                    break;
                case 8:
                    titleRes = R.string.wifi;
                    break;
                // Ordinals 2, 4 and 9 and any unlisted one fall back to the generic QR code title,
                // even though 9 has a location icon above.
                default:
                    titleRes = R.string.qr_code;
                    break;
            }
            typeName = context.getString(titleRes);
        } else {
            typeName = BarcodeUtils.getFormatName(context, barcodeFormat);
        }
        tvType.setText(typeName);
        tvContent.setText(scanResult.displayValue);

        btnSave.setOnClickListener(this::onSaveClick);
        btnShare.setOnClickListener(this::onShareClick);


        // The keyboard is hidden when this view is set up.
        BarcodeUtils.hideKeyboard(activity, view);

        AnalyticsWrapper analytics = BarcodeUtils.getAnalyticsWrapper();
        Bundle params = new Bundle();
        params.putString("value_type", scanResult.valueType.name());
        // The parameter is the enum constant's name, so renaming a constant changes the logged
        // value.
        analytics.firebaseAnalytics.logEvent("qr_generated", params);

        // Only a host implementing TitleBarHost gets its title cleared and its action view turned
        // into a rate-the-app button.
        if (activity instanceof TitleBarHost) {
            TitleBarHost titleBarHost = (TitleBarHost) activity;
            titleBarHost.setToolbarTitle("");

            ImageView ivrate = titleBarHost.getActionView();
            ivrate.setContentDescription(getString(R.string.rate_this_app));
            ivrate.setImageDrawable(ViewUtils.getTintedDrawable(activity, R.drawable.ic_like, color));
            // The rating prompt gets an empty callback, so nothing happens here after it closes.
            ivrate.setOnClickListener(v -> BarcodeUtils.showRatingPrompt(activity, () -> {}));
        }

        View scrollView = view.findViewById(R.id.llContent);
        // The content container gets window insets through InsetsListener.
        scrollView.setOnApplyWindowInsetsListener(new InsetsListener(scrollView));
    }

    public void onSaveClick(View v) {
        // Cleared before the permission check so that a save resumed after the permission result
        // still goes to the gallery, not to sharing.
        shareMode = false;
        boolean allowed = true;
        // From API 23 storage permission is a runtime check. When it is not granted yet, the save
        // resumes from onRequestPermissionsResult. From API 29 the media store takes the image
        // without it (and from API 33 it is never granted).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Request code 44 identifies this request when onRequestPermissionsResult is called.
            allowed = BarcodeUtils.requestPermissionsIfNeeded(getActivity(),
                    44, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (allowed) {
            // permission has been granted
            saveImage();
        }
    }

    public void onShareClick(View v) {
        // Sharing calls saveImage directly, with no storage permission check.
        shareMode = true;
        saveImage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (saveThread != null) {
            // Detaches this fragment from the thread as its listener, since the thread object can
            // outlive the fragment.
            saveThread.listener = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Returns without any feedback when the image view has no bitmap, for example before
     * generation has produced one.
     */
    public final void saveImage() {
        final Bitmap bitmap = qrImageView.getBitmap();
        if (null == bitmap) {
            return;
        }
        if (saveThread == null) {
            saveThread = new SaveImageHandlerThread();
            saveThread.listener = this;
        }
        // The background work gets the application context rather than the activity.
        final Context context = getActivity().getApplicationContext();
        // Captured in a final local so both lambdas use the same thread object.
        final SaveImageHandlerThread thread = saveThread;
        if (shareMode) {
            // Posting to the thread's handler moves the work onto that thread, where posted jobs
            // run one after another.
            thread.handler.post(() -> thread.shareImage(context, bitmap));
        } else {
            // The name is built from the current epoch milliseconds, so each save made in a
            // different millisecond gets a different name.
            final String fileName = "qr_code_" + System.currentTimeMillis();
            thread.handler.post(() -> thread.saveToGallery(context, bitmap, fileName));
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // saveImage and a permission-denied toast are passed as the two outcome callbacks for the
        // result.
        BarcodeUtils.handlePermissionResult(
                getActivity(),
                requestCode,
                permissions,
                grantResults,
                this::saveImage,
                () ->
                        DialogHelper.showToast(getActivity(), R.string.permission_denied_title)
        );
    }

    /**
     * A null uri is taken as a failed save and only shows an error toast; otherwise shareMode
     * picks between sharing the image and opening it.
     */
    public void onImageSaved(Uri uri) {
        Activity context = getActivity();
        if (uri == null) {
            DialogHelper.showToast(context, R.string.error);
        } else {
            if (shareMode) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // Grants read access to the uri so the receiving app can open the image.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sharingIntent.setType("image/png");
                startActivity(sharingIntent);
            } else {
                DialogHelper.showToast(context, R.string.qr_code_saved);
                Intent openInGalleryIntent = new Intent();
                openInGalleryIntent.setAction(Intent.ACTION_VIEW);
                openInGalleryIntent.setDataAndType(uri, "image/*");
                // Opening the image is started from the activity; if no app handles ACTION_VIEW
                // for this uri, the exception is recorded with the uri as a custom key and an
                // error toast is shown.
                try {
                    context.startActivity(openInGalleryIntent);
                } catch (ActivityNotFoundException e) {
                    CrashReporter.getInstance().core.setCustomKey("uri", uri.toString());
                    CrashReporter.getInstance().core.recordException(e);
                    Toast.makeText(context, context.getString(R.string.error) + ": "
                            + "no app has been found to open this image!", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }
}
