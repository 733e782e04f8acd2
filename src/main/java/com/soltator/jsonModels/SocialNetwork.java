package com.soltator.jsonModels;

/** The social networks a backend user links to; the name goes in the path. */
public enum SocialNetwork {
    facebook, google, twitter
}
