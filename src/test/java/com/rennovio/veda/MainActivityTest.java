/*
 * Robolectric tests drive MainActivity by clicking its buttons and then idling the main looper, so
 * that posted work runs before the tests read view text, visibility and text size. Setup builds a
 * fresh activity and polls until six image views have drawables. The tests cover the main menu,
 * the text menus, stepping through the list of meanings, the second content screen, text size
 * bounds and back navigation.
 */
package com.rennovio.veda;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Glide's loads must finish before the main looper is reset for the next test.
        for (int i = 0; i < 100 && !drawn(); i++) {
            // Polls at most 100 times at 50 ms each, so it waits about five seconds at most. The
            // loop stops early once drawn() is true, and setup does not fail if it never becomes
            // true.
            Thread.sleep(50);
            idle();
        }
    }

    /**
     * Returns false as soon as any one of the six image views has a null drawable.
     */
    private boolean drawn() {
        for (int id : new int[]{R.id.image_ust, R.id.image_alt, R.id.ayrac1, R.id.ayrac2, R.id.ayrac3, R.id.ayrac4})
            if (((ImageView) activity.findViewById(id)).getDrawable() == null)
                return false;
        return true;
    }

    private void idle() {
        // Runs every task queued on the main looper now, so posted click handling and image
        // callbacks land before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertText(int stringId, int viewId) {
        assertEquals(activity.getString(stringId), text(viewId));
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private float sp(int id) {
        // Converts pixels back to sp, e.g. 32 px at a scaledDensity of 2 gives 16.
        return ((TextView) activity.findViewById(id)).getTextSize() / activity.scaledDensity;
    }

    @Test
    public void startsOnMainMenu() {
        assertTrue(shown(R.id.screen_main));
        assertFalse(shown(R.id.screen_icerik));
        assertText(R.string.menu1, R.id.butonmain1);
        assertText(R.string.menu6, R.id.butonmain6);
        assertTrue(drawn());
    }

    @Test
    public void textMenusShowTitleAndText() {
        for (int[] menu : new int[][]{{R.id.butonmain1, R.string.menu1, R.string.hutbe}, {R.id.butonmain4, R.string.menu4, R.string.gunahlar},
                {R.id.butonmain5, R.string.menu5, R.string.sirat_koprusu}, {R.id.butonmain6, R.string.menu6, R.string.cebrail}}) {
            click(menu[0]);
            assertText(menu[1], R.id.baslik);
            assertText(menu[2], R.id.icerik);
            // The text menus use the icerik1 layout and keep the esma controls hidden.
            assertTrue(shown(R.id.icerik1) && !shown(R.id.esma_menu));
            activity.onBackPressed();
        }
    }

    @Test
    public void esmaStepsThroughTheMeanings() {
        String[] anlamlar = activity.getResources().getStringArray(R.array.anlamlar);
        Spinner spinner = activity.findViewById(R.id.spinner);
        click(R.id.butonmain2);
        assertTrue(shown(R.id.esma_menu) && shown(R.id.space));
        assertEquals(99, spinner.getCount());
        assertEquals(anlamlar[0], text(R.id.icerik));
        click(R.id.buton_geri);
        // Going back from the first meaning stays at index 0 and does not wrap.
        assertEquals(0, spinner.getSelectedItemPosition());
        click(R.id.buton_ileri);
        assertEquals(anlamlar[1], text(R.id.icerik));
        click(R.id.buton_geri);
        assertEquals(anlamlar[0], text(R.id.icerik));
        spinner.setSelection(98);
        // setSelection alone does not update the text; the idle lets the selection listener run.
        idle();
        assertEquals(anlamlar[98], text(R.id.icerik));
        click(R.id.buton_ileri);
        // Going forward from the last index, 98, stays there.
        assertEquals(98, spinner.getSelectedItemPosition());
    }

    @Test
    public void menu3ShowsScreen2() {
        click(R.id.butonmain3);
        assertText(R.string.menu3, R.id.baslik);
        assertTrue(shown(R.id.icerik2) && !shown(R.id.icerik1));
        assertEquals("Hz. Ebu Ubeyde bin Cerrah", text(R.id.tv10));
    }

    @Test
    public void textSizeStepsWithinBounds() throws InterruptedException {
        float before = sp(R.id.icerik);
        click(R.id.buton_arti);
        // Pressing plus on the main menu, before any content is opened, leaves the size unchanged.
        assertEquals(before, sp(R.id.icerik), 0.01);
        click(R.id.butonmain1);
        // One minus step first leaves room for the next plus step of 2 sp.
        click(R.id.buton_eksi);
        before = sp(R.id.icerik);
        click(R.id.buton_arti);
        assertEquals(before + 2, sp(R.id.icerik), 0.01);
        for (int i = 0; i < 20; i++)
            click(R.id.buton_arti);
        // Twenty 2 sp steps clamp at the upper bound of 40 sp.
        assertEquals(40, sp(R.id.icerik), 0.01);
        for (int i = 0; i < 20; i++)
            click(R.id.buton_eksi);
        assertEquals(8, sp(R.id.icerik), 0.01);
        // Builds a new activity, so the 8 sp check that follows shows the size is kept across
        // activity re-creation.
        start();
        click(R.id.butonmain1);
        assertEquals(8, sp(R.id.icerik), 0.01);
        activity.onBackPressed();
        click(R.id.butonmain3);
        click(R.id.buton_arti);
        before = sp(R.id.tv1);
        click(R.id.buton_eksi);
        // All ten text views on screen 2 move together by the same 2 sp step.
        for (int id : new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10})
            assertEquals(before - 2, sp(id), 0.01);
    }

    @Test
    public void backReturnsToMainMenu() {
        click(R.id.butonmain1);
        activity.onBackPressed();
        assertTrue(shown(R.id.screen_main) && !shown(R.id.screen_icerik));
        // Going back also clears the content text.
        assertEquals("", text(R.id.icerik));
        activity.onBackPressed();
        // Back on the main menu does not finish the activity.
        assertTrue(shown(R.id.screen_main) && !activity.isFinishing());
    }
}
