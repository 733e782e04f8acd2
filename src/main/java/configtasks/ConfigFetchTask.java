/*
 * Turns a fetched configuration's experiments array into plain string maps and holds what
 * activation works on: the fetched cache and the A/B testing service that takes the parsed list.
 * parseExperiments is static and keeps no state; ConfigCache pairs a task held in memory with its
 * backing file.
 */
package configtasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import abt.AbtException;
import configcache.CacheFile;
import tasks.AccountHolder;

/** Activates a fetched configuration: clears the fetched one and replaces the A/B experiments. */
public class ConfigFetchTask {
    public final ConfigCache fetchedCache;
    public final AbTesting abTesting;

    public ConfigFetchTask(ConfigCache fetchedCache, AbTesting abTesting) {
        this.fetchedCache = fetchedCache;
        this.abTesting = abTesting;
    }

    /**
     * Builds one map per array element, in array order, each key mapped to its value read as a
     * string; an empty array yields an empty list. An element that is not a JSON object makes
     * getJSONObject throw, which ends the whole parse.
     */
    public static List<Map<String, String>> parseExperiments(JSONArray experiments) throws JSONException {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            list.add(map);
        }
        return list;
    }

    /** A cached configuration: the task that holds it in memory and its file. */
    public static class ConfigCache {
        public AccountHolder cachedTask;
        public final CacheFile storage;

        public ConfigCache(CacheFile storage) {
            this.storage = storage;
        }
    }

    public interface AbTesting {
        void replaceExperiments(List<Map<String, String>> experiments) throws AbtException;
    }
}
