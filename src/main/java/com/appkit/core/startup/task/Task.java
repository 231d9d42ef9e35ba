package com.appkit.core.startup.task;

import android.content.Context;

/**
 * One startup step. The runner hands it the application context before run() is called.
 */
public abstract class Task {
    public Context context;

    public abstract void run();
}
