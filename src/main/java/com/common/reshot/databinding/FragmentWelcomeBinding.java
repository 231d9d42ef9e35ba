/*
 * Base binding for the welcome layout. Its one field is the gif_view image view, which
 * FragmentWelcomeBindingImpl's constructor passes in from slot 1 of its bindings array.
 */
package com.common.reshot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the image view the welcome screen plays its GIF in.
 */
public abstract class FragmentWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView gifView;

  public FragmentWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView gifView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gifView = gifView;
  }
}
