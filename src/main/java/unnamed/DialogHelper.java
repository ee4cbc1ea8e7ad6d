/*
 * Static helpers that build and immediately show platform AlertDialogs, or show short toasts. None
 * of them keeps a reference to what it shows. Results come back through the listeners passed in:
 * ValueCallback for a picked value, DialogInterface listeners for buttons, and DismissCallback for
 * cancelling.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/** The app's dialog and toast helper. */
public abstract class DialogHelper {

    /**
     * onPick receives the text of the picked item, not its index; a plain item list dismisses
     * itself when an item is tapped.
     */
    public static void showChoices(Context context, int titleRes, String[] items, ValueCallback<String> onPick) {
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setItems(items, (dialog, which) -> onPick.accept(items[which]))
                .show();
    }

    /**
     * onCancel serves twice: as the negative-button listener and as the cancel listener. Its
     * runnable therefore runs both when cancel is pressed and when the dialog is cancelled by back
     * press.
     */
    public static void showConfirm(Activity activity, String title, String message, String positive, String negative,
                                   DialogInterface.OnClickListener onPositive, DismissCallback onCancel) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, onCancel)
                .setOnCancelListener(onCancel)
                .show();
    }

    /** A message with one OK button; onOk may be null. */
    public static void showDialog(Activity activity, String title, String message, DialogInterface.OnClickListener onOk) {
        // A null onOk still shows the button, which then only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onOk)
                .show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    /** A list of choices; the picked index goes to onPick. */
    public static void showSingleChoiceDialog(Context context, int titleRes, String[] items, ValueCallback<Integer> onPick) {
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setSingleChoiceItems(items, -1, (dialog, which) -> {
                    dialog.dismiss();
                    onPick.accept(which);
                })
                .show();
    }

    /** titleRes 0 shows no title. */
    public static void showConfirmDialog(Activity activity, int titleRes, int messageRes, int positiveRes, int negativeRes,
                                         DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(messageRes)
                .setPositiveButton(positiveRes, onPositive)
                .setNegativeButton(negativeRes, onNegative);
        // 0 is not a valid resource id, so the title is set only when a real id is given.
        if (titleRes != 0) builder.setTitle(titleRes);
        builder.show();
    }
}
