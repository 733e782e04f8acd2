/*
 * One mixed case, as getUserMixedCases returns inside MixedCases; merchantId and averageRating are
 * boxed, so they can be null.
 */
package com.soltator.restmanager.jsonModels;

import java.util.List;

/** Backend JSON model (Gson). */
public class MixedCase implements java.io.Serializable {
    public long id;
    public Long merchantId;
    public Float averageRating;
    public boolean qualifyFreeShipping;
    public double totalPrice;
    public List<MixedContent> contents;
}
