/*
 * Holds one QUICK_COMPARE row: its id, a label id and a user-vintage id, with the UserVintage
 * resolved lazily. When the DAO attaches the object, __setDaoSession stores the session and looks
 * up QuickCompareDao. getUserVintage then loads and caches the related row, and update writes this
 * object back. update depends on that attach step, because myDao is set nowhere else.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table QUICK_COMPARE. */
public class QuickCompare {
    private Long id;
    private Long label_id;
    private Long user_vintage_id;

    public QuickCompare() {
    }

    public QuickCompare(Long id, Long label_id, Long user_vintage_id) {
        this.id = id;
        this.label_id = label_id;
        this.user_vintage_id = user_vintage_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLabel_id() {
        return label_id;
    }

    public void setLabel_id(Long label_id) {
        this.label_id = label_id;
    }

    public Long getUser_vintage_id() {
        return user_vintage_id;
    }

    public void setUser_vintage_id(Long user_vintage_id) {
        this.user_vintage_id = user_vintage_id;
    }

    private transient DaoSession daoSession;
    private transient QuickCompareDao myDao;
    private UserVintage userVintage;
    private transient Long userVintage__resolvedKey;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao too, so update cannot be used until a non-null session is
        // set again.
        myDao = daoSession != null ? daoSession.getQuickCompareDao() : null;
    }

    public UserVintage getUserVintage() {
        Long __key = this.user_vintage_id;
        // Reloads when nothing has been resolved yet or user_vintage_id has changed since the
        // cached load; otherwise no query runs.
        if (daoSession != null && (userVintage__resolvedKey == null || !userVintage__resolvedKey.equals(__key))) {
            userVintage = daoSession.getUserVintageDao().load(__key);
            userVintage__resolvedKey = __key;
        }
        return userVintage;
    }

    public void setUserVintage(UserVintage userVintage) {
        this.userVintage = userVintage;
        // Keeps the foreign key and the cache in step. The id comes from the object's getLocal_id,
        // and marking it as resolved stops getUserVintage from querying. For example, a
        // UserVintage with local id 3 sets user_vintage_id to 3, and the getter returns that same
        // object.
        user_vintage_id = userVintage == null ? null : userVintage.getLocal_id();
        userVintage__resolvedKey = user_vintage_id;
    }

    public void update() {
        myDao.update(this);
    }
}
