package com.soltator.databasemanager.othermodels;

/** How far the upload of a label scan has come. */
public enum UploadStatus {
    Completed, Failed
}
