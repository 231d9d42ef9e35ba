/*
 * Holds one eagerly created instance whose public application field stays null until assigned, so
 * readers such as ActivityStack's constructor check for null.
 */
package app.ads;

import android.app.Application;

// 应用上下文
public class ApplicationHolder {

  public Application application;
  public static ApplicationHolder instance = new ApplicationHolder();

  public static synchronized ApplicationHolder getInstance() {
    return instance;
  }

  public Application getApplication() {
    return application;
  }

  public ApplicationHolder() {
  }

}
