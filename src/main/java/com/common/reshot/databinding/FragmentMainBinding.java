/*
 * Holds typed references to seven views: a RadiusCardView from the app's widget package, five
 * AppCompatImageView and one AppCompatTextView. Each is stored once in a final field.
 */
package com.common.reshot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.common.reshot.widget.RadiusCardView;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final RadiusCardView featureCard;

  @NonNull
  public final AppCompatImageView cameraIcon;

  @NonNull
  public final AppCompatImageView albumIcon;

  @NonNull
  public final AppCompatImageView settingsIcon;

  @NonNull
  public final AppCompatImageView vipIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The compiler treats the five image-view parameters as interchangeable, so the subclass's casts
   * decide which view each of cameraIcon, albumIcon, settingsIcon, vipIcon and shareIcon holds.
   */
  public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadiusCardView featureCard, AppCompatImageView cameraIcon, AppCompatImageView albumIcon,
      AppCompatImageView settingsIcon, AppCompatImageView vipIcon, AppCompatImageView shareIcon,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featureCard = featureCard;
    this.cameraIcon = cameraIcon;
    this.albumIcon = albumIcon;
    this.settingsIcon = settingsIcon;
    this.vipIcon = vipIcon;
    this.shareIcon = shareIcon;
    this.titleText = titleText;
  }
}
