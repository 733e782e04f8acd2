package reports;

/** An event report sent as JSON: its name and its values. */
public class EventPayload {
    public String name;
    public java.util.Map<String, Object> values;
}
