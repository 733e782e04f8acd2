package app.network;

/** The options an AuthSession is built with. */
public class AuthSessionOptions {
}
