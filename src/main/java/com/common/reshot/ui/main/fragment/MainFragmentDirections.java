/*
 * Builds the NavDirections for one navigation action, with the given type string stored in the
 * argument Bundle under the key "type".
 */
package com.common.reshot.ui.main.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.common.reshot.R;

public class MainFragmentDirections {
  @NonNull
  public static NavDirections actionFragmentMainToFragmentPreview(@NonNull String type) {
    return new StringArgDirections(R.id.action_fragmentMain_to_fragmentPreview, "type", type);
  }
}
