// Stand-in for XPopup: a confirm popup (title, content, cancel and confirm), its views built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title, content, cancelText, confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;
    public TextView tvTitle, tvContent, tvCancel, tvConfirm;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content,
            CharSequence cancelText, CharSequence confirmText, OnConfirmListener confirmListener,
            OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        // Empty button texts fall back to fixed English words here, while XPopup keeps the default
        // strings from its own layout resources.
        this.cancelText = TextUtils.isEmpty(cancelText) ? "Cancel" : cancelText;
        this.confirmText = TextUtils.isEmpty(confirmText) ? "OK" : confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        box.setPadding(pad, pad, pad, pad);
        // An empty title still gets its TextView in this stub, whereas XPopup hides the title view
        // when the title is empty.
        tvTitle = text(box, title);
        tvTitle.setTextSize(18);
        tvContent = text(box, content);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        box.addView(buttons);
        tvCancel = text(buttons, cancelText);
        tvCancel.setPadding(pad, pad, pad, 0);
        tvCancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        });
        tvConfirm = text(buttons, confirmText);
        tvConfirm.setPadding(pad, pad, 0, 0);
        tvConfirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        params.setMargins(2 * pad, 0, 2 * pad, 0);
        addView(box, params);
    }

    private TextView text(LinearLayout parent, CharSequence value) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(0xFF222222);
        parent.addView(view);
        return view;
    }
}
