package dispatch;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.marketsection.activities.StylePageDetailActivity;

import java.util.ArrayList;
import java.util.List;

/** Hands a background result to its callback on the thread that runs it; kind 9: a style page's top lists, by name. */
public final class CallbackTask implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public CallbackTask(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        StylePageDetailActivity.TopListsCallback callback = (StylePageDetailActivity.TopListsCallback) target;
        List<String> names = new ArrayList<>();
        for (TopList topList : (List<TopList>) value) {
            names.add(topList.getName());
        }
        callback.activity.sectionDelegate.setItems(names);
    }
}
