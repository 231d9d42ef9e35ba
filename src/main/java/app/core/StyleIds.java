/*
 * Exposes three dialog style resource ids as plain int constants, so dialog code can name them
 * without reaching into the R class.
 */
package app.core;

import com.common.reshot.R;

/**
 * Style resource ids of the dialogs.
 */
public final class StyleIds {
  public static final int BaseTheme_BaseDialog = R.style.BaseTheme_BaseDialog;
  public static final int BaseTheme_BaseDialogAnimation = R.style.BaseTheme_BaseDialogAnimation;
  public static final int FullScreenDialogWithStatusBarColorAccent = R.style.FullScreenDialogWithStatusBarColorAccent;
}
