/*
 * Base binding for the gender swap layout. It holds four views as final fields. The subclass
 * constructor sets each field once from the views it casts out of the bindings array.
 */
package com.common.reshot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the gender swap screen: the photo, the close button and the two template
 * buttons.
 */
public abstract class FragmentTransBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView ivToMale;

  @NonNull
  public final AppCompatTextView ivToFemale;

  /**
   * The argument order ivPreview, ivClose, ivToMale, ivToFemale must match the casts in
   * FragmentTransBindingImpl. ivToMale and ivToFemale are AppCompatTextView, not image views.
   */
  public FragmentTransBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivPreview, AppCompatImageView ivClose, AppCompatTextView ivToMale,
      AppCompatTextView ivToFemale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPreview = ivPreview;
    this.ivClose = ivClose;
    this.ivToMale = ivToMale;
    this.ivToFemale = ivToFemale;
  }
}
