package com.soltator.models;

/** A chapter item that stands for an explore search, replaced by its results once they are loaded. */
public class Explore extends ChapterContentItemBase {
}
