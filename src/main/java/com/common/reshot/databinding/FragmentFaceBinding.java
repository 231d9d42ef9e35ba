/*
 * Holds typed references to five views, two AppCompatImageView and three AppCompatTextView, each
 * assigned once from the constructor into a final field.
 */
package com.common.reshot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFaceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView nextText;

  /**
   * A subclass must keep this argument order. titleText, subtitleText and nextText share a type,
   * so a swap among them compiles without error.
   */
  public FragmentFaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon, AppCompatImageView previewImage, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView nextText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.previewImage = previewImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nextText = nextText;
  }
}
