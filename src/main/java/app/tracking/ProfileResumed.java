package app.tracking;

import app.commands.RefreshCommand;

/** The command run when the user's own profile comes back on screen: it fetches the user again, as a refresh does. */
public class ProfileResumed extends RefreshCommand {
}
