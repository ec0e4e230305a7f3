/*
 * Drives each calculator screen under Robolectric as a user would: count() builds the activity,
 * picks S and Rr in the spinners, fills the inputs the screen has and clicks the count button.
 * Figures are read back from whichever result views exist and joined with spaces. A refusal is
 * checked by the latest toast together with both result panels turning GONE.
 */
package ru.pritero.gibka;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The six calculator screens, typed into and pressed as a user would. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * The order matters: emptyOrNoNumberInputHidesResultsWithItsMessage pairs each index here with
     * its message.
     */
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(AngleActivity.class,
            AngsActivity.class, ShvelActivity.class, ZigzagActivity.class, GeeActivity.class, CeeActivity.class);
    /** A screen's inputs, in the order that count() fills those it has. */
    private static final int[] INPUTS = {R.id.dataTextA, R.id.dataTextB, R.id.dataAngY,
            R.id.dataTextC, R.id.dataTextD, R.id.dataTextE};
    /** A screen's result views, in the order that assertResults() reads those it has. */
    private static final int[] RESULTS = {R.id.resL, R.id.resA, R.id.resB, R.id.resC, R.id.resD, R.id.resE,
            R.id.resLi, R.id.resLa, R.id.resLb, R.id.resLc, R.id.resLd, R.id.resLe};
    /** Sides of 100 and Y of 90, whichever the screen has. */
    private static final String[] LONG_SIDES = {"100", "100", "90", "100", "100", "100"};

    /**
     * Values are consumed only for fields the screen has, so on Shvel, which has no Y field, the
     * third value fills C. Extra values are ignored, but too few throw
     * ArrayIndexOutOfBoundsException.
     */
    private static Activity count(Class<? extends Activity> screen, String s, String rr, String... inputs) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        pick(activity, R.id.spS, s);
        pick(activity, R.id.spR, rr);
        int next = 0;
        for (int id : INPUTS) {
            EditText field = (EditText) activity.findViewById(id);
            if (field != null) {
                field.setText(inputs[next++]);
            }
        }
        press(activity);
        return activity;
    }

    /**
     * Every matching item is selected, so the last match wins. The assertion fails with the
     * missing value when the spinner lacks it.
     */
    private static void pick(Activity activity, int spinner, String value) {
        Spinner sp = (Spinner) activity.findViewById(spinner);
        for (int i = 0; i < sp.getCount(); i++) {
            if (sp.getItemAtPosition(i).toString().equals(value)) {
                sp.setSelection(i);
            }
        }
        assertEquals(value, sp.getSelectedItem().toString());
    }

    /**
     * The button is found by its visible count text, and the first match is clicked.
     */
    private static void press(Activity activity) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.count),
                View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertPanels(Activity activity, int visibility) {
        assertEquals(visibility, activity.findViewById(R.id.resultLayout).getVisibility());
        assertEquals(visibility, activity.findViewById(R.id.resultLayout1).getVisibility());
    }

    /** Checks the screen's result views, in RESULTS order, against the space-separated figures. */
    private static void assertResults(Activity activity, String figures) {
        assertPanels(activity, View.VISIBLE);
        List<String> shown = new ArrayList<>();
        for (int id : RESULTS) {
            if (activity.findViewById(id) != null) {
                shown.add(text(activity, id));
            }
        }
        assertEquals(figures, String.join(" ", shown));
    }

    private static void assertRefused(Activity activity, int message) {
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        assertPanels(activity, View.GONE);
    }

    // Each screen's worked example from its comments: L, the developed parts, Li, the straight parts.

    @Test
    public void angle() {
        // Li 4.423 is π/2·(2+2·0.408), and 46 is 50−S−Rr. Each developed part adds half an arc,
        // 46+2.212, and L is 46+46+4.423.
        assertResults(count(AngleActivity.class, "2", "2", "50", "50"),
                "96.423 48.212 48.212 4.423 46.0 46.0");
    }

    @Test
    public void angs() {
        // Angs takes the straight lengths 46 as given, so it matches the Angle example.
        assertResults(count(AngsActivity.class, "2", "2", "46", "46", "90"), "96.423 48.212 48.212 4.423");
    }

    @Test
    public void shvel() {
        // With Rr/S of 2, X is 0.47, and Li is π/2·(2+0.47)≈3.88. A and B shrink to 47 and C to
        // 34, and L is 47+47+34+2·3.88.
        assertResults(count(ShvelActivity.class, "1", "2", "50", "50", "40"),
                "135.76 48.94 48.94 3.88 47.0 47.0 34.0");
    }

    @Test
    public void zigzag() {
        // The two bends add 2·4.423 to 46+46+42.
        assertResults(count(ZigzagActivity.class, "2", "2", "50", "50", "50"),
                "142.847 48.212 48.212 4.423 46.0 46.0 42.0");
    }

    @Test
    public void gee() {
        // Three bends of 3.88 each: the outer sides straighten to 47, the inner ones to 44, and L
        // is 182+3·3.88.
        assertResults(count(GeeActivity.class, "1", "2", "50", "50", "50", "50"),
                "193.64 48.94 47.88 47.88 48.94 3.88 47.0 44.0 44.0 47.0");
    }

    @Test
    public void cee() {
        // Four bends: the straight parts are 26, 32, 42, 32 and 26, and L is 158+4·4.423.
        assertResults(count(CeeActivity.class, "2", "2", "30", "40", "50", "40", "30"),
                "175.693 28.212 36.423 46.423 36.423 28.212 4.423 26.0 32.0 42.0 32.0 26.0");
    }

    /**
     * At exactly 0.5 and 1.5 the higher band applies, while at 10 the lower one still holds.
     */
    @Test
    public void neutralLayerFactorFollowsRrOverS() {
        // S, Rr and X on each side of the band edges 0.5, 1.5 and 10
        String[][] bands = {{"2", "0.8", "0.33"}, {"2", "1", "0.408"}, {"2", "2.5", "0.408"},
                {"2", "3", "0.47"}, {"1", "10", "0.47"}, {"1", "12", "0.5"}};
        for (Class<? extends Activity> screen : SCREENS) {
            for (String[] band : bands) {
                // The expected arc is the quarter circle on the neutral layer, for example S 2, Rr
                // 0.8 gives π/2·(0.8+0.66)≈2.293. The 0.0006 tolerance allows for the shown three
                // decimals.
                double arc = Math.PI / 2 * (Float.parseFloat(band[1])
                        + Float.parseFloat(band[0]) * Double.parseDouble(band[2]));
                Activity activity = count(screen, band[0], band[1], LONG_SIDES);
                assertEquals(screen.getSimpleName() + " " + Arrays.toString(band),
                        arc, Double.parseDouble(text(activity, R.id.resLi)), 0.0006);
            }
        }
    }

    @Test
    public void emptyOrNoNumberInputHidesResultsWithItsMessage() {
        // Shvel and Zigzag share one message.
        int[] messages = {R.string.check_angle, R.string.check_angle1, R.string.check_shv_zig,
                R.string.check_shv_zig, R.string.check_gee, R.string.check_cee};
        for (int i = 0; i < messages.length; i++) {
            // a lone decimal point is no number, and must not crash the screen
            for (String input : new String[] {"", "."}) {
                // A valid count comes first, so the check proves the refusal hides panels that
                // were shown.
                Activity activity = count(SCREENS.get(i), "2", "2", LONG_SIDES);
                assertPanels(activity, View.VISIBLE);
                ((EditText) activity.findViewById(R.id.dataTextA)).setText(input);
                press(activity);
                assertRefused(activity, messages[i]);
            }
        }
    }

    @Test
    public void sidesTooShortForSAndRrAreRefused() {
        for (Class<? extends Activity> screen : SCREENS) {
            // Angs subtracts nothing from its sides: there only sides of 0 leave no length
            String side = screen == AngsActivity.class ? "0" : "3";
            // Sides of 3 are shorter than S+Rr of 4. On screens without Y, the 180 lands in C and
            // is long enough, so A and B cause the refusal.
            assertRefused(count(screen, "2", "2", side, side, "180", side, side, side), R.string.check_date);
        }
    }

    @Test
    public void angsTakesYFrom0To180() {
        Activity activity = count(AngsActivity.class, "2", "2", "46", "46", "180");
        // At Y 180 no bend is left: Li is 0 and L is 46+46.
        assertResults(activity, "92.0 46.0 46.0 0.0");
        ((EditText) activity.findViewById(R.id.dataAngY)).setText("180.5");
        press(activity);
        assertRefused(activity, R.string.check_angle2);
    }

    @Test
    public void mirrorBoxMakesBFollowA() {
        for (Class<? extends Activity> screen : Arrays.asList(AngleActivity.class, AngsActivity.class,
                ShvelActivity.class)) {
            // B starts empty. The two values after it are unused on Angle and fill Y or C
            // elsewhere.
            Activity activity = count(screen, "2", "2", "50", "", "90", "90");
            EditText a = (EditText) activity.findViewById(R.id.dataTextA);
            EditText b = (EditText) activity.findViewById(R.id.dataTextB);
            CheckBox mirror = (CheckBox) activity.findViewById(R.id.checkBox1);
            mirror.performClick();
            assertEquals("50", b.getText().toString());
            a.setText("60");
            press(activity);
            assertEquals("60", b.getText().toString());
            assertEquals(text(activity, R.id.resA), text(activity, R.id.resB));
            mirror.performClick();
            // Unchecking the box clears B instead of keeping the copied value.
            assertEquals("", b.getText().toString());
        }
    }
}
