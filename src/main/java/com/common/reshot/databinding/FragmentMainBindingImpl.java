/*
 * Maps the layout into eight slots, a NestedScrollView root at 0 and seven ids at 1 through 7, and
 * passes slots 1 to 7 to FragmentMainBinding. Unlike the other screens here, the root is a scroll
 * view, kept as rootScrollView. The dirty flag is set at construction and a rebind is requested.
 * executeBindings only clears the flag, since no data is bound.
 */
package com.common.reshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.reshot.R;

public class FragmentMainBindingImpl extends FragmentMainBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.card_view, 1);
    sViewsWithIds.put(R.id.iv_preview, 2);
    sViewsWithIds.put(R.id.iv_logo, 3);
    sViewsWithIds.put(R.id.tv_msg, 4);
    // iv_1, iv_2 and iv_3 (slots 5 to 7) become cameraIcon, albumIcon and settingsIcon; iv_preview
    // (2) becomes vipIcon and iv_logo (3) becomes shareIcon.
    sViewsWithIds.put(R.id.iv_1, 5);
    sViewsWithIds.put(R.id.iv_2, 6);
    sViewsWithIds.put(R.id.iv_3, 7);
  }

  // views
  @NonNull
  public final NestedScrollView rootScrollView;

  // runtime flag
  public long dirtyFlags = -1;

  public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 8 counts the root slot plus the seven ids above.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (com.common.reshot.widget.RadiusCardView) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      );
      // Slot 0 is cast to NestedScrollView rather than ConstraintLayout. A root of any other type
      // throws ClassCastException during construction.
      this.rootScrollView = (NestedScrollView) bindings[0];
      this.rootScrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    return false;
  }
}
