package com.toolkit.startup.config;

import android.content.Context;

import com.appkit.core.startup.task.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the added startup tasks in the order they were added, each with the stored context.
 */
public final class Configurator {
    private static final Configurator INSTANCE = new Configurator();
    private final List<Task> tasks = new ArrayList<>();
    private Context context;

    public static Configurator getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void addTask(Task task) {
        tasks.add(task);
    }

    public void start() {
        for (Task task : tasks) {
            task.context = context;
            task.run();
        }
        tasks.clear();
    }
}
