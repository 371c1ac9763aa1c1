/*
 * Callback interface through which discovery reports renderers that have an AVTransport service.
 */
package dlna;

/**
 * Told of each media renderer that an SSDP answer leads to. Called on the DlnaMessageThread that
 * read the answer, not on the main thread.
 */
public interface DlnaMessageListener {
    void onDeviceFound(DlnaDevice device);
}
