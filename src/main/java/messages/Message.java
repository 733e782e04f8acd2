package messages;

/** A message to be sent: its body. */
public class Message {
    public final String body;

    public Message(String body) {
        this.body = body;
    }
}
