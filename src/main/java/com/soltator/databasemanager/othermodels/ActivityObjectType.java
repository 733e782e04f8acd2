package com.soltator.databasemanager.othermodels;

/** The kind of object an activity feed item carries. */
public enum ActivityObjectType {
    user_vintage, grouped, header, onboarding, registerNow, topStories, story, web_content, menu_scan, toplist, style, user
}
