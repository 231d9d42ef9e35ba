/*
 * Maps the layout's root to slot 0 and seven ids to slots 1 through 7, then casts the slots into
 * FragmentCameraBinding's fields. Six ids are given as integer literals and one, iv_photo, through
 * the imported R class; mapBindings matches each key against view ids in the inflated tree. No
 * data is bound, and dirtyFlags only tracks whether the requested rebind has run.
 */
package com.common.reshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.luck.picture.lib.R;

public class FragmentCameraBindingImpl extends FragmentCameraBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131362268, 1);
    sViewsWithIds.put(2131362157, 2);
    sViewsWithIds.put(2131362149, 3);
    sViewsWithIds.put(2131361974, 4);
    // iv_photo fills slot 5, which the constructor casts to switchCameraButton.
    sViewsWithIds.put(R.id.iv_photo, 5);
    sViewsWithIds.put(2131362159, 6);
    sViewsWithIds.put(2131362163, 7);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // runtime flag
  public long dirtyFlags = -1;

  public FragmentCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 8 slots: the root plus the seven ids above.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  /**
   * The parent's coverLayout takes slot 4, a child view, while rootLayout takes slot 0, the
   * inflated root. previewView takes slot 1.
   */
  public FragmentCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The remaining image-view slots map as follows: 3 feeds flashButton, 2 closeButton, 6
      // captureButton and 7 galleryButton.
      super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
      , (androidx.camera.view.PreviewView) bindings[1]
      );
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 1 and asks for a rebind. hasPendingBindings stays true until
    // executeBindings clears the flag to 0.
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
    // Returns false because no observable fields are registered; the base constructor received a
    // local field count of 0.
    return false;
  }
}
