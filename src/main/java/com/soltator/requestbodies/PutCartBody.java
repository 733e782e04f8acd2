package com.soltator.requestbodies;

/** Backend JSON model (Gson). */
public class PutCartBody {
}
