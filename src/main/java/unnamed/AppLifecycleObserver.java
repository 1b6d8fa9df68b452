package unnamed;

import androidx.lifecycle.LifecycleObserver;

/**
 * Observer of the process lifecycle: its annotated methods are called on the matching events.
 */
public interface AppLifecycleObserver extends LifecycleObserver {
}
