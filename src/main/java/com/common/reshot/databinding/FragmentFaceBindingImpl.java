/*
 * Maps the layout into six slots, the root at 0 and five ids at 1 through 5, and passes them to
 * FragmentFaceBinding in its parameter order. No data is bound. The dirty flag only records
 * whether the rebind requested at construction has run.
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

public class FragmentFaceBindingImpl extends FragmentFaceBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_next, 1);
    // iv_preview (2) feeds previewImage, tv_msg (4) feeds titleText and tv_content (5) feeds
    // subtitleText.
    sViewsWithIds.put(R.id.iv_preview, 2);
    sViewsWithIds.put(R.id.iv_close, 3);
    sViewsWithIds.put(R.id.tv_msg, 4);
    sViewsWithIds.put(R.id.tv_content, 5);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // runtime flag
  public long dirtyFlags = -1;

  public FragmentFaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 6 counts the root slot plus the five ids above.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  /**
   * nextText takes slot 1 and closeIcon slot 3. Each cast must agree with the view type at its
   * slot, or construction throws ClassCastException.
   */
  public FragmentFaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
      );
      this.rootLayout = (ConstraintLayout) bindings[0];
      // Drops the root's mapping tag; setRootTag then attaches this binding to the root view.
      this.rootLayout.setTag(null);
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
      // Nothing is written to any view here. Resetting to 0 is what ends the pending state that
      // invalidateAll started.
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, since the base constructor received a local field count of 0,
    // so no field change is ever handled.
    return false;
  }
}
