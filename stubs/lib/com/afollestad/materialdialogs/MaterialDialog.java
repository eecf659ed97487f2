package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for MaterialDialogs 0.9 (the served one needs the old support library): a platform
 * AlertDialog with the title, content, buttons, listeners and progress bar the builder sets.
 */
public class MaterialDialog extends AlertDialog {
    /** Called when one of the dialog's buttons is pressed. */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private ProgressBar progressBar;

    MaterialDialog(Context context) {
        super(context);
    }

    public void setMaxProgress(int max) {
        progressBar.setMax(max);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private GravityEnum contentGravity = GravityEnum.START;
        private boolean progress;
        private boolean indeterminate;
        private int maxProgress;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private Integer positiveColor;
        private Integer negativeColor;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnShowListener showListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentGravity(GravityEnum gravity) {
            this.contentGravity = gravity;
            return this;
        }

        /** Adds a progress bar; showMinMax is drawn by the platform bar's own look. */
        public Builder progress(boolean indeterminate, int max, boolean showMinMax) {
            this.progress = true;
            this.indeterminate = indeterminate;
            this.maxProgress = max;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder cancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder showListener(DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public MaterialDialog build() {
            MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(content);
            if (progress) {
                // The bar is always the horizontal style, even when indeterminate. For an
                // indeterminate dialog, the library draws a circular spinner by default.
                dialog.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                dialog.progressBar.setIndeterminate(indeterminate);
                dialog.progressBar.setMax(maxProgress);
                dialog.setView(dialog.progressBar);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, (d, w) -> {
                    if (onPositive != null) onPositive.onClick(dialog, DialogAction.POSITIVE);
                });
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, (d, w) -> {
                    if (onNegative != null) onNegative.onClick(dialog, DialogAction.NEGATIVE);
                });
            }
            dialog.setOnCancelListener(cancelListener);
            dialog.setOnShowListener(showListener);
            return dialog;
        }

        /** Builds and shows the dialog, then colours its buttons and aligns its content. */
        public MaterialDialog show() {
            // Button colours and content gravity are set only here, after the platform dialog has
            // made its views. A dialog made by build() alone keeps the platform's colours and
            // alignment, while the library applies them when it builds.
            MaterialDialog dialog = build();
            dialog.show();
            if (positiveColor != null && dialog.getButton(BUTTON_POSITIVE) != null) {
                dialog.getButton(BUTTON_POSITIVE).setTextColor(positiveColor);
            }
            if (negativeColor != null && dialog.getButton(BUTTON_NEGATIVE) != null) {
                dialog.getButton(BUTTON_NEGATIVE).setTextColor(negativeColor);
            }
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null) {
                message.setGravity(contentGravity.gravity);
            }
            return dialog;
        }
    }
}
