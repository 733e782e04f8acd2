/*
 * Loads the bundled flavour keywords once, when the class is first used, into groups kept in file
 * order, then finds which of them a text names. load reads the JSON map of group names to keyword
 * names through Gson and builds one FlavorKeyword per name; parse scans a text against every group
 * and replaces matches with what it found.
 */
package helpers;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.jsonModels.FlavorKeyword;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import soltator.web.app.R;

/**
 * The flavour keywords the review editor knows, by group (keywordCount of them), and the ones that
 * the last parsed text names (matches). They ship with the app: res/raw/flavor_keywords.json maps
 * each group's name to its keywords.
 */
public final class FlavorKeywordStore {
    /**
     * Built at class initialization, so CoreApplication.instance must already be set when the
     * store is first touched.
     */
    private static final FlavorKeywordStore INSTANCE = load();

    public final Map<FlavorGroup, List<FlavorKeyword>> keywordsByGroup = new LinkedHashMap<>();
    public int keywordCount;
    public List<Match> matches = new ArrayList<>();

    public static FlavorKeywordStore getInstance() {
        return INSTANCE;
    }

    private static FlavorKeywordStore load() {
        FlavorKeywordStore store = new FlavorKeywordStore();
        try (Reader reader = new InputStreamReader(CoreApplication.instance.getResources().openRawResource(R.raw.flavor_keywords), StandardCharsets.UTF_8)) {
            Map<String, List<String>> groups = new Gson().fromJson(reader, new TypeToken<LinkedHashMap<String, List<String>>>() { }.getType());
            for (Map.Entry<String, List<String>> group : groups.entrySet()) {
                List<FlavorKeyword> keywords = new ArrayList<>();
                for (String name : group.getValue()) {
                    FlavorKeyword keyword = new FlavorKeyword();
                    keyword.name = name;
                    keywords.add(keyword);
                }
                store.keywordsByGroup.put(new FlavorGroup(group.getKey()), keywords);
                // Keeps a running total over all groups: groups of 3 and 4 keywords give 7.
                store.keywordCount += keywords.size();
            }
        } catch (IOException e) {
            // A read failure is only logged; the store keeps whatever groups were added before it,
            // possibly none.
            Log.e("FlavorKeywordStore", "flavour keywords not read", e);
        }
        return store;
    }

    /** A keyword that a text names, where it stands in the text. */
    public static class Match {
        public final FlavorKeyword keyword;
        public final FlavorGroup group;
        public final int start;

        public Match(FlavorKeyword keyword, FlavorGroup group, int start) {
            this.keyword = keyword;
            this.group = group;
            this.start = start;
        }
    }

    /** Finds the known keywords that the text names, case aside. */
    public void parse(String text) {
        List<Match> found = new ArrayList<>();
        // Both sides are lowercased with Locale.ROOT so matching does not depend on the device's
        // language.
        String lower = text.toLowerCase(Locale.ROOT);
        for (Map.Entry<FlavorGroup, List<FlavorKeyword>> group : keywordsByGroup.entrySet()) {
            for (FlavorKeyword keyword : group.getValue()) {
                // Only the first occurrence counts, and it can sit inside a longer word: for
                // "Notes of cherry, cherry" the keyword "cherry" gives one match, at 9.
                int start = lower.indexOf(keyword.name.toLowerCase(Locale.ROOT));
                if (start >= 0) {
                    found.add(new Match(keyword, group.getKey(), start));
                }
            }
        }
        matches = found;
    }
}
