/*
 * Casts to RendererStandIn, a renderer on the loopback address, through the app's screens under
 * Robolectric. search starts ScreenActivity the way Screen does and searches until the renderer is
 * listed; choose taps the first row and returns the intent that starts ControlActivity with the
 * control and media URLs. ControlActivity then sends transport calls to the renderer and shows its
 * answers. Discovery and control calls finish on other threads, so waitFor polls while idling the
 * main looper, and the tests read or set the renderer's fields to check both sides.
 */
package com.fenlalor.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import dlna.RendererStandIn;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DlnaCastingTest {
    /**
     * The query string holds '&', as does the name "Film & Co", so the tests check that both reach
     * the intent extras and the renderer unchanged.
     */
    private static final String URL = "http://127.0.0.1/film.m3u8?a=1&b=2";
    private RendererStandIn renderer;

    @Before
    public void startRenderer() throws Exception {
        // This static field is set before any screen starts, so the search targets the loopback
        // address.
        ScreenActivity.ssdpAddress = "127.0.0.1";
        // The name contains '<' and '>', and the list row must show it exactly as given.
        renderer = new RendererStandIn("Living Room <TV>");
    }

    @After
    public void stopRenderer() {
        renderer.close();
    }

    /** Opens the search screen as Screen does and searches until the renderer is listed. */
    private ScreenActivity search() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The host activity only lets Screen start its intent; getNextStartedActivity returns that
        // intent to build ScreenActivity.
        new Screen().setStaerActivity(host).setName("Film & Co").setUrl(URL).show();
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.btnSearch).performClick();
        ListView list = screen.findViewById(R.id.device_list_view);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return screen;
    }

    private Intent choose(ScreenActivity screen) {
        ListView list = screen.findViewById(R.id.device_list_view);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void searchListsTheRendererOnceAndChoosingItOpensTheControlScreen() throws Exception {
        ScreenActivity screen = search();
        assertEquals("Film & Co", text(screen, R.id.name));
        View progress = screen.findViewById(R.id.progress_bar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Searching again, waiting a second and then idling gives any repeated answer time to
        // arrive; the list still has one row, so a renderer is listed only once.
        screen.findViewById(R.id.btnSearch).performClick();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.findViewById(R.id.device_list_view);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Living Room <TV>", text(row, R.id.recipe_list_title));
        assertEquals(renderer.location().replaceAll("http://|/description.xml", ""), text(row, R.id.recipe_list_subtitle));
        // Five more seconds of main-looper time hide the progress bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, progress.getVisibility());

        Intent control = choose(screen);
        assertEquals(ControlActivity.class.getName(), control.getComponent().getClassName());
        // The control URL is the location with description.xml replaced by AVTransport/control.
        assertEquals(renderer.location().replace("description.xml", "AVTransport/control"), control.getStringExtra("control"));
        assertEquals(URL, control.getStringExtra("url"));
    }

    @Test
    public void controlCallsReachTheRendererAndTheScreenShowsItsAnswers() {
        renderer.duration = 600;
        ControlActivity control = Robolectric.buildActivity(ControlActivity.class, choose(search())).setup().get();
        // A duration of 600 s is shown as h:mm:ss, "0:10:00".
        waitFor(() -> "0:10:00".equals(text(control, R.id.right_Textview)));
        assertEquals("PLAYING", renderer.state);
        assertEquals(URL, renderer.uri);
        assertEquals("Film & Co", renderer.title);
        assertEquals("Film & Co", text(control, R.id.title));
        ImageView play = control.findViewById(R.id.play);
        assertEquals(R.mipmap.zt, shadowOf(play.getDrawable()).getCreatedFromResId());

        renderer.position = 42;
        // Moving the main looper on by a second leads to a new position query; 42 s shows as
        // "0:00:42".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> "0:00:42".equals(text(control, R.id.left_Textview)));

        play.performClick();
        waitFor(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.mipmap.bf);
        assertEquals("PAUSED_PLAYBACK", renderer.state);

        SeekBar seekBar = control.findViewById(R.id.seekBar);
        assertEquals(600, seekBar.getMax());
        seekBar.setProgress(90);
        // setProgress does not call onStopTrackingTouch, so the test calls the listener itself;
        // seeking to 90 s shows "0:01:30" and moves the renderer to 90.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        waitFor(() -> "0:01:30".equals(text(control, R.id.left_Textview)));
        assertEquals(90, renderer.position);

        control.findViewById(R.id.end).performClick();
        // end finishes the activity at once, while the stop reaches the renderer later.
        assertTrue(control.isFinishing());
        waitFor(() -> "STOPPED".equals(renderer.state));
    }

    @Test
    public void aRefusingOrLostRendererIsShownAsAMessage() {
        renderer.refuse = true;
        ControlActivity control = Robolectric.buildActivity(ControlActivity.class, choose(search())).setup().get();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        // The refusal of SetAVTransportURI, error 501, is shown as a toast, and the renderer never
        // leaves NO_MEDIA_PRESENT.
        assertEquals("投屏失败：SetAVTransportURI: Action Failed (501)", ShadowToast.getTextOfLatestToast());
        assertEquals("NO_MEDIA_PRESENT", renderer.state);

        renderer.close();
        // With the renderer closed, pressing play shows a second toast and leaves the bf icon.
        control.findViewById(R.id.play).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(R.mipmap.bf, shadowOf(((ImageView) control.findViewById(R.id.play)).getDrawable()).getCreatedFromResId());
    }

    private static String text(Object parent, int id) {
        // Accepts an Activity or a View as the parent.
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) {
        // Up to 200 rounds of 25 ms, about 5 s in all, idling the main looper each round so that
        // posted UI updates run; the final assertion fails the test if the condition was never
        // met.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
