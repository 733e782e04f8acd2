/*
 * Turns the data URI of an incoming intent into a downloaded photo. The user_story_image_url query
 * parameter is parsed into a URI and downloaded on a new thread through HighlightsTask, and the
 * resulting file is posted to photoFile for observers.
 */
package com.soltator.viewmodels

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.background.HighlightsTask
import java.io.File

class CapturePostPhotoViewModel : ViewModel() {

    val photoFile = MutableLiveData<File>()

    val imagePaths = MutableLiveData<ArrayList<String>>()

    val permissionEvent = MutableLiveData<PermissionEvent>()

    enum class PermissionEvent {
        StoragePermissionSuccess,
        CameraPermissionSuccess
    }

    fun loadImageFromIntent(intent: Intent?) {
        intent?.data?.let { data ->
            try {
                // A missing or empty parameter gives null, so no download starts. Any exception
                // thrown while reading or parsing it also gives null.
                val imageLocation = data.getQueryParameter("user_story_image_url")?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    Uri.parse(it)
                }
                imageLocation
            } catch (e: Exception) {
                null
            }
        }?.let { imageUri ->
            Thread {
                // postValue can be called from any thread, which matters because downloadFile is
                // called from this background thread.
                HighlightsTask.downloadFile(imageUri) { file -> photoFile.postValue(file) }
            }.start()
        }
    }
}
