/*
 * Starts MainActivity with Robolectric and checks, through its shadow, which activity each button
 * and menu item launches, and that About shows its text. next() pops the next queued started
 * intent and returns its class name, so each call after a click consumes that click's launch.
 */
package ru.pritero.gibka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start screen, as the manifest's launcher starts it, and the About screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new test object for each method, so each test gets a freshly set up activity.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private String next() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachButtonOpensItsCalculator() {
        // Labels and screens are paired by index. Angs is absent because only the menu opens it.
        int[] labels = {R.string.angle, R.string.shvel, R.string.zigzag, R.string.gee, R.string.cee};
        Class<?>[] screens = {AngleActivity.class, ShvelActivity.class, ZigzagActivity.class,
                GeeActivity.class, CeeActivity.class};
        for (int i = 0; i < labels.length; i++) {
            ArrayList<View> found = new ArrayList<>();
            main.getWindow().getDecorView().findViewsWithText(found, main.getString(labels[i]),
                    View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
            assertEquals(screens[i].getName(), next());
        }
    }

    @Test
    public void menuOpensAngsAndAboutAndBackFinishes() {
        shadowOf(main).clickMenuItem(R.id.angs);
        assertEquals(AngsActivity.class.getName(), next());
        shadowOf(main).clickMenuItem(R.id.about);
        assertEquals(AboutActivity.class.getName(), next());
        // Back on the start screen finishes it instead of returning anywhere.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutShowsItsText() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The layout's root, the first child of the content view, is expected to be the about
        // TextView.
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.isShown());
        assertEquals(about.getString(R.string.about_text), text.getText().toString());
    }
}
