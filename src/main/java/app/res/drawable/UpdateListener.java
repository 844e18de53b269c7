package app.res.drawable;

/**
 * Told when a face has changed and wants to be drawn again.
 */
public interface UpdateListener {
    void onNeedToUpdate();
}
