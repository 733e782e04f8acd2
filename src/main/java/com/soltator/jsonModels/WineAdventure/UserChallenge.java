package com.soltator.jsonModels.WineAdventure;

import java.io.Serializable;

/** The user's place in one challenge of a wine adventure: the adventure and whether the user has started it. */
public class UserChallenge implements Serializable {
    public AdventureState adventure;

    public static class AdventureState implements Serializable {
        public long id;
        public boolean started;
    }

    public static class Challenge implements Serializable {
        public long id;
    }

    /** One card of a challenge. */
    public static class Flurp implements Serializable {
        public long id;

        public long getId() {
            return id;
        }
    }
}
