package app.results;

/** One request's completion, handed to a ResultListener. */
public class Completion {
}
