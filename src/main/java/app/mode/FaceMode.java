package app.mode;

/**
 * What a face is made for: the live watch face, the customization screen's preview, or the phone
 * companion's preview.
 */
public enum FaceMode {
    NORMAL,
    CUSTOMIZATION,
    COMPANION_CUSTOMIZATION
}
