package com.soltator.models;

/** Backend JSON model (Gson), read through its type token. */
public class TopListBand {
}
