package com.soltator.jsonModels.WineAdventure;

import com.soltator.databasemanager.othermodels.Progress;

/** Backend JSON model (Gson). */
public class ProgressBackend {
    public Progress.ProgressStatus status;

    public ProgressBackend() {
    }

    public ProgressBackend(Progress.ProgressStatus status) {
        this.status = status;
    }
}
