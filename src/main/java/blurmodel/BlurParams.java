package blurmodel;

/** How strongly a picture is blurred: the blur's radius in pixels and the factor it is first shrunk by, and its tint. */
public class BlurParams {
    public int radius = 1;
    public int sampling = 1;
    /** A colour laid over the blurred picture; 0 lays none. */
    public int color;
}
