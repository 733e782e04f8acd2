package app.modules;

/** An optional part of the app that registers itself once it is loaded. */
public interface Module {
}
