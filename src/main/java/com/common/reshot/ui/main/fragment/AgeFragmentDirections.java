/*
 * Builds the move from the age screen to the down screen, carrying the photo path under the key
 * "path".
 */
package com.common.reshot.ui.main.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.common.reshot.R;

public class AgeFragmentDirections {
  @NonNull
  public static NavDirections actionFragmentAgeToFragmentDown(@NonNull String path) {
    return new StringArgDirections(R.id.action_fragmentAge_to_fragmentDown, "path", path);
  }
}
