/*
 * Robolectric tests start DetailActivity with a solution string in its intent and check the title,
 * text and image it derives. A solution "Level N: text" gives the title "Level N" and the text
 * after the colon. One without a colon goes under Level 1. A link in the text is fetched and shown
 * in photo_view.
 */
package com.teldavel.walkbrainout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * Builds the activity through setup(), so its creation lifecycle has run, with only the
     * SOLUTION extra set.
     */
    static DetailActivity open(String solution) {
        return Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra(DetailActivity.SOLUTION, solution)).setup().get();
    }

    static String text(DetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvSolution)).getText().toString();
    }

    @Test
    public void textSolutionIsShownLarge() {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, new Intent()
                .putExtra(DetailActivity.LEVEL, 3L).putExtra(DetailActivity.SOLUTION, "Level 3: go left")).setup().get();
        assertEquals("Level 3", activity.getTitle().toString());
        assertEquals("go left", text(activity));
        // With no link in the solution, the image view is hidden and the text is shown at size 28,
        // in pixels as getTextSize reports it.
        assertEquals(View.GONE, activity.findViewById(R.id.photo_view).getVisibility());
        assertEquals(28f, ((TextView) activity.findViewById(R.id.tvSolution)).getTextSize(), 0.01);
    }

    @Test
    public void pictureSolutionLoadsTheLink() throws Exception {
        // Serves a 4x4 PNG from a local server bound to port 0, which takes any free port, so the
        // download needs no outside network.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            DetailActivity activity = open("Level 7: tap the sun http://127.0.0.1:" + server.getAddress().getPort() + "/sun.png");
            ImageView photo = activity.findViewById(R.id.photo_view);
            // Polls up to 50 times. The real sleep lets the background download progress, and
            // idling the main looper for 500 ms of virtual time runs the posted callbacks that set
            // the drawable.
            for (int i = 0; i < 50 && photo.getDrawable() == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            // trim() allows for whitespace left where the link was cut out of the shown text.
            assertEquals("tap the sun", text(activity).trim());
            assertEquals(View.VISIBLE, photo.getVisibility());
            assertNotNull(photo.getDrawable());
        } finally {
            // Stops the server at once, even when an assertion above has failed.
            server.stop(0);
        }
    }

    @Test
    public void solutionWithoutColonIsShownWholeUnderLevelOne() {
        DetailActivity activity = open("walk to the door");
        assertEquals("Level 1", activity.getTitle().toString());
        assertEquals("walk to the door", text(activity));
    }

    @Test
    public void upFinishes() {
        DetailActivity activity = open("Level 2: up");
        // Clicking the home (Up) menu item must finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
