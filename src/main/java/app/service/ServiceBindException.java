/*
 * Unchecked exception for a failed service bind, built with a default message, a custom message or
 * a wrapped cause.
 */
package app.service;

public final class ServiceBindException extends RuntimeException {
    public ServiceBindException() {
        super("Failed to bind to the service.");
    }
    public ServiceBindException(final String message) {
        super(message);
    }
    public ServiceBindException(final Throwable cause) {
        super(cause);
    }
}
