/*
 * Checks start-up with Robolectric. On first launch the consent dialog is shown. Accepting it
 * imports the bundled words and sentences and builds the ten levels straight away, then opens the
 * main screen after 5000 ms. Cancelling closes the app without importing, so the next launch asks
 * again. A later launch shows no dialog, opens main after 3000 ms and adds no levels. The last
 * test checks that the bottom bar shows exactly one fragment at a time and sets the matching
 * title.
 */
package com.evtetec.wsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.evtetec.wsp.activity.SplashActivity;
import com.evtetec.wsp.bean.DicData;
import com.evtetec.wsp.bean.LevelData;
import com.evtetec.wsp.bean.SentenceMaking;
import com.evtetec.wsp.fragment.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchAskedConsentImportsDataAndOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Drive.click(dialog.findViewById(R.id.dialog_ys_btn_enter));

        // These counts come from the bundled test assets: 25 words and 20 sentences, giving 2
        // sentences for each of the 10 levels.
        assertEquals(25, LitePal.findAll(DicData.class).size());
        assertEquals(20, LitePal.findAll(SentenceMaking.class).size());
        List<LevelData> levels = LitePal.findAll(LevelData.class);
        assertEquals(10, levels.size());
        for (int i = 0; i < 10; i++) {
            // Levels are read back in insertion order, so index i holds level i+1.
            assertEquals("" + (i + 1), levels.get(i).getLevel());
            assertEquals(2, levels.get(i).getTotal());
            assertEquals(0, levels.get(i).getNowprogress());
        }
        // Each level's sid must point at its first sentence. Level 1 starts at the simplest
        // sentence and level 10 at the longest.
        assertEquals("I am a student.", sentence(levels.get(0).getSid()));
        assertEquals("Although he was very tired he kept working until midnight.", sentence(levels.get(9).getSid()));

        // At 4900 ms nothing has started yet, and another 100 ms reaches the 5000 ms delay of the
        // first launch.
        Drive.wait(4900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Drive.wait(100);
        MainActivity main = Drive.next(splash);
        assertEquals("首页", main.getSupportActionBar().getTitle());
        assertTrue(splash.isFinishing());
    }

    /**
     * Looks up a sentence's English text by id. It assumes the id exists, because findFirst's
     * result is used without a null check.
     */
    private static String sentence(int id) {
        return LitePal.where("id=?", "" + id).findFirst(SentenceMaking.class).getEns();
    }

    @Test
    public void cancelClosesWithoutImportAndAsksAgain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Cancelling finishes the splash at once, and no later navigation or import follows.
        Drive.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ys_btn_cancel));
        assertTrue(splash.isFinishing());
        Drive.wait(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(0, LitePal.findAll(DicData.class).size());

        Robolectric.buildActivity(SplashActivity.class).setup();
        // Two dialogs have now been shown in this test, so the new launch asked for consent again.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void laterLaunchSkipsDialogAndImport() {
        Drive.firstLaunch();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The only dialog shown is the one from firstLaunch, so a later launch skips it.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // A later launch waits 3000 ms rather than 5000 ms: nothing has started at 2900 ms, and
        // main has started at 3000 ms.
        Drive.wait(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Drive.wait(100);
        assertTrue(Drive.next(splash) instanceof MainActivity);
        // Still 10 rows, so a later launch does not import the data again.
        assertEquals(10, LitePal.findAll(LevelData.class).size());
    }

    @Test
    public void bottomBarSwitchesTabsAndTitles() {
        MainActivity main = Drive.firstLaunch();
        View tabs = main.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        String[] titles = {"首页", "搜索", "更多"};
        BaseFragment[] fragments = {main.mHomeFragment, main.mWordSearchFragment, main.mMoreFragment};
        // Visits tab 1, then 2, then 0, so each switch moves away from a different tab. This
        // includes returning to home from a tab other than the one next to it.
        for (int tab : new int[]{1, 2, 0}) {
            Drive.click(((android.view.ViewGroup) tabs).getChildAt(tab));
            assertEquals(titles[tab], main.getSupportActionBar().getTitle());
            for (int i = 0; i < 3; i++) {
                // Exactly the selected fragment is visible, and the other two are hidden.
                assertEquals(i != tab, fragments[i].isHidden());
            }
        }
        // Inside the main screen the search fragment hides its own toolbar. When the same screen
        // opens from a home card, it shows the toolbar.
        assertEquals(View.GONE, main.mWordSearchFragment.getView().findViewById(R.id.toolbar).getVisibility());
    }
}
