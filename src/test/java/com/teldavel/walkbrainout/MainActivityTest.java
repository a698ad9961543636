/*
 * Robolectric tests launch MainActivity and check its level list, the intent sent on a tap, the
 * row saved in the "PREF" preferences, and which solution file is chosen for the device language.
 * Expected solutions are read straight from the asset files, so the tests must run with the module
 * root as working directory.
 */
package com.teldavel.walkbrainout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static List<String> lines(String file) throws Exception {
        return Files.readAllLines(Paths.get("src/main/assets", file));
    }

    /**
     * Idling the main looper after setup() runs work the activity posted to the main thread before
     * the tests read the list.
     */
    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launchListsAllLevels() {
        MainActivity activity = launch();
        assertTrue(activity.getApplication() instanceof MyApplication);
        ListView list = activity.findViewById(R.id.lstLevel);
        assertEquals(225, list.getCount());
        // Rows are labelled from 1, so position 224 reads Level 225.
        assertEquals("Level 1", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("Level 225", ((TextView) list.getAdapter().getView(224, null, list)).getText().toString());
    }

    @Test
    public void tapOpensLevelWithItsSolution() throws Exception {
        MainActivity activity = launch();
        ListView list = activity.findViewById(R.id.lstLevel);
        list.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(null, 4, list.getItemIdAtPosition(4));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5L, next.getLongExtra(DetailActivity.LEVEL, 0));
        assertEquals(lines("data-en").get(4), next.getStringExtra(DetailActivity.SOLUTION));
        assertEquals(3, activity.getSharedPreferences("PREF", Context.MODE_PRIVATE)
                .getInt(MainActivity.PREF_CLICK_LEVEL, -1));
    }

    @Test
    public void savedRowIsSelectedAgain() {
        // commit() writes synchronously, so the value is stored before launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE)
                .edit().putInt(MainActivity.PREF_CLICK_LEVEL, 100).commit();
        ListView list = launch().findViewById(R.id.lstLevel);
        assertEquals(100, list.getFirstVisiblePosition());
    }

    @Test
    public void solutionsFollowDeviceLanguage() throws Exception {
        // Each pair maps a language code to its asset. French has no file of its own and falls
        // back to data-en. Only the first 225 lines are compared.
        String[][] cases = {{"vi", "data-vi"}, {"in", "data-indo"}, {"ms", "data-malay"}, {"fr", "data-en"}};
        for (String[] c : cases) {
            Locale.setDefault(new Locale(c[0]));
            assertEquals(c[0], lines(c[1]).subList(0, 225), launch().arrSolutions);
        }
    }
}
