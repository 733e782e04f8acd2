package com.soltator.jsonModels;

import java.util.List;

/** Backend JSON model (Gson). */
public class Shipments {
    public List<Shipment> shipments;
}
