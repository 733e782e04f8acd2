package com.soltator.databasemanager.vivinomodels;

/** Entity of table ADVENTURE. */
public class Adventure {
    private Long id;
    /** The share of the adventure's challenges met, in percent. */
    public float completedProgress;

    public Adventure() {
    }

    public Adventure(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public enum ItemType {
        EXPLORE_SHOW_DETAIL, FOOTER_CHALLENGE_INFO, ITEM_ALPHABET, ITEM_COUNTRY, ONBOARDING
    }

    /** The adventure's challenges, as the backend sends them. */
    public transient java.util.List<com.soltator.databasemanager.othermodels.Challenge> challenges;
}
