package com.common.reshot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The card container of the main and subscription screens.
 */
public class RadiusCardView extends FrameLayout {

  public RadiusCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
