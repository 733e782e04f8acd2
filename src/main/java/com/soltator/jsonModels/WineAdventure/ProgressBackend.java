package com.soltator.jsonModels.WineAdventure;

import com.soltator.databasemanager.othermodels.Progress;

/** Backend JSON model (Gson). */
public class ProgressBackend {
    public Progress.ProgressStatus status;
    /** The challenge that the progress reports as met. */
    public Long challenge_id;

    public ProgressBackend() {
    }

    public ProgressBackend(Progress.ProgressStatus status) {
        this.status = status;
    }

    public ProgressBackend(long challengeId) {
        this.challenge_id = challengeId;
    }
}
