package com.soltator.models;

/** A market's promotion, as the Realtime Database lists them; no code reads its fields yet. */
public class MarketBazooka {
}
