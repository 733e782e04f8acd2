package messaging;

/** Registers this installation for push messages. */
public class RegistrationClient {
}
