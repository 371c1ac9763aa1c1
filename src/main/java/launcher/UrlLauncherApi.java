/*
 * Launches a url, optionally in a custom tab, and checks for a custom tabs provider.
 */
package launcher;

/** The url launcher's calls. */
public interface UrlLauncherApi {
    boolean launchUrl(String url, boolean allowCustomTab, WebViewOptions webViewOptions, BrowserOptions browserOptions);

    boolean hasCustomTabsPackage();
}
