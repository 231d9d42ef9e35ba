/*
 * Holds a navigation action id and a Bundle with a single string argument, which is filled once in
 * the constructor. getArguments returns that same Bundle on every call, so any change a caller
 * makes to it carries into later navigations.
 */
package com.common.reshot.ui.main.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

/**
 * A navigation action that passes one string argument.
 */
class StringArgDirections implements NavDirections {
  private final int actionId;
  private final Bundle arguments = new Bundle();

  StringArgDirections(int actionId, String key, String value) {
    this.actionId = actionId;
    arguments.putString(key, value);
  }

  @Override
  public int getActionId() {
    return actionId;
  }

  @NonNull
  @Override
  public Bundle getArguments() {
    return arguments;
  }
}
