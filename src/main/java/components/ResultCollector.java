package components;

import java.util.ArrayList;
import java.util.List;

import providers.Value;

/** Gathers values: queued unread in pending until results exists, then read straight into it. */
public class ResultCollector {
    public final List<Value> pending = new ArrayList<>();
    public List<Object> results;
}
