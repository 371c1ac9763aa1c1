/*
 * Mutable WebView settings: both flags start false and headers starts as an empty map.
 */
package launcher;

import java.util.HashMap;
import java.util.Map;

/** What the in-app WebView allows, and the headers sent with the page request. */
public final class WebViewOptions {
    public boolean enableJavaScript;
    public boolean enableDomStorage;
    public Map<String, String> headers = new HashMap<>();
}
