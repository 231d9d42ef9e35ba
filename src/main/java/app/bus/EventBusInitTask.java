/*
 * Startup task that configures LiveEventBus with the task's context, lifecycle observers kept
 * always active, and auto-clear turned off.
 */
package app.bus;

import com.appkit.core.startup.task.Task;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class EventBusInitTask extends Task {
    @Override // com.appkit.core.startup.task.Task
    public void run() {
        LiveEventBus.config().setContext(context).lifecycleObserverAlwaysActive(true).autoClear(false);
    }
}
