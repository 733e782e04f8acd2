/*
 * Holds observable state for composing a user story post: posting progress, image source, aspect
 * ratio, blur state and character counts. Both helpers use postValue, so they may be called from
 * any thread.
 */
package com.soltator.viewmodels

import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.squareup.picasso.RequestCreator

class PostUserStoryViewModel : ViewModel() {
    val textLimit = MutableLiveData<Int>()

    val isPosting = MutableLiveData<Boolean>()

    val aspectRatio = MutableLiveData<Float>()

    val imageSource = MutableLiveData<RequestCreator>()

    val blurryVisible = MutableLiveData<Boolean>()

    val textCount = MutableLiveData<Int>()

    val remainingText = MutableLiveData<String>()

    val blurryAction = MutableLiveData<BlurryViewAction>()

    fun setBlurryVisible(visible: Boolean) {
        blurryVisible.postValue(visible)
    }

    fun updateRemainingText(editText: EditText, textLimit : Int) {
        // The remaining count is the limit minus the text length. For example, a limit of 200 with
        // 150 characters gives "50"; the count goes negative once the text is longer than the
        // limit.
        remainingText.postValue((textLimit - editText.text.length).toString())
    }

    enum class BlurryViewAction {
        BlurryViewAnimate,
        BlurryViewDelete
    }
}
