/*
 * Holds one nullable Long id, the only value DetectionRuleDao writes to and reads from the
 * DETECTION_RULE table.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table DETECTION_RULE. */
public class DetectionRule {
    private Long id;

    public DetectionRule() {
    }

    public DetectionRule(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
