package selection;

/** Hears the id of what was picked. */
public interface SelectionListener {
    void n(Long id);
}
