package configcache;

import org.json.JSONArray;

/** A fetched remote configuration: the experiments it carries. */
public class FetchedConfig {
    public JSONArray experiments;
}
