package com.common.reshot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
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
  public final AppCompatImageView ivToMale;

  @NonNull
  public final AppCompatImageView ivToFemale;

  public FragmentTransBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivPreview, AppCompatImageView ivClose, AppCompatImageView ivToMale,
      AppCompatImageView ivToFemale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPreview = ivPreview;
    this.ivClose = ivClose;
    this.ivToMale = ivToMale;
    this.ivToFemale = ivToFemale;
  }
}
