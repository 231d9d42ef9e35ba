/*
 * Holds typed references to eight views, five AppCompatImageView and three AppCompatTextView. Each
 * is set once from the matching constructor argument into a final @NonNull field.
 */
package com.common.reshot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDownBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView againIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView downloadIcon;

  @NonNull
  public final AppCompatImageView homeIcon;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView sizeText;

  @NonNull
  public final AppCompatTextView dateText;

  /**
   * The five image-view parameters come first and the three text views last. The compiler treats
   * same-typed arguments as interchangeable, so a subclass must pass them in exactly this order to
   * reach the intended fields.
   */
  public FragmentDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView againIcon, AppCompatImageView closeIcon, AppCompatImageView downloadIcon,
      AppCompatImageView homeIcon, AppCompatImageView previewImage, AppCompatTextView titleText,
      AppCompatTextView sizeText, AppCompatTextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.againIcon = againIcon;
    this.closeIcon = closeIcon;
    this.downloadIcon = downloadIcon;
    this.homeIcon = homeIcon;
    this.previewImage = previewImage;
    this.titleText = titleText;
    this.sizeText = sizeText;
    this.dateText = dateText;
  }
}
