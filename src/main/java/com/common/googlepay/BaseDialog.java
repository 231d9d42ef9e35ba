/*
 * Shows a dialog fragment built from the layout `layoutResId`. The layout must contain a view with
 * id `calorie_base_dialog_root`. It can also hold a content container, an optional close button
 * and a holder of buttons. `onCreateView` inflates the layout and runs `setupContent`. That method
 * places the content, reuses or creates one button per entry in `buttonTexts` or
 * `buttonTextResIds`, and parses the layout XML again to find button templates and background
 * resources. `onStart` applies the root's XML size and the window's size, gravity and animation.
 * Clicks go to `OnButtonClickListener`; unless it returns true, the dialog is dismissed.
 */
package com.common.googlepay;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;

import app.core.LayoutIds;
import app.core.ResourceIds;
import app.core.StyleIds;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("ValidFragment")
public class BaseDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Read only in `onCreate`, so it must be set before the fragment is created; when true it
     * switches to a no-title full-screen style.
     */
    public boolean fullScreen;
    /**
     * Layout to inflate; a zero passed to `init` becomes `getDefaultLayoutRes()`. `setupContent`
     * and `onStart` also parse it as XML, and it is saved across recreation.
     */
    public int layoutResId;
    /**
     * Guard so `setupContent` runs once per view; `onDestroyView` clears it so a recreated view is
     * filled again.
     */
    public boolean contentInflated;
    /**
     * Buttons in display order, rebuilt by each `setupContent`; a button's position here is the
     * index passed to the listener.
     */
    public List<Button> buttons;
    /**
     * Optional ids assigned by position; buttons past the end of this list keep the id they
     * already have.
     */
    public ArrayList<Integer> buttonIds;
    /**
     * When non-empty, it sets the button count and the labels, and `buttonTextResIds` is ignored.
     */
    public ArrayList<String> buttonTexts;
    /**
     * Used for the count and labels only when `buttonTexts` is null or empty.
     */
    public ArrayList<Integer> buttonTextResIds;

    /**
     * Each listener is called, in list order, from `onDismiss` after the superclass has handled
     * the dismissal.
     */
    public List<DialogInterface.OnDismissListener> dismissListeners;

    /**
     * Gets the button index, or -1 for cancel or close; returning true keeps the dialog open.
     */
    public OnButtonClickListener listener;

    public boolean showCloseButton = false;

    /**
     * `width`, `height` and `gravity` are copied into the window attributes in `onStart`, before
     * `configureWindowAttributes` can change them.
     */
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int gravity = Gravity.CENTER;

    /**
     * These four background ids are filled from `space` tags while `setupContent` parses the
     * layout, and they are saved across recreation. Zero leaves a button's own background
     * unchanged.
     */
    public int leftButtonBackgroundResId = 0;
    public int rightButtonBackgroundResId = 0;
    public int centerButtonBackgroundResId = 0;
    public int oneButtonBackgroundResId = 0;


    /**
     * Added to the content container only when `contentLayoutResId` is 0.
     */
    public View contentView;
    public int contentLayoutResId;

    public BaseDialog() {
        this(0, 0);
    }

    /**
     * `init` calls overridable methods from here, so subclass overrides of the default getters run
     * before the subclass's own field initializers.
     */
    public BaseDialog(@LayoutRes int layoutResId, @StyleRes int themeResId) {
        init(layoutResId, themeResId);
    }

    /**
     * A zero layout or theme falls back to the default getters; the dialog starts out cancelable.
     */
    public void init(@LayoutRes int layoutResId, @StyleRes int themeResId) {
        this.layoutResId = (0 == layoutResId) ? getDefaultLayoutRes() : layoutResId;
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NORMAL, (0 == themeResId) ? getDefaultTheme() : themeResId);
    }

    /**
     * Hook called in `onStart` after width, height and gravity are set and before the window
     * receives them, so changes made here win.
     */
    public void configureWindowAttributes(WindowManager.LayoutParams attrs) {
    }

    @LayoutRes
    public int getDefaultLayoutRes() {
        return LayoutIds.google_dialog_base_default;
    }

    @StyleRes
    public int getDefaultTheme() {
        return StyleIds.BaseTheme_BaseDialog;
    }

    @StyleRes
    public int getDialogAnimationStyle() {
        return StyleIds.BaseTheme_BaseDialogAnimation;
    }

    /**
     * Returns false when no listener is set, which makes callers dismiss the dialog.
     */
    public boolean notifyButtonClick(int index) {
        return (null != this.listener) && this.listener.onButtonClick(this, index);
    }

    public void setupContent(ViewGroup contentHolder) {
        if (contentInflated) {
            return;
        }

        contentInflated = true;

        final Context context = contentHolder.getContext();

        // A content layout id takes precedence over `contentView`; both are placed in the view
        // with id `calorie_base_dialog_container`.
        if (0 != this.contentLayoutResId) {
            ViewGroup.inflate(context, this.contentLayoutResId, contentHolder.findViewById(ResourceIds.calorie_base_dialog_container));
        } else if (null != this.contentView) {
            ((ViewGroup) contentHolder.findViewById(ResourceIds.calorie_base_dialog_container)).addView(this.contentView);
        }


        // The close button is optional in the layout; when present, it is shown only if
        // `showCloseButton` is set.
        View dialogCloseButton = contentHolder.findViewById(ResourceIds.calorie_base_dialog_button_close);
        if (null != dialogCloseButton) {
            if (this.showCloseButton) {
                dialogCloseButton.setVisibility(View.VISIBLE);
                dialogCloseButton.setOnClickListener(this);
            } else {
                dialogCloseButton.setVisibility(View.GONE);
            }
        }

        final ViewGroup buttonHolder = contentHolder.findViewById(ResourceIds.calorie_base_dialog_buttons);
        // Without a button holder, no buttons are built and the background ids are not parsed.
        if (null == buttonHolder) {
            return;
        }

        // Example: `buttonTexts` empty and `buttonTextResIds` holding two ids gives 2; both null
        // gives 0, which clears the holder.
        final int buttonDesiredCount = ((null == this.buttonTexts) || (this.buttonTexts.size() <= 0)) ?
                ((null == this.buttonTextResIds) ? 0 : this.buttonTextResIds.size()) :
                this.buttonTexts.size();
        if (0 == buttonDesiredCount) {
            buttonHolder.removeAllViews();
            return;
        }

        // Collects only the `Button` children, in child order; other views in the holder, such as
        // spacers, are skipped.
        List<Button> buttonLayoutList = new LinkedList<>();
        final int count = buttonHolder.getChildCount();
        for (int i = 0; i < count; ++i) {
            View v = buttonHolder.getChildAt(i);
            if (v instanceof Button) {
                buttonLayoutList.add((Button) v);
            }
        }

        final int buttonMaxCount = buttonLayoutList.size();
        // With no predefined button to reuse or copy, the holder is emptied and no buttons are
        // built.
        if (0 == buttonMaxCount) {
            buttonHolder.removeAllViews();
            return;
        }

        AttributeSet sampleAttributeSet = null;
        AttributeSet recommendAttributeSet = null;

        // Read the button templates and background resources declared inside the button holder
        XmlResourceParser parser = getResources().getLayout(this.layoutResId);
        if(buttonMaxCount > 0) {
            // Child index of the last predefined button. While parsing, the `include` whose
            // ordinal among `include` tags equals this index becomes the sample template, unless
            // one with id `calorie_base_dialog_button_sample` comes first.
            int btnStartIndex = buttonHolder.indexOfChild(buttonLayoutList.get(buttonMaxCount-1));
            try {
                final String androidNamespace = "http://schemas.android.com/apk/res/android";
                while (true) {
                    int type = parser.next();
                    if (type == XmlResourceParser.END_DOCUMENT) {
                        break;
                    }
                    if (type == XmlResourceParser.START_TAG) {
                        // Outer scan stops at the first start tag whose id is the button holder's
                        // id; everything after it is handled by the inner loop.
                        if (parser.getAttributeResourceValue(androidNamespace, "id", 0)
                                == ResourceIds.calorie_base_dialog_buttons) {
                            // The inner loop reads every following tag up to the end of the
                            // document, not only the holder's children.
                            int layoutButtonTagIndex = 0;
                            while (true) {
                                try {
                                    type = parser.next();
                                } catch (Exception e) {
                                    break;
                                }
                                if (type == XmlResourceParser.END_DOCUMENT) {
                                    break;
                                }
                                if (type == XmlResourceParser.START_TAG) {
                                    final String tag = parser.getName();
                                    if (tag.equalsIgnoreCase("include")) {
                                        final int id = parser.getAttributeResourceValue(androidNamespace, "id", 0);
                                        final int layoutResId = parser.getAttributeResourceValue(null, "layout", 0);
                                        // Short-circuit evaluation means the ordinal counter stops
                                        // advancing once a sample template has been found.
                                        if ((null == sampleAttributeSet) && ((layoutButtonTagIndex++ == btnStartIndex)
                                                || (id == ResourceIds.calorie_base_dialog_button_sample))) {
                                            // The returned set is a parser positioned at the
                                            // template's root tag; it stays open until the end of
                                            // this method.
                                            sampleAttributeSet = getLayoutAttributes(layoutResId);
                                        }

                                        // The recommend template is used only when exactly one
                                        // button is wanted.
                                        if ((null == recommendAttributeSet) && (id == ResourceIds.calorie_base_dialog_button_recommend)) {
                                            recommendAttributeSet = getLayoutAttributes(layoutResId);
                                        }
                                    } else if (tag.equalsIgnoreCase("space")) {
                                        final int id = parser.getAttributeResourceValue(androidNamespace, "id", 0);
                                        final int bgdResId = parser.getAttributeResourceValue(androidNamespace, "background", 0);

                                        // A `space` tag's id selects which of the four background
                                        // slots its `android:background` value fills; tags with
                                        // other ids are ignored.
                                        if (id == ResourceIds.calorie_base_dialog_first_button_background) {
                                            this.leftButtonBackgroundResId = bgdResId;
                                        } else if (id == ResourceIds.calorie_base_dialog_last_button_background) {
                                            this.rightButtonBackgroundResId = bgdResId;
                                        } else if (id == ResourceIds.calorie_base_dialog_center_button_background) {
                                            this.centerButtonBackgroundResId = bgdResId;
                                        } else if (id == ResourceIds.calorie_base_dialog_one_button_background) {
                                            this.oneButtonBackgroundResId = bgdResId;
                                        }

                                    }
                                }
                            }
                            // The holder has been processed, so the outer scan ends here.
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        final int buttonIdCount = (null == this.buttonIds) ? 0 : this.buttonIds.size();

        buttons = new LinkedList<>();
        for (int i = 0; (i < buttonDesiredCount) && (buttonMaxCount > 0); ++i) {
            Button button = null;
            ViewGroup.LayoutParams lp = null;

            // A single button with a recommend template replaces every child of the holder.
            // Example: three predefined buttons and one label leave only the new button.
            if ((1 == buttonDesiredCount) && (null != recommendAttributeSet)) {
                // Recommend
                button = new Button(context, recommendAttributeSet);
                button.setOnClickListener(this);

                if ((null != this.buttonTexts) && !this.buttonTexts.isEmpty()) {
                    button.setText(this.buttonTexts.get(i));
                } else if (null != this.buttonTextResIds) {
                    button.setText(this.buttonTextResIds.get(i));
                }

                if (i < buttonIdCount) {
                    button.setId(this.buttonIds.get(i));
                }

                buttonHolder.removeAllViews();

                applyButtonBackground(button, i, buttonDesiredCount);

                buttons.add(button);
                // Layout params come from the template's root attributes, so its `layout_width`
                // and `layout_height` apply.
                lp = buttonHolder.generateLayoutParams(recommendAttributeSet);

            } else if (i < buttonMaxCount) {
                // Predefined Buttons
                button = buttonLayoutList.get(i);
                // Positions covered by the layout reuse its predefined buttons in place.
                button.setOnClickListener(this);

                if ((null != this.buttonTexts) && !this.buttonTexts.isEmpty()) {
                    button.setText(this.buttonTexts.get(i));
                } else if (null != this.buttonTextResIds) {
                    button.setText(this.buttonTextResIds.get(i));
                }

                if (i < buttonIdCount) {
                    button.setId(this.buttonIds.get(i));
                }

                applyButtonBackground(button, i, buttonDesiredCount);

                buttons.add(button);
                // The reused button is already in the holder, so `addView` below is skipped.
                continue;
            } else if (null != sampleAttributeSet) {
                // Extra buttons built from the sample template
                button = new Button(context, sampleAttributeSet);
                // Positions past the predefined buttons are built from the sample template.
                // Example: two predefined buttons and four labels create buttons for indices 2 and
                // 3.
                button.setOnClickListener(this);

                if ((null != this.buttonTexts) && !this.buttonTexts.isEmpty()) {
                    button.setText(this.buttonTexts.get(i));
                } else if (null != this.buttonTextResIds) {
                    button.setText(this.buttonTextResIds.get(i));
                }

                if (i < buttonIdCount) {
                    button.setId(this.buttonIds.get(i));
                }

                applyButtonBackground(button, i, buttonDesiredCount);
                buttons.add(button);
                lp = buttonHolder.generateLayoutParams(sampleAttributeSet);
            } else {
                // Without a sample template, extra positions get no button, so `buttons` ends up
                // shorter than the label count.
                continue;
            }
            // New buttons are appended after the holder's existing children.
            buttonHolder.addView(button, lp);
        }

        // Remove unused buttons from the parent view
        for (int i = buttonDesiredCount; i < buttonMaxCount; ++i) {
            // Removes predefined buttons past the wanted count. Example: three predefined and two
            // wanted removes the third.
            buttonHolder.removeView(buttonLayoutList.get(i));
        }

        // The template parsers are closed only here, after every button has been built from them.
        parser.close();
        if (sampleAttributeSet instanceof XmlResourceParser) {
            ((XmlResourceParser) sampleAttributeSet).close();
        }
        if (recommendAttributeSet instanceof XmlResourceParser) {
            ((XmlResourceParser) recommendAttributeSet).close();
        }
    }

    /**
     * Returns the attributes of the layout's root tag. The set reads from the parser's current
     * position, so the parser is moved to the first start tag and left open for the caller to close.
     */
    public final AttributeSet getLayoutAttributes(int layoutResId) {
        AttributeSet attributeSet = null;
        XmlResourceParser parser = getResources().getLayout(layoutResId);
        // The set reads attributes at the parser's current tag, which is why the loop below moves
        // the parser to the first start tag.
        attributeSet = Xml.asAttributeSet(parser);
        try {
            while (true) {
                int type = parser.next();
                if (type == XmlResourceParser.START_TAG) {
                    break;
                } else if (XmlResourceParser.END_DOCUMENT == type) {
                    break;
                }
            }
        } catch (Exception e) {
        }
        return attributeSet;
    }

    /**
     * Example with three buttons: index 0 gets the left background, 1 the center and 2 the right.
     * A single button uses only the one-button slot, and a zero slot leaves the current
     * background.
     */
    public final void applyButtonBackground(Button pickedButton, int seriesNumber, int buttonDesiredCount) {
        int bgdId = 0;

        if (1 == buttonDesiredCount) {
            if (0 != (bgdId = this.oneButtonBackgroundResId)) {
                pickedButton.setBackgroundResource(bgdId);
            }
        } else if (0 == seriesNumber) {
            if (0 != (bgdId = this.leftButtonBackgroundResId)) {
                pickedButton.setBackgroundResource(bgdId);
            }
        } else if (seriesNumber == (buttonDesiredCount - 1)) {
            if (0 != (bgdId = this.rightButtonBackgroundResId)) {
                pickedButton.setBackgroundResource(bgdId);
            }
        } else if (0 != (bgdId = this.centerButtonBackgroundResId)) {
            pickedButton.setBackgroundResource(bgdId);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reports cancellation as index -1; the listener's return value is ignored because the
        // dialog is already cancelling.
        if (null != this.listener) {
            this.listener.onButtonClick(this, -1);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null != container) {
            // Any earlier root found in the container is removed before the new layout is
            // inflated.
            final View v = container.findViewById(ResourceIds.calorie_base_dialog_root);
            if (null != v) {
                container.removeView(v);
            }
        }
        final View view = inflater.inflate(this.layoutResId, container, false);
        // `findViewById` also matches the inflated view itself, so the root id may be on the top
        // tag or on a descendant.
        this.setupContent(view.findViewById(ResourceIds.calorie_base_dialog_root));
        return view;
    }

    @Override
    public void onStart() {
        // The dialog is null when the fragment is not shown as a dialog, and then no window setup
        // happens.
        Dialog dialog = getDialog();
        if (null != dialog) {
            final Window window = dialog.getWindow();
            final View parent = window.findViewById(android.R.id.content);

            if (null != parent) {
                // Parses the layout again to find the tag with the root id. Its `layout_width` and
                // `layout_height` become params for the attached content, replacing those it got
                // when the dialog attached it.
                XmlResourceParser parser = getResources().getLayout(this.layoutResId);
                try {
                    while (true) {
                        int type = parser.next();
                        if (type == XmlResourceParser.END_DOCUMENT) {
                            break;
                        }
                        if (type == XmlResourceParser.START_TAG) {
                            final String androidNamespace = "http://schemas.android.com/apk/res/android";
                            final int id = parser.getAttributeResourceValue(androidNamespace, "id", 0);
                            if (id == ResourceIds.calorie_base_dialog_root) {
                                final String widthAttr = parser.getAttributeValue(androidNamespace, "layout_width");
                                final String heightAttr = parser.getAttributeValue(androidNamespace, "layout_height");
                                if ((null != widthAttr) || (null != heightAttr)) {
                                    // The parser is itself an `AttributeSet`, so the params are
                                    // read from the current tag's `layout_*` attributes.
                                    final ViewGroup.LayoutParams lp = ((ViewGroup) parent).generateLayoutParams(parser);
                                    final View content = parent.findViewById(ResourceIds.calorie_base_dialog_root);
                                    content.setLayoutParams(lp);
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                parser.close();
            }
            final DisplayMetrics metrics = new DisplayMetrics();
            this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Fields are applied first, then `configureWindowAttributes`, then the window gets the
            // result and the animation from `getDialogAnimationStyle()`.
            WindowManager.LayoutParams param = window.getAttributes();
            param.width = this.width;
            param.height = this.height;
            param.gravity = this.gravity;

            this.configureWindowAttributes(param);

            window.setAttributes(param);
            window.setWindowAnimations(this.getDialogAnimationStyle());
        }
        // The superclass shows the dialog here, so the window settings above are already in place
        // when it appears.
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Cancel and close report -1. A generated button given one of those ids through
        // `buttonIds` also reports -1 instead of its position.
        if ((id == ResourceIds.calorie_base_dialog_button_cancel)
                || (id == ResourceIds.calorie_base_dialog_button_close)) {
            if (this.notifyButtonClick(-1)) {
                return;
            }
        } else {
            // Clicks on views that are not buttons, or before any buttons exist, neither notify
            // nor dismiss.
            if (!(v instanceof Button) || (null == this.buttons)) {
                return;
            }

            // `indexOf` gives the position in `buttons`, or -1 if the view is not in the list.
            if (this.notifyButtonClick(this.buttons.indexOf(v))) {
                return;
            }
        }
        // Reached when no listener consumed the click; dismissing this way allows it even after
        // state has been saved.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentInflated = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != this.dismissListeners) {
            for (DialogInterface.OnDismissListener onDismissListener : this.dismissListeners) {
                onDismissListener.onDismiss(dialog);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.fullScreen) {
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
            setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.FullScreenDialogWithStatusBarColorAccent);
        }

        if (null != savedInstanceState) {
            final int resId = savedInstanceState.getInt("dialogLayoutResId");
            // A saved zero keeps the layout chosen by the constructor.
            if (resId != 0) this.layoutResId = resId;

            this.showCloseButton = savedInstanceState.getBoolean("isShowCloseButton");

            // Restored backgrounds are overwritten by `setupContent` when the layout declares
            // matching `space` tags.
            this.leftButtonBackgroundResId = savedInstanceState.getInt("leftButtonBackgroundResId");
            this.rightButtonBackgroundResId = savedInstanceState.getInt("rightButtonBackgroundResId");
            this.centerButtonBackgroundResId = savedInstanceState.getInt("centerButtonBackgroundResId");
            this.oneButtonBackgroundResId = savedInstanceState.getInt("oneButtonBackgroundResId");

            // Only these fields are restored; content, listeners, size, gravity and `fullScreen`
            // are not in the bundle.
            this.buttonTexts = savedInstanceState.getStringArrayList("buttonTextList");
            this.buttonTextResIds = savedInstanceState.getIntegerArrayList("buttonTextResIdList");
            this.buttonIds = savedInstanceState.getIntegerArrayList("buttonIds");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each key here must match the one read in `onCreate`.
        outState.putInt("dialogLayoutResId", this.layoutResId);
        outState.putBoolean("isShowCloseButton", this.showCloseButton);
        outState.putInt("leftButtonBackgroundResId", this.leftButtonBackgroundResId);
        outState.putInt("rightButtonBackgroundResId", this.rightButtonBackgroundResId);
        outState.putInt("centerButtonBackgroundResId", this.centerButtonBackgroundResId);
        outState.putInt("oneButtonBackgroundResId", this.oneButtonBackgroundResId);

        outState.putStringArrayList("buttonTextList", this.buttonTexts);
        outState.putIntegerArrayList("buttonTextResIdList", this.buttonTextResIds);
        outState.putIntegerArrayList("buttonIds", this.buttonIds);

        super.onSaveInstanceState(outState);
    }

    public static interface OnButtonClickListener {

        /**
         * Return true to keep the dialog open; false lets `onClick` dismiss it.
         */
        public boolean onButtonClick(BaseDialog dialog, int buttonIndex);

    }


}
