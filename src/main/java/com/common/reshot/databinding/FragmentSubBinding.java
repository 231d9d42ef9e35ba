/*
 * Holds typed references to fifteen views: a Banner from the com.youth.banner library, a
 * RadiusCardView, seven image views, four text views, a Space and a plain View. Each is assigned
 * once from the constructor into a final field, while ViewDataBinding keeps the root and binding
 * component.
 */
package com.common.reshot.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.common.reshot.widget.RadiusCardView;
import com.youth.banner.Banner;

public abstract class FragmentSubBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RadiusCardView featureCard;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatImageView topIcon;

  @NonNull
  public final AppCompatImageView bottomIcon;

  @NonNull
  public final AppCompatImageView starIcon;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final Space spacer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView actionText;

  /**
   * Typed as plain View, so a cast to this type succeeds for whatever view class sits at its slot.
   */
  @NonNull
  public final View divider;

  /**
   * Fifteen view arguments follow the three base ones. The seven AppCompatImageView and four
   * AppCompatTextView parameters can each be swapped within their type without a compile error, so
   * only the caller's order decides which view each field holds.
   */
  public FragmentSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerView, AppCompatImageView closeIcon, RadiusCardView featureCard,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatImageView topIcon,
      AppCompatImageView bottomIcon, AppCompatImageView starIcon, AppCompatImageView badgeIcon,
      Space spacer, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView priceText, AppCompatTextView actionText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.closeIcon = closeIcon;
    this.featureCard = featureCard;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.starIcon = starIcon;
    this.badgeIcon = badgeIcon;
    this.spacer = spacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.actionText = actionText;
    this.divider = divider;
  }
}
