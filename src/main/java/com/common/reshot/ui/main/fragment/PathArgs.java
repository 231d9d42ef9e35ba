package com.common.reshot.ui.main.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The "path" argument (an image file) the effect and download screens are opened with.
 */
abstract class PathArgs implements NavArgs {
  private final String path;

  PathArgs(Bundle bundle) {
    path = bundle.getString("path");
  }

  public String getPath() {
    return path;
  }
}
