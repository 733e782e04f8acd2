package blurmodel;

/** How strongly a picture is blurred: the blur's radius in pixels and the factor it is first shrunk by. */
public class BlurParams {
    public int radius = 1;
    public int sampling = 1;
}
