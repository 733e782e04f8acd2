package com.soltator.restmanager.jsonModels;

/** Backend JSON model (Gson): an error the backend answers. */
public class Error {
}
