/*
 * Each constant keeps the exact string that stands for it in channel messages.
 */
package channels;

/** The system UI overlays a Flutter app can enable, by their encoded names. */
public enum SystemOverlay {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    public final String encodedName;

    SystemOverlay(String encodedName) {
        this.encodedName = encodedName;
    }
}
