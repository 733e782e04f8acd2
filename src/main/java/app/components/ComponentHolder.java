package app.components;

import java.util.concurrent.atomic.AtomicReference;

import app.modules.Module;

/** Holds a module once its deferred loading has handed it over. */
public class ComponentHolder {
    public final AtomicReference<Module> reference = new AtomicReference<>();

    public ComponentHolder() {
    }

    /** A holder of a module that is loaded already. */
    public ComponentHolder(Module module) {
        reference.set(module);
    }
}
