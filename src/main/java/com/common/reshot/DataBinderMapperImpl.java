/*
 * Maps a layout resource id to the binding class for that layout and builds the binding over the
 * inflated root view. Each of the nine layouts is checked once, so the first match is the only
 * match. Any other id returns null, and callers must handle that. Adding a layout with a binding
 * needs a new line here, or its id falls through to null.
 */
package com.common.reshot;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.reshot.databinding.ActivityMainBindingImpl;
import com.common.reshot.databinding.FragmentAgeBindingImpl;
import com.common.reshot.databinding.FragmentCameraBindingImpl;
import com.common.reshot.databinding.FragmentDownBindingImpl;
import com.common.reshot.databinding.FragmentFaceBindingImpl;
import com.common.reshot.databinding.FragmentMainBindingImpl;
import com.common.reshot.databinding.FragmentSubBindingImpl;
import com.common.reshot.databinding.FragmentTransBindingImpl;
import com.common.reshot.databinding.FragmentWelcomeBindingImpl;

/**
 * Builds the binding of an inflated layout from its layout id; null for a layout without one.
 */
public class DataBinderMapperImpl {

  /**
   * component goes unchanged to each binding's constructor. view must be the root of the layout
   * the id names, since each binding finds and casts its views from that root.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_main) return new ActivityMainBindingImpl(component, view);
    if (layoutId == R.layout.fragment_age) return new FragmentAgeBindingImpl(component, view);
    if (layoutId == R.layout.fragment_camera) return new FragmentCameraBindingImpl(component, view);
    if (layoutId == R.layout.fragment_down) return new FragmentDownBindingImpl(component, view);
    if (layoutId == R.layout.fragment_face) return new FragmentFaceBindingImpl(component, view);
    if (layoutId == R.layout.fragment_main) return new FragmentMainBindingImpl(component, view);
    if (layoutId == R.layout.fragment_sub) return new FragmentSubBindingImpl(component, view);
    if (layoutId == R.layout.fragment_trans) return new FragmentTransBindingImpl(component, view);
    if (layoutId == R.layout.fragment_welcome) return new FragmentWelcomeBindingImpl(component, view);
    return null;
  }
}
