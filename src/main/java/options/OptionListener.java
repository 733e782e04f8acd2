package options;

/** Told when the user picks one of a list's options. */
public interface OptionListener {
    void onOptionSelected(int option);
}
