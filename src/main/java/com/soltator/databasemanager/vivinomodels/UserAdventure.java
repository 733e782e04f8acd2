/*
 * Links a user to an adventure through userId and adventure_id. With a DaoSession attached, it
 * loads the Adventure row for adventure_id on first access and again whenever that key changes.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table USER_ADVENTURE. */
public class UserAdventure {
    private Long id;
    private Long userId;
    private Long adventure_id;

    public UserAdventure() {
    }

    public UserAdventure(Long id, Long userId, Long adventure_id) {
        this.id = id;
        this.userId = userId;
        this.adventure_id = adventure_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getAdventure_id() {
        return adventure_id;
    }

    public void setAdventure_id(Long adventure_id) {
        this.adventure_id = adventure_id;
    }

    private transient DaoSession daoSession;
    /**
     * Public and assignable directly. With a session attached, however, a later getAdventure
     * replaces the assigned value unless adventure_id equals the already recorded key.
     */
    public Adventure adventure;
    /** The user's progress in it, as the backend last sent it. */
    public transient com.soltator.databasemanager.othermodels.Progress progress;
    private transient Long adventure__resolvedKey;

    public void __setDaoSession(DaoSession daoSession) {
        // Only the session is kept; with a null session, getAdventure stops loading and returns
        // its cached value.
        this.daoSession = daoSession;
    }

    public Adventure getAdventure() {
        Long __key = this.adventure_id;
        // Example: adventure_id 3 loads adventure 3 once; changing it to 4 makes the next call
        // load adventure 4.
        if (daoSession != null && (adventure__resolvedKey == null || !adventure__resolvedKey.equals(__key))) {
            adventure = daoSession.getAdventureDao().load(__key);
            adventure__resolvedKey = __key;
        }
        return adventure;
    }
}
