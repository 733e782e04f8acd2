package store;

import java.util.LinkedHashMap;
import java.util.Map;

/** The values of a support case's fields, by field name; fields without a value are left out. */
public class FieldMap {
    public final Map<String, String> values = new LinkedHashMap<>();

    public FieldMap(Map<?, ?> map) {
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                values.put(entry.getKey().toString(), entry.getValue().toString());
            }
        }
    }
}
