/*
 * A signal sent to the backend: its type, the object it concerns and optional extra properties.
 */
package com.soltator.jsonModels;

import java.util.Map;

/** Backend JSON model (Gson). */
public class SignalInput {
    public SignalType.Name type_name;
    public Long object_id;
    public Map<String, ?> properties;
    
    /**
     * Sends no properties; the primitive id is boxed into object_id, so it is never null here.
     */
    public SignalInput(SignalType.Name type, long objectId) {
        this(type, objectId, null);
    }

    public SignalInput(SignalType.Name type, Long objectId, Map<String, ?> properties) {
        this.type_name = type;
        this.object_id = objectId;
        this.properties = properties;
    }
}
