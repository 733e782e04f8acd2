package app.callbacks2;

import java.util.List;

/** Hears the user adventures once the backend's answer is saved. */
public interface AdventuresListener {
    void applySearchFilters(List userAdventures);
}
