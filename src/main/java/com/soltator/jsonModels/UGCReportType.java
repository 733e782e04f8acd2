package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class UGCReportType {
    public int id;
    public String description;
}
