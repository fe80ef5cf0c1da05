package util;

/**
 * "come" while the app's own screens are in front; "not_come" while a screen has sent the user
 * to the camera or gallery picker.
 */
public final class AppState {
    /**
     * Stays empty until a screen sets "come" or "not_come".
     */
    public static String status = "";

    private AppState() {
    }
}
