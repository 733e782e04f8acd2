/*
 * Holds two observable values that a crop screen can share: the crop action to carry out and the
 * transition result to report.
 */
package com.soltator.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import transitions.TransitionResult

class CropPhotoViewModel : ViewModel() {

    val cropActionEvent = MutableLiveData<CropAction>()

    val transitionResult = MutableLiveData<TransitionResult>()

    enum class CropAction {
        FinishTransitionWithResultOk,
        FinishTransitionWithResultCancel,
        CropAndSaveImage
    }
}
