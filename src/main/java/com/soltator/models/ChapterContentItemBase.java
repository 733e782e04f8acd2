package com.soltator.models;

/** One item of a wine adventure chapter's content. */
public class ChapterContentItemBase {
}
