package app.notes;

/** The personal note dialog's arguments. */
public class PersonalNoteArgs {
    public static final int TYPE = 0;
}
