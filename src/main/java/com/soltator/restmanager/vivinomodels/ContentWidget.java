package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class ContentWidget {
}
