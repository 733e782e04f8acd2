package app.results;

/** One request's update, handed to a ResultListener. */
public class Update {
}
