/*
 * Wraps a navigation Bundle so that getPath returns its "path" string, which is read once when the
 * object is built.
 */
package com.common.reshot.ui.main.fragment;

import android.os.Bundle;

public class DownloadFragmentArgs extends PathArgs {
  DownloadFragmentArgs(Bundle bundle) {
    super(bundle);
  }

  public static DownloadFragmentArgs fromBundle(Bundle bundle) {
    return new DownloadFragmentArgs(bundle);
  }
}
