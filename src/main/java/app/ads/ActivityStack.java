/*
 * Keeps a list of live activities, driven by lifecycle callbacks, and starts activities by class
 * names built from a target string. onActivityCreated appends, onActivityResumed records
 * currentActivity and moves it to the end, and untrackActivity or finishActivity removes it, so
 * getTopActivity returns the most recently resumed one still listed. launchNative runs through
 * launchFromTop and launchActivity, which sets the component via setComponent and
 * buildActivityClassName, consults shouldLaunch, then calls startIntent.
 */
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;

/**
 * Activities are kept in creation order, and a resumed one moves to the end, which counts as the top.
 */
public class ActivityStack {
  public static ActivityStack instance;
  public String packageName;

  public static ActivityStack getInstance() {
    if (instance == null) {
      synchronized (ActivityStack.class) {
        if (instance == null) {
          instance = new ActivityStack();
        }
      }
    }
    return instance;
  }

  public final LinkedList<Activity> activities;
  public Activity currentActivity;
  public ActivityStack() {
    this.activities = new LinkedList<>();
    if (ApplicationHolder.getInstance().getApplication() != null) {
      packageName = ApplicationHolder.getInstance().getApplication().getPackageName();
    }
  }

  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    this.activities.add(activity);
  }

  public void onActivityStarted(Activity activity) {
  }

  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  public void untrackActivity(Activity activity) {
    this.activities.remove(activity);
    // Clearing currentActivity keeps it from pointing at an activity no longer in the list.
    if (activity == currentActivity) {
      currentActivity = null;
    }
  }

  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
    // move the activity to the top of the stack
    if (activities.remove(activity)) {
      activities.add(activity);
    }
  }

  public void onActivityPaused(Activity activity) {
  }

  public void onActivityStopped(Activity activity) {
  }

  public void finishActivity(Activity activity) {
    // finish() runs only while some activity is current; the list entry is removed either way.
    if (currentActivity != null) {
      if (activity.equals(currentActivity)) {
        currentActivity = null;
      }
      activity.finish();
    }
    activities.remove(activity);
  }
  public String buildActivityClassName(Context context, String type, String target) {
    // For type native, a target starting with a dot is appended to the package name and suffixed:
    // with package app.demo, ".home.Main" gives "app.demo.home.MainActivity", while "x.Main" gives
    // "x.MainActivity". Every other type yields null.
    final String prefix = getPackageName();
    if ("native".equalsIgnoreCase(type)) {
      if (target.startsWith(".")) {
        return prefix + target + "Activity";
      }
      return target + "Activity";
    }
    if ("webapp".equalsIgnoreCase(type)) {
      return null;
    } else if ("webview".equalsIgnoreCase(type)) {
      return null;
    }
    return null;
  }

  public void onLaunchError(int code, Object data) {
  }

  @NonNull
  public String getPackageName() {
    return packageName;
  }

  public Activity getTopActivity() {
    return activities.peekLast();
  }
  public boolean shouldLaunch(Activity context, String target, Intent intent, int requestCode) {
    return true;
  }

  public final void setComponent(Context context, String type, String target, Intent intent) {
    if (target == null || "".equals(target) || intent == null) {
      return;
    }
    // Without a context, the package comes from ApplicationHolder, whose application must already
    // be set.
    final String pkgName = context != null ? context.getApplicationContext().getPackageName()
        : ApplicationHolder.getInstance().getApplication().getPackageName();
    intent.setClassName(pkgName, buildActivityClassName(context, type, target));
  }
  public final boolean startIntent(Activity context, Intent intent, int requestCode) {
    try {
      if (context != null) {
        // requestCode is used only on this branch; launchNative passes -1, for which no result is
        // delivered to onActivityResult.
        context.startActivityForResult(intent, requestCode);
      } else {
        // Starting from the Application context needs FLAG_ACTIVITY_NEW_TASK, since there is no
        // calling activity's task to join.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApplicationHolder.getInstance().getApplication().startActivity(intent);
      }
      return true;
    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
      // Only ActivityNotFoundException is caught; it is reported as code 1 before returning false.
      onLaunchError(1, null);
      return false;
    }
  }
  public boolean launchNative(String target) {
    return launchFromTop(target, null, -1);
  }
  public boolean launchActivity(@NonNull Activity context, @NonNull String target, @Nullable Intent intent, int requestCode) {
    if (intent == null) {
      intent = new Intent();
    }
    setComponent(context, "native", target, intent);
    if (!shouldLaunch(context, null, intent, requestCode)) {
      return false;
    }
    return startIntent(context, intent, requestCode);
  }

  public boolean launchFromTop(String target, Intent intent, int requestCode) {
    // peekLast returns null on an empty list, and then setComponent and startIntent fall back to
    // the Application.
    return launchActivity(getTopActivity(), target, intent, requestCode);
  }

}
