/*
 * Holds one LABEL_SCAN row and, once attached through __setDaoSession, can refresh or update
 * itself through its LabelScanDao. local_id is the table key, while id, user_id, image_id and
 * vintage_id are ordinary nullable columns. The two status fields are enums that the DAO stores by
 * constant name. The class is Serializable, but its session, DAO and userVintage fields are
 * transient and are lost on serialization.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;

/** Entity of table LABEL_SCAN. */
public class LabelScan implements java.io.Serializable {
    /**
     * This is the primary key that LabelScanDao reads, binds and fills after insert; id is a
     * separate, unkeyed column.
     */
    private Long local_id;
    private Long id;
    private Long user_id;
    private Long image_id;
    private MatchStatus match_status;
    private UploadStatus upload_status;
    private Long vintage_id;
    /**
     * This field has no column in LabelScanDao, so it is neither saved nor loaded, and only
     * setUserVintage touches it.
     */
    private transient UserVintage userVintage;

    public LabelScan() {
    }

    /**
     * vintage_id is not a constructor parameter; LabelScanDao.readEntity sets it afterwards with
     * setVintage_id.
     */
    public LabelScan(Long local_id, Long id, Long user_id, Long image_id, MatchStatus match_status, UploadStatus upload_status) {
        this.local_id = local_id;
        this.id = id;
        this.user_id = user_id;
        this.image_id = image_id;
        this.match_status = match_status;
        this.upload_status = upload_status;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getImage_id() {
        return image_id;
    }

    public void setImage_id(Long image_id) {
        this.image_id = image_id;
    }

    public MatchStatus getMatch_status() {
        return match_status;
    }

    public void setMatch_status(MatchStatus match_status) {
        this.match_status = match_status;
    }

    public UploadStatus getUpload_status() {
        return upload_status;
    }

    public void setUpload_status(UploadStatus upload_status) {
        this.upload_status = upload_status;
    }

    public Long getVintage_id() {
        return vintage_id;
    }

    public void setVintage_id(Long vintage_id) {
        this.vintage_id = vintage_id;
    }

    /** The vintage this scan was matched to; null unlinks it. */
    public void setVintage(Vintage vintage) {
        // Only the vintage's id is kept, so the Vintage object itself is not retained, and a null
        // vintage clears the link.
        vintage_id = vintage != null ? vintage.getId() : null;
    }

    public void setUserVintage(UserVintage userVintage) {
        this.userVintage = userVintage;
    }

    private transient DaoSession daoSession;
    private transient LabelScanDao myDao;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is looked up from the session once here; passing null clears both fields.
        myDao = daoSession != null ? daoSession.getLabelScanDao() : null;
    }

    /**
     * myDao is set only by __setDaoSession with a non-null session, so refresh and update require
     * an attached entity and throw NullPointerException otherwise.
     */
    public void refresh() {
        myDao.refresh(this);
    }

    public void update() {
        myDao.update(this);
    }
}
