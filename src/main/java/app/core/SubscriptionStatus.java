/*
 * Stores an int subscription status in default SharedPreferences under the key
 * "subscription-status", read back as 0 when unset or when GooglePay has no app context yet.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.common.GooglePay;

public class SubscriptionStatus {

  public static SubscriptionStatus instance;

  public static SubscriptionStatus getInstance() {
    if (instance == null) {
      synchronized (SubscriptionStatus.class) {
        if (instance == null) {
          instance = new SubscriptionStatus();
        }
      }
    }
    return instance;
  }

  public int getSubscriptionStatus() {
    Context context = GooglePay.Companion.getAppContext();
    if (context == null) {
      return 0;
    }
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    return sp.getInt("subscription-status", 0);
  }
  public void markSubscribed() {
    setSubscriptionStatus(1);
  }
  public void markExpired() {
    // Only status 1 becomes 6; any other stored value, including 0, is left as is.
    if (getSubscriptionStatus() == 1) {
      setSubscriptionStatus(6);
    }
  }
  public void setSubscriptionStatus(int status) {
    Context context = GooglePay.Companion.getAppContext();
    // With no app context the write is silently dropped.
    if (context == null) {
      return;
    }
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    // apply() updates the in-memory preferences at once and writes to disk asynchronously, so an
    // immediate getSubscriptionStatus sees the new value.
    sp.edit().putInt("subscription-status", status).apply();
  }

}
