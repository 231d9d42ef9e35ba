/*
 * Maps nine slots from the inflated layout, the ConstraintLayout root at 0 and eight ids at 1
 * through 8, and passes slots 1 to 8 to FragmentDownBinding in its parameter order. Nothing is
 * bound to data. The constructor marks dirtyFlags and requests a rebind, and executeBindings just
 * resets the flag, so hasPendingBindings turns false after one pass.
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

public class FragmentDownBindingImpl extends FragmentDownBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Field by id: iv_close (2) feeds closeIcon, iv_download (3) downloadIcon, iv_home (7)
    // homeIcon, tv_tip (6) titleText, tv_size (4) sizeText and tv_date (8) dateText.
    sViewsWithIds.put(R.id.iv_preview, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.iv_download, 3);
    sViewsWithIds.put(R.id.tv_size, 4);
    sViewsWithIds.put(R.id.iv_again, 5);
    sViewsWithIds.put(R.id.tv_tip, 6);
    sViewsWithIds.put(R.id.iv_home, 7);
    sViewsWithIds.put(R.id.tv_date, 8);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // runtime flag
  public long dirtyFlags = -1;

  public FragmentDownBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 9 equals slot 0 for the root plus the eight slots above.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  /**
   * againIcon takes slot 5 and previewImage slot 1. Reordering sViewsWithIds or these casts swaps
   * views of the same type without any error.
   */
  public FragmentDownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
      );
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // invalidateAll, hasPendingBindings and executeBindings all read or write dirtyFlags under
    // this object's lock, so a check made on one thread sees a reset made on another.
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction, since dirtyFlags starts at -1 and invalidateAll sets 1, until
      // executeBindings stores 0.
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
