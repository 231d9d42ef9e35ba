/*
 * Holds typed references to nine views that a subclass finds and passes up. Each constructor
 * argument lands in the same-named final field, while ViewDataBinding keeps the root and binding
 * component.
 */
package com.common.reshot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAgeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatSeekBar ageSeekBar;

  @NonNull
  public final AppCompatTextView ageValueText;

  @NonNull
  public final AppCompatTextView minText;

  @NonNull
  public final AppCompatTextView maxText;

  @NonNull
  public final AppCompatTextView nextText;

  @NonNull
  public final AppCompatTextView unitText;

  /**
   * Argument order is the contract with the subclass. The six AppCompatTextView parameters share
   * one type, so passing two in swapped order compiles and quietly wires the wrong views.
   */
  public FragmentAgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatarImage, AppCompatImageView backgroundImage,
      AppCompatTextView titleText, AppCompatSeekBar ageSeekBar, AppCompatTextView ageValueText,
      AppCompatTextView minText, AppCompatTextView maxText, AppCompatTextView nextText,
      AppCompatTextView unitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.titleText = titleText;
    this.ageSeekBar = ageSeekBar;
    this.ageValueText = ageValueText;
    this.minText = minText;
    this.maxText = maxText;
    this.nextText = nextText;
    this.unitText = unitText;
  }
}
