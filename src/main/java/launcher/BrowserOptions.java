/*
 * Mutable options for a custom tab; showTitle starts false.
 */
package launcher;

/** How a custom tab shows the page. */
public final class BrowserOptions {
    public boolean showTitle;
}
