package errors;

/** Stand-in for Twitter Kit's request failure (Twitter Kit is not served). */
public class ApiException extends RuntimeException {
}
