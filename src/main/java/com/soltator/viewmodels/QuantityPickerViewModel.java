package com.soltator.viewmodels;

import androidx.lifecycle.ViewModel;

/** The state of the bottle quantity picker. */
public class QuantityPickerViewModel extends ViewModel {
}
