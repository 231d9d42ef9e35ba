/*
 * Shows a cancelable progress message as a dialog fragment, in a centered wrap-content window with
 * a transparent background and no dimming. The message is set on the inflated text view once, in
 * `onCreateView`. `cancelable` and `canceledOnTouchOutside` are stored in fields and applied to
 * the dialog in `onStart`. The dialog can be shown in the activity at the top of `ActivityStack`
 * and dismissed when the fragment pauses. Only the layout id survives recreation.
 */
package com.common.googlepay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.core.LayoutIds;
import app.core.ResourceIds;
import app.core.StyleIds;
import app.ads.ActivityStack;

@SuppressLint("ValidFragment")
public class ProgressDialog extends DialogFragment {
    public int layoutResId;
    /**
     * Mirrors the superclass setting so `isCancelable` and `onStart` read the same value.
     */
    public boolean cancelable = true;
    /**
     * Applied to the dialog only in `onStart`.
     */
    public boolean canceledOnTouchOutside;

    /**
     * When true, `onPause` dismisses the dialog.
     */
    public boolean dismissOnPause;

    /**
     * Takes precedence over `message`; both are read only in `onCreateView`, so later changes need
     * `messageView`.
     */
    public int messageResId;
    public CharSequence message;
    public DialogInterface.OnCancelListener cancelListener;

    public TextView messageView;

    public ProgressDialog() {
        this(0, 0);
    }

    public ProgressDialog(@LayoutRes int layoutResId, @StyleRes int themeResId) {
        this.init(layoutResId, themeResId);
    }

    /**
     * A zero layout or theme falls back to the default getters.
     */
    public void init(@LayoutRes int layoutResId, @StyleRes int themeResId) {
        this.layoutResId = (0 == layoutResId) ? getDefaultLayoutRes() : layoutResId;
        this.setStyle(DialogFragment.STYLE_NORMAL, (0 == themeResId) ? getDefaultTheme() : themeResId);
    }

    @LayoutRes
    public int getDefaultLayoutRes() {
        return LayoutIds.google_dialog_progress;
    }

    @StyleRes
    public int getDefaultTheme() {
        return StyleIds.BaseTheme_BaseDialog;
    }

    @Override
    public boolean isCancelable() {
        return this.cancelable;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Updates the field too, so the value reapplied in `onStart` matches.
        this.cancelable = cancelable;
        super.setCancelable(cancelable);
    }

    public ProgressDialog setCancelListener(@Nullable DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public boolean showInCurrentActivity() {
        return this.showInCurrentActivityWithTag("");
    }

    /**
     * Returns false when the top activity is null or not a `FragmentActivity`. An
     * `AppCompatActivity` takes the first branch, where an exception from `show` is not caught;
     * other fragment activities return false instead.
     */
    public boolean showInCurrentActivityWithTag(String tag) {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity instanceof AppCompatActivity) {
            FragmentManager manager = ((AppCompatActivity) activity).getSupportFragmentManager();
            this.show(manager, tag);
            return true;
        } else if (activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            try {
                this.show(manager, tag);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public void dismissIfAttached() {
        // Skips fragments that are detached, being removed or without a manager; the dismissal is
        // allowed even after state has been saved.
        if (!this.isDetached() && !this.isRemoving() && (null != this.getFragmentManager())) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Forwards cancellation to the listener, if one is set.
        if (null != this.cancelListener) {
            this.cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            int resId = savedInstanceState.getInt("LAYOUT_RES_ID");
            // A saved zero keeps the layout chosen by the constructor.
            if (0 != resId) {
                this.layoutResId = resId;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (null != container) {
            // Any earlier root found in the container is removed before the new layout is
            // inflated.
            final View v = container.findViewById(ResourceIds.progress_dialog_root);
            if (null != v) {
                container.removeView(v);
            }
        }

        final View v = inflater.inflate(this.layoutResId, container, false);

        // The layout must contain a view with id `progress_dialog_text`; if neither message field
        // is set, its text is left as inflated.
        this.messageView = v.findViewById(ResourceIds.progress_dialog_text);
        if (0 != this.messageResId) {
            this.messageView.setText(this.messageResId);
        } else if (null != this.message) {
            this.messageView.setText(this.message);
        }
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.dismissOnPause) {
            this.dismissIfAttached();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("LAYOUT_RES_ID", this.layoutResId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        final Dialog dialog = getDialog();
        if (null != dialog) {
            // Reapplied on every start from the fields, so values set before showing take effect.
            dialog.setCancelable(this.cancelable);
            dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
            final Window window = dialog.getWindow();

            final DisplayMetrics metrics = new DisplayMetrics();
            this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            final WindowManager.LayoutParams param = window.getAttributes();
            param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.gravity = Gravity.CENTER;

            // A `ColorDrawable` with no color is transparent; `dimAmount` 0 leaves the screen
            // behind undimmed.
            window.setBackgroundDrawable(new ColorDrawable());
            param.dimAmount = 0;

            window.setAttributes(param);
            window.setWindowAnimations(StyleIds.BaseTheme_BaseDialogAnimation);
        }
        // The superclass shows the dialog after the window has been configured.
        super.onStart();
    }

}
