package results;

/** A screen that shows the results of a search. */
public interface ResultsView {
}
