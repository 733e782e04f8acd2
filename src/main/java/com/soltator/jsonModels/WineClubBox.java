package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class WineClubBox {
    public long id;
    public BoxStatus status;
    public java.util.Date scheduledFor;
    /** The order the box was bought as; null until it is ordered. */
    public String purchaseOrderId;
    /** Whether the box was ordered from its preview. */
    public boolean fromPreview;
    /** The box's wines; null until the club has picked them. */
    public com.soltator.restmanager.jsonModels.MixedCase mixedCase;
}
