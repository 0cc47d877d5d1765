/*
 * Drives each screen through Robolectric against a local API server on the port of api_base_url,
 * which is started before every test and stopped after it, with Picasso's provider installed so
 * that image loads can run. A test sets up an activity and pumps the main looper with
 * TestApp.waitFor until the network answer fills a list. It then clicks rows or buttons and checks
 * the intent that the shadow recorded as the next started activity, along with its string extras.
 * The player and ad checks read the text views and static fields of the library stubs.
 */
package com.cyvonia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each job of the app, from its screen, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * One test replaces this with the error-status server partway through, so tearDown stops
     * whichever server is current.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        TestApp.setUpPicasso();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void categoriesAreListedAndATapOpensTheCategory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.getSupportActionBar());
        ListView list = main.findViewById(R.id.list_cat_view);
        // The adapter is attached only once the categories answer arrives; if ten seconds pass
        // first, the count check fails on a null adapter.
        TestApp.waitFor(10000, () -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());

        // Clicks the second row by position, with no view and id 0; the next intent must carry
        // that category's id and name.
        list.performItemClick(null, 1, 0);
        Intent next = next(main, ListActivity.class);
        assertEquals("2", next.getStringExtra("category_id"));
        assertEquals("Sleeve Designs", next.getStringExtra("category_name"));
    }

    @Test
    public void withoutTheApiOrOnAnErrorStatusTheListsStayEmptyAndTheScreensUp() throws Exception {
        // Stopped before any request is made, so the connection is refused; after two seconds of
        // looper time the main screen must still be open with no adapter.
        server.stop(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.list_cat_view);
        // A condition that never holds turns waitFor into a fixed two-second run of the main
        // looper.
        TestApp.waitFor(2000, () -> false);
        assertNull(list.getAdapter());
        assertFalse(main.isFinishing());

        // Reuses the same port, now with a server that answers every path with status 500 and no
        // body, so requests fail on the status rather than on the connection.
        server = TestApp.startServer(500);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All three screens give their list the id recycle_list_view; VidActivity gets an empty
        // video_id.
        Activity[] screens = {start(ListActivity.class, "category_id", "2"), start(PreviewActivity.class, "category_id", "2"), start(VidActivity.class, "category_id", "2", "video_id", "")};
        TestApp.waitFor(2000, () -> false);
        assertNull(((ListView) main.findViewById(R.id.list_cat_view)).getAdapter());
        for (Activity screen : screens) {
            assertNull(((RecyclerView) screen.findViewById(R.id.recycle_list_view)).getAdapter());
        }
    }

    @Test
    public void categoryShowsItsNameAndOnlyItsVideos() throws Exception {
        ListActivity activity = start(ListActivity.class, "category_id", "2", "category_name", "Sleeve Designs");
        ActionBar bar = activity.getSupportActionBar();
        // Equality means a custom view is the only display option, so the default title and home
        // are not shown.
        assertEquals(ActionBar.DISPLAY_SHOW_CUSTOM, bar.getDisplayOptions());
        assertEquals("Sleeve Designs", text(bar.getCustomView(), R.id.cat_txt_header));

        RecyclerView videos = loadedList(activity);
        assertEquals(3, videos.getAdapter().getItemCount());
        assertEquals("Puff sleeves", text(videos.getChildAt(0), R.id.vid_txt));
        // Row 1 is the second video; the preview intent carries that row's id and title together
        // with the category id.
        videos.getChildAt(1).performClick();
        assertExtras(next(activity, PreviewActivity.class), "sleeveVid02", "Bell sleeves", "2");
    }

    @Test
    public void previewOpensThePlayerAndARowOpensThatVideo() throws Exception {
        PreviewActivity activity = start(PreviewActivity.class, "video_id", "neckVideo02", "video_title", "Boat neck with dori", "category_id", "1");
        assertEquals("Boat neck with dori", text(activity.getWindow().getDecorView(), R.id.vid_txt));

        activity.findViewById(R.id.bvpreview).performClick();
        assertExtras(next(activity, VidActivity.class), "neckVideo02", "Boat neck with dori", "1");

        RecyclerView videos = loadedList(activity);
        assertEquals(3, videos.getAdapter().getItemCount());
        // From the preview screen a row opens RelatedActivity, while the button above opens
        // VidActivity.
        videos.getChildAt(0).performClick();
        assertExtras(next(activity, RelatedActivity.class), "neckVideo01", "Round back neck", "1");
    }

    @Test
    public void playerLoadsTheVideoOnceStartedAndGoesFullScreenAndBack() throws Exception {
        // Only create() runs here, so the lifecycle has not reached ON_START and the player has
        // not loaded anything yet.
        ActivityController<VidActivity> controller = Robolectric.buildActivity(VidActivity.class,
                intent("video_id", "sleeveVid01", "video_title", "Puff sleeves", "category_id", "2")).create();
        VidActivity activity = controller.get();
        YouTubePlayerView player = activity.findViewById(R.id.yt_vid);
        assertEquals("", shownVideo(player));
        controller.start().resume().visible();
        assertEquals("sleeveVid01", shownVideo(player));

        // The stub's enterFullScreen only notifies listeners, so the orientation and height checks
        // test the activity's own full-screen listener.
        player.enterFullScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
        player.exitFullScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, player.getLayoutParams().height);

        RecyclerView videos = loadedList(activity);
        assertEquals(3, videos.getAdapter().getItemCount());
        videos.getChildAt(1).performClick();
        assertExtras(next(activity, RelatedActivity.class), "sleeveVid02", "Bell sleeves", "2");
    }

    @Test
    public void playerLoadsNothingForAnEmptyId() {
        VidActivity activity = start(VidActivity.class, "video_id", "", "video_title", "Deep U neck", "category_id", "1");
        assertEquals("", shownVideo(activity.findViewById(R.id.yt_vid)));
    }

    @Test
    public void relatedPlayerGoesFullScreenWithoutControlsInPictureInPicture() {
        RelatedActivity activity = start(RelatedActivity.class, "video_id", "cuttingVid1", "video_title", "Cutting a princess cut blouse", "category_id", "3");
        YouTubePlayerView player = activity.findViewById(R.id.yt_vid);
        assertEquals("cuttingVid1", shownVideo(player));
        // Child 1 of the player view is its controls bar; child 0 is the text that shows the
        // loaded id.
        View controls = player.getChildAt(1);

        // Called directly with an empty Configuration rather than through the system; true must
        // give landscape, full height and hidden controls, and false must undo all three.
        activity.onPictureInPictureModeChanged(true, new Configuration());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
        assertEquals(View.GONE, controls.getVisibility());

        activity.onPictureInPictureModeChanged(false, new Configuration());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, player.getLayoutParams().height);
        assertEquals(View.VISIBLE, controls.getVisibility());
    }

    @Test
    public void everyScreenSetsUpTheAdSdk() {
        // The ad settings are static fields that outlive each activity, so they are reset before
        // every screen to values that the screen must overwrite.
        StartAppSDK.appId = null;
        StartAppAd.splashEnabled = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.startAppId), StartAppSDK.appId);
        assertFalse(StartAppAd.splashEnabled);

        for (Class<? extends Activity> screen : new Class[] {ListActivity.class, PreviewActivity.class, VidActivity.class}) {
            StartAppSDK.appId = null;
            StartAppAd.autoInterstitialEnabled = false;
            StartAppAd.autoInterstitialPreferences = null;
            // Every screen gets every extra that any of them reads, so one set of extras serves
            // all three.
            start(screen, "category_id", "1", "category_name", "Back Neck Designs", "video_id", "neckVideo01", "video_title", "Round back neck");
            assertEquals(main.getString(R.string.startAppId), StartAppSDK.appId);
            assertTrue(StartAppAd.autoInterstitialEnabled);
            assertEquals(2, StartAppAd.autoInterstitialPreferences.activitiesBetweenAds);
        }
    }

    /**
     * Takes alternating keys and values in order, so the number of arguments must be even.
     */
    private static Intent intent(String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        return Robolectric.buildActivity(screen, intent(extras)).setup().get();
    }

    /**
     * Waits up to ten seconds for the adapter, then lays the list out at 1000 by 4000 pixels so
     * that getChildAt finds row views to click.
     */
    private static RecyclerView loadedList(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycle_list_view);
        TestApp.waitFor(10000, () -> list.getAdapter() != null);
        // Lays out every row, whatever room the screen leaves the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private static Intent next(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
        // next one; with none started, it returns null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertExtras(Intent intent, String videoId, String title, String categoryId) {
        assertEquals(videoId, intent.getStringExtra("video_id"));
        assertEquals(title, intent.getStringExtra("video_title"));
        assertEquals(categoryId, intent.getStringExtra("category_id"));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Depends on the player view keeping its id text view as child 0.
     */
    private static String shownVideo(YouTubePlayerView player) {
        return ((TextView) player.getChildAt(0)).getText().toString();
    }
}
