/*
 * Stores a row that pairs an activity id with an integer view code; ViewType gives the codes
 * names.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table VIEW_TO_ACTIVITY. */
public class ViewToActivity {
    private Long id;
    private Long activityId;
    private Integer view;

    public ViewToActivity() {
    }

    public ViewToActivity(Long id, Long activityId, Integer view) {
        this.id = id;
        this.activityId = activityId;
        this.view = view;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public Integer getView() {
        return view;
    }

    public void setView(Integer view) {
        this.view = view;
    }

    public enum ViewType {
        FEED;

        /**
         * Returns the ordinal, so FEED is 0; inserting a constant before FEED would change the
         * number each constant maps to.
         */
        public int number() {
            return ordinal();
        }
    }
}
