/*
 * Holds one notification setting as Gson reads it: the group and type it belongs to can only be
 * read, while the device and email delivery flags can also be changed through their setters.
 */
package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class Notification {
    private long group_id;
    private long type_id;
    private boolean deliver_device;
    private boolean deliver_email;
    
    public long getGroupId() {
        return group_id;
    }
    
    public long getTypeId() {
        return type_id;
    }
    
    public boolean isDeliverDevice() {
        return deliver_device;
    }
    
    public void setDeliverDevice(boolean deliver) {
        deliver_device = deliver;
    }
    
    public boolean isDeliverEmail() {
        return deliver_email;
    }
    
    public void setDeliverEmail(boolean deliver) {
        deliver_email = deliver;
    }
}
