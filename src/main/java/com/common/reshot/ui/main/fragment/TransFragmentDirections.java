/*
 * Builds the NavDirections for one navigation action, with the given path stored in the argument
 * Bundle under the key "path".
 */
package com.common.reshot.ui.main.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.common.reshot.R;

public class TransFragmentDirections {
  @NonNull
  public static NavDirections actionFragmentTransToFragmentDown(@NonNull String path) {
    return new StringArgDirections(R.id.action_fragmentTrans_to_fragmentDown, "path", path);
  }
}
