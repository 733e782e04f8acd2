package components;

import providers.Listeners;
import providers.Value;

/**
 * A component that becomes available later, once: its state is UNSET until a value is provided,
 * and the listener waiting for it is told then.
 */
public class DeferredProvider implements deferred.DeferredProvider {
    public Value state = Sentinels.UNSET;
    public Listeners.Listener listener;

    public DeferredProvider(Listeners.Listener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized Object get() {
        return state.get();
    }
}
