package inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

/** Wraps the platform's android.view.inputmethod.InputContentInfo (API 25 and later). */
public final class InputContentInfo {
    public final android.view.inputmethod.InputContentInfo info;

    public InputContentInfo(android.view.inputmethod.InputContentInfo info) {
        this.info = info;
    }

    public Uri getContentUri() {
        return this.info.getContentUri();
    }

    public ClipDescription getDescription() {
        return this.info.getDescription();
    }

    public Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    public void requestPermission() {
        this.info.requestPermission();
    }

    public Object unwrap() {
        return this.info;
    }
}
