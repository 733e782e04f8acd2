package com.soltator.jsonModels.WineAdventure;

/** Backend JSON model (Gson). */
public class ProgressBackend {
}
