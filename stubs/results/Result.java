package results;

/** Stand-in for Twitter Kit's request result (Twitter Kit is not served): the data it carries. */
public class Result<T> {
    public T data;
}
