/*
 * Non-cancelable two-step rating dialog: picking stars reveals a follow-up step, and the buttons
 * report the outcome to an optional RatingListener. OK calls onRate for five stars or onFeedback
 * with the typed text; Cancel and Later call onCancel; each button dismisses first.
 */
package unnamed;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syravex.android.view.rating.StarRatingView;

import java.util.Locale;

public class RatingDialogFragment extends DialogFragment {
    public RatingListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE keeps the current theme but drops the dialog's title area.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background leaves only the inflated layout visible.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(LayoutIds.rating_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both the fragment and its dialog are made non-cancelable, so back presses and outside
        // touches do not close it; only the click handlers below dismiss it.
        setCancelable(false);

        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View llBottomButtons = view.findViewById(ViewIds.llBottomButtons);
        Button btnCancel = view.findViewById(ViewIds.btnCancel);
        Button btnOk = view.findViewById(ViewIds.btnOk);
        View tvTitle = view.findViewById(ViewIds.tvTitle);
        View tvLater = view.findViewById(ViewIds.tvLater);
        View line = view.findViewById(ViewIds.line);
        StarRatingView fiveStars = view.findViewById(ViewIds.fiveStars);
        TextView tvAfterRatingMessage = view.findViewById(ViewIds.tvAfterRatingMessage);
        EditText edtFeedback = view.findViewById(ViewIds.edtFeedback);
        edtFeedback.setHint(String.format(Locale.getDefault(), "%s\n\n%s",
                getString(StringIds.rating_message_feedback_hint),
                getString(StringIds.rating_message_feedback_thanks)));
        // Shared by Cancel and Later; dismisses with state loss allowed, then notifies onCancel if
        // a listener is set.
        View.OnClickListener cancelListener = v -> {
            dismissAllowingStateLoss();
            RatingListener ratingListener = listener;
            if (ratingListener != null) {
                ratingListener.onCancel();
            }
        };
        btnCancel.setOnClickListener(cancelListener);
        tvLater.setOnClickListener(cancelListener);

        // The listener is read at click time and the star count picks the callback, e.g. 5 stars
        // calls onRate while 3 stars sends the feedback text, possibly empty.
        btnOk.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                if (fiveStars.getStars() == 5) {
                    listener.onRate();
                } else {
                    final String feedbackText = edtFeedback.getText().toString();
                    listener.onFeedback(feedbackText);
                }
            }
        });
        // On a pick, the title and Later link are hidden and the message and bottom buttons are
        // shown, so the second step replaces the first.
        fiveStars.setListener(stars -> {
            final RatingListener ratingListener = listener;
            if (ratingListener != null) {
                ratingListener.onStarsSelected();
            }
            // Disabling the stars freezes the choice that the OK handler later reads via getStars.
            fiveStars.setEnabled(false);
            tvAfterRatingMessage.setVisibility(View.VISIBLE);
            llBottomButtons.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            tvLater.setVisibility(View.GONE);
            // Five stars hide the feedback box and relabel the buttons to rate and no thanks; any
            // other count shows the box with ok and cancel and hides the divider line.
            if (stars == 5) {
                tvAfterRatingMessage.setText(StringIds.rating_message_5stars_thank);
                edtFeedback.setVisibility(View.GONE);
                btnOk.setText(StringIds.rate);
                btnCancel.setText(StringIds.no_thanks);
                line.setVisibility(View.VISIBLE);
            } else {
                tvAfterRatingMessage.setText(StringIds.rating_message_improve_question);
                edtFeedback.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);
                btnOk.setText(StringIds.ok);
                btnCancel.setText(StringIds.cancel);
            }
        });
    }
}
