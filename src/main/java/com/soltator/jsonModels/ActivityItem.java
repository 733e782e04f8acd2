package com.soltator.jsonModels;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.jsonModels.LikeBasic;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.WineStyleBackend;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/** Backend JSON model (Gson): one activity of a feed; its "object" is read as the class its object_type names. */
@JsonAdapter(ActivityItem.ObjectReader.class)
public class ActivityItem extends ActivityItemBase {
    public long subject_id;
    public Context context;
    public ActivityStatistics statistics;
    public transient Object object;
    /** The users who like the activity, as GET activities/{id}/likes gives them; the feed loads them with its page. */
    public transient List<LikeBasic> likes = new java.util.ArrayList<>();

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /** The type of the object an activity of that object type carries. */
    static Type objectType(ActivityObjectType type) {
        switch (type) {
            case user_vintage: return UserVintageBackend.class;
            case grouped: return GroupedActivities.class;
            case topStories: return new TypeToken<List<TopStory>>() {}.getType();
            case web_content: case menu_scan: return WebContent.class;
            case toplist: return TopList.class;
            case style: return WineStyleBackend.class;
            case user: return UserBackend.class;
            default: return JsonElement.class;
        }
    }

    /** Where the activity happened: the wine style and level it is about. */
    public static class Context {
        public Parameters parameters;

        public static class Parameters {
            public long level_id;
            public long style_id;
        }
    }

    /** Reads an activity as Gson would, then its object by its object_type. */
    static final class ObjectReader implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> token) {
            TypeAdapter<T> plain = gson.getDelegateAdapter(this, token);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    JsonObject json = plain.toJsonTree(value).getAsJsonObject();
                    ActivityItem item = (ActivityItem) value;
                    if (item.object != null) json.add("object", gson.toJsonTree(item.object));
                    gson.toJson(json, out);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonElement json = gson.fromJson(in, JsonElement.class);
                    if (json == null || json.isJsonNull()) return null;
                    T value = plain.fromJsonTree(json);
                    ActivityItem item = (ActivityItem) value;
                    JsonElement object = json.getAsJsonObject().get("object");
                    if (object != null && item.object_type != null) item.object = gson.fromJson(object, objectType(item.object_type));
                    return value;
                }
            };
        }
    }
}
