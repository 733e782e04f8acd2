package app.ui.dialogs;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A screen part that gets a photo from where the user picks (PhotoSourceDialog): the actions of each source. */
public class PhotoPickerFragment extends Fragment {
    public Function0<Unit> onTakePhoto;
    public Function0<Unit> onUseLastPhoto;
    public Function0<Unit> onGallery;
}
