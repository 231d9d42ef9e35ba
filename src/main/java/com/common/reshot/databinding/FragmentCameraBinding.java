/*
 * Holds typed references to seven views, including a CameraX PreviewView and an inner
 * ConstraintLayout. A subclass constructor fills each final field once.
 */
package com.common.reshot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCameraBinding extends ViewDataBinding {
  /**
   * A child layout, distinct from the root that the subclass keeps in its own field.
   */
  @NonNull
  public final ConstraintLayout coverLayout;

  @NonNull
  public final AppCompatImageView flashButton;

  @NonNull
  public final AppCompatImageView switchCameraButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView captureButton;

  @NonNull
  public final AppCompatImageView galleryButton;

  @NonNull
  public final PreviewView previewView;

  /**
   * Five parameters are AppCompatImageView, so their order must match the subclass's casts
   * exactly. A swap still compiles and puts, for example, the flash view where the close view is
   * expected.
   */
  public FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout coverLayout, AppCompatImageView flashButton,
      AppCompatImageView switchCameraButton, AppCompatImageView closeButton,
      AppCompatImageView captureButton, AppCompatImageView galleryButton,
      PreviewView previewView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverLayout = coverLayout;
    this.flashButton = flashButton;
    this.switchCameraButton = switchCameraButton;
    this.closeButton = closeButton;
    this.captureButton = captureButton;
    this.galleryButton = galleryButton;
    this.previewView = previewView;
  }
}
