package text;

/** Stand-in for Jetpack Compose's span style (Compose is not served): the font parts of a text span, each null when unset. */
public final class SpanStyle {
    public Object fontFamily;
    public Object fontStyle;
    public Object fontWeight;
}
