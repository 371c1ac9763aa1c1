/*
 * Exercises launchUrl on a Robolectric activity. With ordinary headers it starts a custom-tab view
 * intent that carries title visibility and headers. A header the tab cannot carry switches it to
 * WebViewActivity, and without an activity it throws. It also checks hasCustomTabsPackage against
 * a package manager stubbed with a browser and a custom tabs service.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import io.flutter.plugins.urllauncher.WebViewActivity;
import launcher.BrowserOptions;
import launcher.NoActivityException;
import launcher.WebViewOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class UrlLauncherTest {
    static final String URL = "https://example.com/page";
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The activity is passed twice. The no-activity case replaces the third argument with null,
     * and that alone makes launchUrl throw.
     */
    final v0_2 launcher = new v0_2(activity, null, activity, 16, true);
    final WebViewOptions webViewOptions = new WebViewOptions();
    final BrowserOptions browserOptions = new BrowserOptions();

    @Test
    public void launchUrlOpensCustomTabOrWebView() {
        webViewOptions.enableJavaScript = true;
        webViewOptions.headers.put("Accept", "text/html");
        browserOptions.showTitle = true;
        // Each launchUrl call starts one intent, read back in order with getNextStartedActivity.
        assertTrue(launcher.launchUrl(URL, true, webViewOptions, browserOptions));
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(URL, tab.getDataString());
        // getIntExtra defaults to 0, so reading 1 proves showTitle set the extra.
        assertEquals(1, tab.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0));
        // Allowed headers travel in the com.android.browser.headers bundle.
        assertEquals("text/html", tab.getBundleExtra("com.android.browser.headers").getString("Accept"));

        // A header a custom tab may not send opens the WebView, which loads the url with it.
        webViewOptions.headers.put("Authorization", "token");
        // Accept is still in the map, so the WebView case carries both headers.
        assertTrue(launcher.launchUrl(URL, true, webViewOptions, browserOptions));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // Building the activity from the started intent shows that the intent alone carries the
        // url, the headers and the JavaScript flag.
        WebViewActivity opened = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        ShadowWebView webView = shadowOf(opened.webView);
        assertEquals(URL, webView.getLastLoadedUrl());
        assertEquals("token", webView.getLastAdditionalHttpHeaders().get("Authorization"));
        assertTrue(opened.webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void withoutBrowserOrActivity() throws Exception {
        // No activity takes the custom tab's intent: the WebView opens instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that nothing resolves fails, so the custom
        // tab attempt falls back to the WebView.
        assertTrue(launcher.launchUrl(URL, true, webViewOptions, browserOptions));
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A null third argument leaves nothing to start from, and launchUrl throws
        // NoActivityException.
        assertThrows(NoActivityException.class, () -> new v0_2(activity, null, null, 16, true).launchUrl(URL, true, webViewOptions, browserOptions));

        // Nothing resolves http view intents yet, so no custom tabs package is found.
        assertFalse(launcher.hasCustomTabsPackage());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        // The browser must resolve an http view intent and also export a service with the custom
        // tabs action, added below.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        ComponentName service = new ComponentName("com.browser", "com.browser.TabsService");
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(service);
        // Only once this filter is added does hasCustomTabsPackage turn true.
        shadowOf(activity.getPackageManager()).addIntentFilterForService(service, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        assertTrue(launcher.hasCustomTabsPackage());
    }
}
