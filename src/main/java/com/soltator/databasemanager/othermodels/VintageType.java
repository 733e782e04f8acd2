package com.soltator.databasemanager.othermodels;

/** The kind of vintage a wine has (Wine.vintage_type); the vintage picker takes it. */
public enum VintageType {
}
