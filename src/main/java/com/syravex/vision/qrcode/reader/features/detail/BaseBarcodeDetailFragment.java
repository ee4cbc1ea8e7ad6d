/*
 * Shows the detail of one scanned item. showResult fills in the type icon, text, date, thumbnail
 * and star, then bindActions rebuilds the action buttons for the value type and returns the main
 * action, which runs at once when autoOpen is true. For an item with saveHistory set, showResult
 * saves the metadata and merges it through the activity's DataSource on an io thread, then
 * refreshes the star. Text and product searches load a CustomWebView into webContainer, and the
 * web view's progress drives its bar. Wi-Fi connect either opens the system picker or runs a
 * WifiConnectTask that answers through onWifiConnectResult. The views bound in onViewCreated must
 * exist before showResult or bindActions runs, and getDataSource and getSettings need a
 * BaseActivity host.
 */
package com.syravex.vision.qrcode.reader.features.detail;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravex.android.view.webview.CustomWebView;
import com.syravex.vision.qrcode.reader.R;
import com.syravex.vision.shared.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.function.Consumer;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppUtils;
import unnamed.BarcodeUtils;
import unnamed.BaseActivity;
import unnamed.CalendarEventBarcodeView;
import unnamed.ContactUtils;
import unnamed.DataSource;
import unnamed.DefaultSchedulers;
import unnamed.DialogHelper;
import unnamed.ItemState;
import unnamed.ItemStateMerger;
import unnamed.Logger;
import unnamed.MapResultView;
import unnamed.ScanResult;
import unnamed.ScannerSettings;
import unnamed.WifiConfig;
import unnamed.WifiConnectCallback;
import unnamed.WifiConnectTask;

/**
 * The detail of one code: type, text and date, the type's actions, copy, share and star, and an
 * in-app web view for web searches. Closing goes to the host's Callback or to the close listener.
 */
public abstract class BaseBarcodeDetailFragment extends Fragment implements CustomWebView.CustomWebViewListener, WifiConnectCallback {

    /**
     * dismiss falls back to this only when no onClose is set and the host activity implements it.
     */
    public interface Callback {
        void onFinish();
    }

    /**
     * Star and history saves run through this container, and onDestroyView clears it so late
     * results do not touch views that are gone.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public CustomWebView webView;
    /**
     * Holds the item last passed to showResult. Copy, share and star do nothing while it is null.
     */
    public ItemState shownItem;
    /**
     * When set, dismiss hands it the current mode instead of notifying the Callback.
     */
    public Consumer<Integer> onClose;
    public int mode;
    /**
     * It is prefixed to product and ISBN queries. For example, "Store" with the code 12345 gives
     * the query "Store 12345".
     */
    public String productSearchType;

    public ImageView starButton;
    public LinearLayout actionsView;
    public FrameLayout webContainer;
    /**
     * This is the Wi-Fi Connect button, found in bindActions. It is disabled while a connect task
     * runs.
     */
    public Button connectButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_barcode_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        starButton = view.findViewById(R.id.btnStar);
        actionsView = view.findViewById(R.id.llActions);
        webContainer = view.findViewById(R.id.webContainer);
        view.findViewById(R.id.btnBack).setOnClickListener(v -> dismiss());
        starButton.setOnClickListener(v -> toggleStar());
        view.findViewById(R.id.btnCopy).setOnClickListener(v -> {
            if (shownItem != null) NavigationUtils.copyToClipboard(getActivity(), shownItem.barcode.displayValue);
        });
        view.findViewById(R.id.btnShare).setOnClickListener(v -> {
            if (shownItem != null) NavigationUtils.shareText(getActivity(), shownItem.barcode.displayValue);
        });
    }

    @Override
    public void onDestroyView() {
        // clear, rather than dispose, leaves the container usable for new subscriptions if the
        // view is created again.
        disposables.clear();
        super.onDestroyView();
    }

    public int getMode() {
        return mode;
    }

    public DataSource getDataSource() {
        // The cast throws ClassCastException unless the fragment is attached to a BaseActivity.
        return ((BaseActivity) getActivity()).imageStorage;
    }

    public ScannerSettings getSettings() {
        return ((BaseActivity) getActivity()).settings;
    }

    /**
     * Fed by the web view with its page progress (at least 10).
     */
    public void setLoadingProgress(int progress) {
        // This does nothing until openWebSearch has created webView. For example, 60 shows the bar
        // at 60, and 100 or more hides it.
        if (webView != null) {
            webView.progressBar.setProgress(progress);
            webView.progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    public void showResult(ItemState item, boolean autoOpen) {
        // The item is recorded before the view check, so a call made before the view exists still
        // enables copy and star. Nothing is drawn in that case, and no history save or auto-open
        // happens.
        shownItem = item;
        ScanResult barcode = item.barcode;
        View view = getView();
        if (view == null) {
            return;
        }
        ((ImageView) view.findViewById(R.id.ivType)).setImageResource(BarcodeUtils.getBarcodeIcon(barcode.valueType));
        ((TextView) view.findViewById(R.id.tvType)).setText(BarcodeUtils.getResultTypeId(barcode));
        BarcodeUtils.bindResultText(view.findViewById(R.id.tvTitle), view.findViewById(R.id.tvSubtitle), barcode);
        ((TextView) view.findViewById(R.id.tvDate)).setText(DateFormat.getDateTimeInstance().format(item.date));
        ImageView imageView = view.findViewById(R.id.ivBarcodeImage);
        // Without a thumbnail, the image view keeps whatever visibility it already had.
        if (barcode.thumbnail != null) {
            imageView.setImageBitmap(barcode.thumbnail);
            imageView.setVisibility(View.VISIBLE);
        }
        // starred may be null, and Boolean.TRUE.equals treats null as not starred.
        BarcodeUtils.setStarIcon(starButton, Boolean.TRUE.equals(item.starred));
        Runnable mainAction = bindActions(barcode);

        if (item.saveHistory) {
            // A fresh scan is stored (or moved to the top), then its star is read back.
            ItemStateMerger merger = new ItemStateMerger(getDataSource());
            // merge emits the stored state, and its starred value, not the one passed in, sets the
            // icon.
            disposables.add(getDataSource().saveMetadata(item)
                    .andThen(merger.merge(item))
                    .subscribeOn(Schedulers.io())
                    .observeOn(DefaultSchedulers.getScheduler())
                    .subscribe(it -> BarcodeUtils.setStarIcon(starButton, Boolean.TRUE.equals(it.starred)),
                            Logger.INSTANCE::error));
        }
        // For TEXT, PRODUCT and ISBN, bindActions returns null when auto web search is off, so
        // auto-open only runs a search if that setting is on.
        if (autoOpen && mainAction != null) {
            mainAction.run();
        }
    }

    /**
     * Adds the type's action buttons and returns its main action (run on auto-open), if any.
     */
    public Runnable bindActions(ScanResult barcode) {
        Context context = getActivity();
        // Emptying first keeps a second showResult from stacking a new set of buttons on the old
        // ones.
        actionsView.removeAllViews();
        Runnable main = null;
        switch (barcode.valueType) {
            case URL: {
                // The parsed url field is preferred, with the raw text as the fallback.
                String url = barcode.url != null ? barcode.url : barcode.rawValue;
                main = addAction(getUrlLabel(url), () -> NavigationUtils.openUrlOrIntent(context, url));
                break;
            }
            case TEXT:
                main = addAction(R.string.search, () -> openWebSearch(barcode.displayValue));
                // The Search button is already added here, so with the setting off it stays
                // clickable; only the auto-open return value is dropped.
                if (!getSettings().isAutoSearchWeb()) {
                    // Auto-open searches a text only when the setting asks for it.
                    return null;
                }
                break;
            case PRODUCT:
            case ISBN: {
                // A product search type (a store name) narrows the search to that store.
                String query = productSearchType != null ? productSearchType + " " + barcode.displayValue : barcode.displayValue;
                main = addAction(R.string.search, () -> openWebSearch(query));
                if (!getSettings().isAutoSearchWeb()) {
                    return null;
                }
                break;
            }
            case PHONE:
                main = addAction(R.string.call, () -> NavigationUtils.dialPhone(context, barcode.phone.number));
                break;
            case SMS:
                main = addAction(R.string.send_sms, () -> NavigationUtils.sendSms(context, barcode.sms.number, barcode.sms.message));
                break;
            case EMAIL:
                main = addAction(R.string.send_email, () -> NavigationUtils.sendEmail(context,
                        barcode.email.address, barcode.email.subject, barcode.email.body));
                break;
            case CONTACT_INFO:
                main = addAction(R.string.add_contact, () -> ContactUtils.insertContact(context, barcode.contactInfo));
                String[] phones = ContactUtils.getPhoneNumbers(barcode.contactInfo);
                // The extra contact buttons appear only when their lists are non-null. Only Add
                // contact is returned as the main action.
                if (phones != null) addAction(R.string.call, () -> BarcodeUtils.callPhoneNumbers(context, phones));
                String[] emails = ContactUtils.getEmailAddresses(barcode.contactInfo);
                if (emails != null) addAction(R.string.send_email, () -> BarcodeUtils.sendEmails(context, emails));
                if (BarcodeUtils.isNotEmptyList(barcode.contactInfo.urls)) {
                    String[] urls = barcode.contactInfo.urls.toArray(new String[0]);
                    addAction(R.string.contact_website, () -> BarcodeUtils.openWebsites(context, urls));
                }
                String[] postals = ContactUtils.getPostalLines(barcode.contactInfo);
                if (postals != null) addAction(R.string.open_map, () -> BarcodeUtils.openMaps(context, postals));
                break;
            case WIFI:
                main = addAction(R.string.connect, () -> connectWifi(barcode.wifi));
                // addAction has just appended the Connect button as the last child. It is kept so
                // connectWifi and onWifiConnectResult can toggle it.
                connectButton = (Button) actionsView.getChildAt(actionsView.getChildCount() - 1);
                addAction(R.string.copy_password, () -> NavigationUtils.copyToClipboard(context, barcode.wifi.password));
                break;
            case GEO:
                main = addAction(R.string.open_map, () -> new MapResultView(context).onActionClicked(barcode));
                break;
            case CALENDAR_EVENT:
                main = addAction(R.string.add_event, () -> {
                    CalendarEventBarcodeView eventView = new CalendarEventBarcodeView(context);
                    eventView.bind(barcode);
                    eventView.addToCalendar(eventView);
                });
                break;
            default:
                break;
        }
        // This stays null for unhandled types, so auto-open does nothing for them.
        return main;
    }

    public Runnable addAction(int textRes, Runnable action) {
        Button button = new Button(getActivity());
        button.setText(textRes);
        button.setOnClickListener(v -> action.run());
        actionsView.addView(button);
        // Returning the action itself lets bindActions use the button's click action as its main
        // action.
        return action;
    }

    public int getUrlLabel(String url) {
        // The checks run in order and the first match wins. Any other URL gets the generic
        // open-link label.
        if (BarcodeUtils.isPlayStoreUrl(url)) return R.string.view_on_store;
        if (BarcodeUtils.isYoutubeUrl(url)) return R.string.view_on_youtube;
        if (BarcodeUtils.isDriveUrl(url)) return R.string.view_on_google_drive;
        if (BarcodeUtils.isMapsUrl(url)) return R.string.view_on_google_maps;
        return R.string.open_link;
    }

    /**
     * Shows the search engine's result page for the text in the in-app web view.
     */
    public void openWebSearch(String query) {
        if (webView != null) {
            // Only one web view is kept. A new search replaces the previous page instead of
            // stacking a second view.
            webContainer.removeView(webView);
        }
        // The search URL comes from the search engine setting. The fragment is passed as the web
        // view's listener, which drives setLoadingProgress.
        webView = new CustomWebView(getActivity(), getSettings().getSearchEngine().getSearchUrl(query), this);
        webContainer.addView(webView);
        webContainer.setVisibility(View.VISIBLE);
    }

    public void connectWifi(WifiConfig wifi) {
        Context context = getActivity();
        if (AppUtils.requiresManualWifiSetup()) {
            // copy the password and let the user pick the network in the system picker
            NavigationUtils.copyToClipboardWithToast(context, wifi.password, false);
            context.startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
            DialogHelper.showMessage(context, context.getString(R.string.paste_wifi_password_format, wifi.ssid));
        } else {
            // The button stays disabled until onWifiConnectResult enables it again.
            connectButton.setEnabled(false);
            WifiConnectTask task = new WifiConnectTask((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
            // The task holds the fragment only through a weak reference.
            task.callbackRef = new WeakReference<>(this);
            // The thread pool executor keeps the task from waiting behind other AsyncTasks on the
            // default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wifi);
        }
    }

    @Override
    public void onWifiConnectResult(int result) {
        // connectButton can be null if no Wi-Fi actions were bound, and getActivity is null once
        // the fragment is detached. In the detached case the message is skipped.
        if (connectButton != null) {
            connectButton.setEnabled(true);
        }
        if (getActivity() != null) {
            DialogHelper.showMessage(getActivity(), getString(WifiConnectTask.getMessageRes(result)));
        }
    }

    public void toggleStar() {
        if (shownItem == null) {
            return;
        }
        // A null state counts as not starred, so the first toggle stores true.
        boolean starred = !Boolean.TRUE.equals(shownItem.starred);
        // The raw value is captured before the async write, so a later showResult cannot change
        // which entry is updated.
        String rawValue = shownItem.barcode.rawValue;
        DataSource dataSource = getDataSource();
        disposables.add(Completable.fromAction(() -> dataSource.setStarred(rawValue, starred))
                .subscribeOn(Schedulers.io())
                .observeOn(DefaultSchedulers.getScheduler())
                .subscribe(() -> {
                    // The state and icon change only after the store succeeds. On failure both
                    // stay as they were and the error is logged.
                    shownItem.starred = starred;
                    BarcodeUtils.setStarIcon(starButton, starred);
                }, Logger.INSTANCE::error));
    }

    public void dismiss() {
        // onClose takes precedence. When it is unset and the host is not a Callback, dismiss does
        // nothing.
        if (onClose != null) {
            onClose.accept(mode);
        } else if (getActivity() instanceof Callback) {
            ((Callback) getActivity()).onFinish();
        }
    }
}
