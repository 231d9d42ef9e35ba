/*
 * Binds the subscription layout. It finds the root and fifteen views by id in one pass and hands
 * the views to the base binding. It keeps a dirty flag for rebinding. The layout has no variables
 * or observable fields, so a bind only clears that flag.
 */
package com.common.reshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.reshot.R;

public class FragmentSubBindingImpl extends FragmentSubBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids start at
   * 1. For example, R.id.tv_price goes to slot 13, which the constructor casts to
   * AppCompatTextView.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.banner_view, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.card_view, 3);
    sViewsWithIds.put(R.id.iv_1, 4);
    sViewsWithIds.put(R.id.iv_2, 5);
    sViewsWithIds.put(R.id.iv_3, 6);
    sViewsWithIds.put(R.id.iv_bottom, 7);
    sViewsWithIds.put(R.id.iv_star, 8);
    sViewsWithIds.put(R.id.iv_badge, 9);
    sViewsWithIds.put(R.id.space, 10);
    sViewsWithIds.put(R.id.tv_title, 11);
    sViewsWithIds.put(R.id.tv_msg, 12);
    sViewsWithIds.put(R.id.tv_price, 13);
    sViewsWithIds.put(R.id.view_sub, 14);
    sViewsWithIds.put(R.id.divider, 15);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // runtime flag
  public long dirtyFlags = -1;

  public FragmentSubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 16 is the array size: the root plus fifteen views. It must be at least the highest slot
      // plus one, or slot 15 has no place in the array.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public FragmentSubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 0 is the count of observed local fields. The casts follow the slots in sViewsWithIds,
      // so a change to a view's type or slot must be made in both places.
      super(bindingComponent, root, 0
      , (com.youth.banner.Banner) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (com.common.reshot.widget.RadiusCardView) bindings[3]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
      , (android.widget.Space) bindings[10]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
      , (android.view.View) bindings[15]
      );
      this.rootLayout = (ConstraintLayout) bindings[0];
      // setRootTag records this binding on the root view, after the root's own tag is cleared.
      this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests a rebind, so a first executeBindings follows construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is ever set; there is nothing finer to mark.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction (-1, then 1) until executeBindings sets the flag to 0.
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variableId without storing the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no field change marks the binding dirty.
    return false;
  }
}
