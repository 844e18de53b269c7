package app.sellavel;

/**
 * The face's design size.
 */
public final class SellaVelConfig {
    public static final int SCREEN_WIDTH = 360;
    public static final int SCREEN_HEIGHT = 360;
}
