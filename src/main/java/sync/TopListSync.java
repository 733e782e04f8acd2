package sync;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import java.util.ArrayList;
import java.util.List;

import database.DaoProvider;

/** Keeps the backend's top lists in the local table, by id. */
public final class TopListSync {
    public static void store(List<TopListBackend> lists) {
        List<TopList> rows = new ArrayList<>();
        for (TopListBackend list : lists) {
            rows.add(new TopList(list.getId(), list.name));
        }
        DaoProvider.getTopListDao().insertOrReplaceInTx(rows);
    }
}
