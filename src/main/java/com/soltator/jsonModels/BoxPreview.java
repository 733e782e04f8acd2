package com.soltator.jsonModels;

import java.util.List;

/** Backend JSON model (Gson). */
public class BoxPreview {
    public Long merchantId;
    public List<WineClubItem> items;
}
