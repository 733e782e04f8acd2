/*
 * Creates one shared instance on the first getInstance call; the public field can also be read or
 * replaced directly.
 */
package app.auth;

public class SharedInstance {
    public static SharedInstance instance;

    public static SharedInstance getInstance() {
        if (instance == null) {
            instance = new SharedInstance();
        }
        return instance;
    }
}
