package common;

/** A part of a screen's layout with the binding of its own views. */
public class BindingHolder {
    public final Object binding;

    public BindingHolder(Object binding) {
        this.binding = binding;
    }
}
