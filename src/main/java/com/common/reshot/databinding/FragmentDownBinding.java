package com.common.reshot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the icons and text views of the download screen.
 */
public abstract class FragmentDownBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView downloadIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView sizeText;

  @NonNull
  public final AppCompatTextView dateText;

  /**
   * Parameters are positional. Five image views and three text views share types, so a swapped
   * pair compiles but binds the wrong views.
   */
  public FragmentDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon, AppCompatImageView downloadIcon, AppCompatImageView shareIcon,
      AppCompatImageView deleteIcon, AppCompatImageView moreIcon, AppCompatTextView titleText,
      AppCompatTextView sizeText, AppCompatTextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.downloadIcon = downloadIcon;
    this.shareIcon = shareIcon;
    this.deleteIcon = deleteIcon;
    this.moreIcon = moreIcon;
    this.titleText = titleText;
    this.sizeText = sizeText;
    this.dateText = dateText;
  }
}
