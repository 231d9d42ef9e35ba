/*
 * Wraps a navigation Bundle in PathArgs, and fromBundle reads its "path" string once, at
 * construction.
 */
package com.common.reshot.ui.main.fragment;

import android.os.Bundle;

public class TransFragmentArgs extends PathArgs {
  TransFragmentArgs(Bundle bundle) {
    super(bundle);
  }

  public static TransFragmentArgs fromBundle(Bundle bundle) {
    return new TransFragmentArgs(bundle);
  }
}
