package app.results;

/** One request's result, handed to a ResultListener. */
public class Result {
}
