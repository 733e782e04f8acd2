package com.soltator.workers;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;

import java.util.List;

import app.network.ApiClient;
import database.DaoProvider;
import retrofit2.Response;

/**
 * Asks the backend where label scans still waiting for a match stand, and stores each answer's
 * match status and matched vintage on the scan. A scan the backend does not answer for is left
 * as it is.
 */
public final class CheckQueuedPositionWorker extends ConnectedWorker {

    /** Queues one check of the scans; a null policy keeps a check already queued. */
    public static void enqueue(ExistingWorkPolicy policy, List<Long> scanIds) {
        long[] ids = new long[scanIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = scanIds.get(i);
        }
        Data input = new Data.Builder().putLongArray("label_scan_ids", ids).build();
        enqueue("check_queued_position", input, CheckQueuedPositionWorker.class, policy != null ? policy : ExistingWorkPolicy.KEEP);
    }

    @Override
    public boolean doWork() throws Exception {
        boolean done = true;
        for (long id : input.getLongArray("label_scan_ids")) {
            Response<JsonObject> response = ApiClient.getInstance().getRestInterface().getLabelScan(id).execute();
            LabelScan scan = DaoProvider.getLabelScanDao().queryBuilder().where(LabelScanDao.Properties.Id.eq(id)).unique();
            if (!response.isSuccessful() || response.body() == null || scan == null) {
                done = false;
                continue;
            }
            JsonObject body = response.body();
            if (body.has("vintage_id") && !body.get("vintage_id").isJsonNull()) {
                scan.setVintage_id(body.get("vintage_id").getAsLong());
                scan.setMatch_status(MatchStatus.Matched);
            } else if (body.has("match_status") && !body.get("match_status").isJsonNull()) {
                // The backend writes a status in lower case with underscores, as in_progress.
                String status = body.get("match_status").getAsString().replace("_", "");
                for (MatchStatus matchStatus : MatchStatus.values()) {
                    if (matchStatus.name().equalsIgnoreCase(status)) {
                        scan.setMatch_status(matchStatus);
                    }
                }
            }
            DaoProvider.getLabelScanDao().update(scan);
        }
        return done;
    }
}
