/*
 * Builds the NavDirections for one navigation action, with the given path placed in its argument
 * Bundle under the key "path".
 */
package com.common.reshot.ui.main.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.common.reshot.R;

public class FaceFragmentDirections {
  @NonNull
  public static NavDirections actionFragmentFaceToFragmentDown(@NonNull String path) {
    return new StringArgDirections(R.id.action_fragmentFace_to_fragmentDown, "path", path);
  }
}
