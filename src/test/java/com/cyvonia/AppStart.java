/*
 * Boots the app the way a tap on its icon would, in Robolectric with native graphics, then prints
 * a text tree of the visible views and saves a PNG of the window. The local API server and
 * Picasso's provider are started first, because the first screen asks for its category list while
 * it is being set up.
 */
package com.cyvonia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start here, not a test (`mvn -q test -Dtest=AppStart`): with the stand-in API server up,
 * launches the manifest's launcher activity in Robolectric as the system would, prints what its
 * first screen shows and draws the window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        HttpServer server = TestApp.startServer();
        TestApp.setUpPicasso();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Takes the launcher class name from the launch intent that the manifest yields, so
        // whichever activity is declared as launcher gets started; setup() drives it through
        // create, start, resume and visible.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ListView list = activity.findViewById(R.id.list_cat_view);
        // Runs the main looper until the list has a row view or ten seconds pass; running out of
        // time does not fail the run.
        TestApp.waitFor(10000, () -> list.getChildCount() > 0);
        TestApp.waitFor(2000, () -> false); // lets Picasso set the rows' images

        View window = activity.getWindow().getDecorView();
        print(window, "");
        // The decor view gets its size from the layout done in setup; a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to target/start.png");
        server.stop(0);
    }

    private static String size(Drawable image) {
        return image == null ? "no image" : "image " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight();
    }

    /**
     * Walks depth first and skips a view that is not visible along with its whole subtree,
     * indenting two spaces per level; a text view shows its text, and an image view shows its
     * drawable's intrinsic size or "no image".
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String shows = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof ImageView ? " " + size(((ImageView) view).getDrawable()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + shows);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
