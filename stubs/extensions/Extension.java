package extensions;

/** Stand-in for a library's marker of an extension class (not served under this name). */
public interface Extension {
}
