package app.ui.dialogs;

/** The list where the user picks where a photo comes from, in the order of its rows. */
public class PhotoSourceDialog {
    public enum Source {
        TakePhoto, UseLastPhoto, Gallery
    }
}
