package com.syravex.vision.shared.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.syravex.vision.qrcode.reader.R;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import unnamed.CrashReporter;
import unnamed.DialogHelper;
import unnamed.Logger;
import unnamed.PreferencesWrapper;
import unnamed.BarcodeUtils;

/**
 * A number of helpers methods for cross-view navigation
 */
public abstract class NavigationUtils {

    /**
     * Always shows the confirmation toast; call copyToClipboardWithToast with false to copy
     * silently.
     */
    public static void copyToClipboard(Context context, CharSequence text) {
        copyToClipboardWithToast(context, text, true);
    }

    /**
     * text must be non-null because it is turned into a String for the toast. If the clipboard
     * service is null, nothing is copied and no toast appears.
     */
    public static void copyToClipboardWithToast(Context context,
                                                CharSequence text,
                                                boolean showToast) {

        try {
            ClipboardManager cm = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            // "qr_scanner" is only the clip's label; the copied content is text.
            ClipData clip = ClipData.newPlainText("qr_scanner", text);
            if (cm != null) {
                cm.setPrimaryClip(clip);
                if (showToast) {
                    String label = text.toString();
                    // Keeps the toast short: a 250-character text shows its first 200 characters
                    // plus "...", 203 characters in all.
                    if (label.length() > 200) {
                        label = text.subSequence(0, 200) + "...";
                    }
                    Toast.makeText(
                            context,
                            context.getResources().getString(R.string.copied_to_clipboard_format, label), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        } catch (SecurityException e) {
            // A SecurityException from the clipboard is logged and swallowed, so the caller cannot
            // tell whether the copy happened.
            Logger.INSTANCE.error(e);
        }
    }

    public static void dialPhone(Context context, String phoneNumber) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // NEW_TASK lets this start from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Uri.encode escapes characters that would change the URI's meaning, e.g. "+1 555#2"
            // becomes "%2B1%20555%232" instead of "#2" turning into a fragment.
            intent.setData(Uri.parse("tel:" + Uri.encode(phoneNumber)));
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, including no dialer app, is only logged and gives the user no feedback.
            Logger.INSTANCE.error(e);
        }
    }

    public static String urlEncode(String url){
        try {
            // This is form encoding, so a space becomes '+': "a b&c" becomes "a+b%26c". The catch
            // hands back the input unencoded.
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // It should always be supported
            return url;
        }
    }

    /**
     * Wraps the browser-fallback failure so the logged error has its own type.
     */
    public static class OpenBrowserException extends Exception {
        public OpenBrowserException(Exception e) {
            super(e);
        }
    }

    public static class OpenIntentException extends Exception {
        public OpenIntentException(Exception e) {
            super(e);
        }
    }

    public static void pickImageWithAlternativeDialog(Activity activity, int requestCode, PreferencesWrapper preferences) {
        // Defaults to false, so the first call shows the dialog.
        boolean shownGalleryAlternative = preferences.sharedPreferences.getBoolean("SHOWN_GALLERY_ALTERNATIVE", false);
        if (shownGalleryAlternative) {
            pickImage(activity, requestCode);
        } else {
            // The message string is formatted with the scan_image label as its argument.
            DialogHelper.showDialog(activity, activity.getString(R.string.gallery_alternative_title),
                    activity.getString(R.string.use_share_from_other_apps_message,
                            activity.getString(R.string.scan_image)), (dialogInterface, i) -> {
                        onGalleryAlternativeAccepted(preferences, activity, requestCode, dialogInterface, i);
                    });
        }
    }

    /**
     * Writes the flag before opening the picker, so later calls to pickImageWithAlternativeDialog
     * skip the dialog. apply writes asynchronously, but the in-memory preferences update at once.
     */
    public static void onGalleryAlternativeAccepted(PreferencesWrapper preferencesController,
                                              Activity activity, int requestCode,
                                              DialogInterface dialog, int which) {
        preferencesController.sharedPreferences.edit()
                .putBoolean("SHOWN_GALLERY_ALTERNATIVE", true)
                .apply();
        pickImage(activity, requestCode);
    }

    public static void pickImage(Activity activity, int requestCode) {
        try {
            // The picked image comes back to the activity's result callback under requestCode.
            activity.startActivityForResult(
                    new Intent(Intent.ACTION_PICK).setType("image/*"),
                    requestCode);
        } catch (Exception anfe) {
            Logger.INSTANCE.error(anfe);
            // If no picker can start, the error shows in a dialog with an empty title.
            DialogHelper.showDialog(activity, "", activity.getString(R.string.error), null);
        }
    }

    public static void sendSms(Context context, String phoneNumber, String body) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The number is encoded into the sms: URI, and the message text goes in the "sms_body"
            // extra.
            intent.setData(Uri.parse("sms:" + Uri.encode(phoneNumber)));
            intent.putExtra("sms_body", body);
            context.startActivity(intent);
        }  catch (Exception e) {
            Logger.INSTANCE.error(e);
            Toast.makeText(context, "Sorry, I can't open SMS app for this number right now!", Toast.LENGTH_SHORT).show();
        }
    }

    public static void sendEmail(Context context, String email, String subject, String body) {
        try {
            // A bare "mailto:" with ACTION_SENDTO limits the handlers to mail apps. The recipient
            // goes in EXTRA_EMAIL as a one-element array, not in the URI.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            context.startActivity(intent);
        }  catch (Exception e) {
            Logger.INSTANCE.error(e);
            Toast.makeText(context, "Sorry, I can't send mail for this email address right now!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the URL in a browser, prefixing "http://" when it has no scheme.
     *
     * @return true if a browser was opened.
     */
    public static boolean openUrl(Context context, String url) {
        String schemedUrl;
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.isEmpty()) {
            schemedUrl = "http://" + url;
        } else {
            schemedUrl = url;
            // Lower-case an upper-case http/https scheme
            if (schemedUrl.startsWith("http://".toUpperCase())) {
                schemedUrl = "http://" + schemedUrl.substring("http://".length());
            }
            if (schemedUrl.startsWith("https://".toUpperCase())) {
                schemedUrl = "https://" + schemedUrl.substring("https://".length());
            }
        }
        try {
            // Only SecurityException triggers the fallback; any other exception propagates to the
            // caller. true here means openInBrowser returned without throwing.
            BarcodeUtils.openInBrowser(schemedUrl, context);
        } catch (SecurityException e) {
            Logger.INSTANCE.error(e);
            // Fall back to a plain VIEW intent.
            Uri uri = Uri.parse(schemedUrl);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                // The crash key records the caller's raw url, not the schemed one.
                CrashReporter.getInstance().core.setCustomKey("crash_url", url);
                Exception ex = new OpenBrowserException(anfe);
                Logger.INSTANCE.error(ex);
                Toast.makeText(context, "Sorry, I couldn't open this URL!", Toast.LENGTH_SHORT).show();
                return false;
            }
            // The fallback VIEW intent started, so this still counts as opened.
            return true;
        }
        return true;
    }

    /**
     * Check and open link or intent URI.
     */
    public static boolean openUrlOrIntent(Context context, String url) {
        boolean success = false;

        // null or empty input returns false at once, without reaching openUrl.
        if (url == null || url.isEmpty()) {
            return false;
        }

        if (url.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    // Adding BROWSABLE and clearing component and selector stops the URI from
                    // naming a specific target. Only activities that accept browsable implicit
                    // intents can match.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // Checks for a handler before starting. If none exists, the URI's
                    // "browser_fallback_url" extra, when present, is opened through openUrl.
                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                            != null) {
                        try {
                            context.startActivity(intent);
                            success = true;
                        } catch (ActivityNotFoundException anfe) {
                            // Records the URL, then logs; success stays false, so the final
                            // openUrl attempt runs.
                            CrashReporter.getInstance().core.setCustomKey("crash_url_intent", url);
                            Exception ex = new OpenIntentException(anfe);
                            Logger.INSTANCE.error(ex);
                        }
                    } else {
                        String fallback = intent.getStringExtra("browser_fallback_url");
                        if (fallback != null) {
                            success = openUrl(context, fallback);
                        }
                    }
                }
            } catch (URISyntaxException use) {
                CrashReporter.getInstance().core.setCustomKey("crash_url_intent", url);
                Exception ex = new OpenIntentException(use);
                Logger.INSTANCE.error(ex);
            }
        }

        if (!success)
            success = openUrl(context, url);

        return success;
    }

    public static void shareText(Context context, String text) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setType("text/plain");
            CharSequence title = context.getResources().getText(R.string.send_to);
            // Always goes through a chooser titled with send_to; any exception is only logged.
            Intent chooser = Intent.createChooser(intent, title);
            context.startActivity(chooser);
        }  catch (Exception e) {
            Logger.INSTANCE.error(e);
        }
    }

}
