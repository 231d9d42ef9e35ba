/*
 * Wraps a navigation Bundle in PathArgs, and fromBundle reads its "path" string once, at
 * construction.
 */
package com.common.reshot.ui.main.fragment;

import android.os.Bundle;

public class FaceFragmentArgs extends PathArgs {
  FaceFragmentArgs(Bundle bundle) {
    super(bundle);
  }

  public static FaceFragmentArgs fromBundle(Bundle bundle) {
    return new FaceFragmentArgs(bundle);
  }
}
