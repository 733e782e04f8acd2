package com.soltator.retrofit;

/** What a vintage's top lists come with: reference ranks them only. */
public enum TopListInclude {
    reference
}
