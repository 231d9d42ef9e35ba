/*
 * Reads the age screen's navigation arguments from a Bundle through PathArgs.
 */
package com.common.reshot.ui.main.fragment;

import android.os.Bundle;

public class AgeFragmentArgs extends PathArgs {
  AgeFragmentArgs(Bundle bundle) {
    super(bundle);
  }

  public static AgeFragmentArgs fromBundle(Bundle bundle) {
    return new AgeFragmentArgs(bundle);
  }
}
