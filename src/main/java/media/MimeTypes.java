/*
 * Normalizes MIME type strings so they can be compared.
 */
package media;

import java.util.Locale;

public final class MimeTypes {
    private MimeTypes() {
    }

    /** Lower case, with the common aliases replaced by their standard names. */
    public static String normalize(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        // Locale.US keeps case folding stable on devices whose default locale folds letters
        // differently.
        String lower = mimeType.toLowerCase(Locale.US);
        switch (lower) {
            case "audio/x-flac":
                return "audio/flac";
            case "audio/mp3":
                return "audio/mpeg";
            case "audio/x-wav":
                return "audio/wav";
            default:
                // Unknown types come back only lowercased: "Video/MP4" gives "video/mp4".
                return lower;
        }
    }
}
