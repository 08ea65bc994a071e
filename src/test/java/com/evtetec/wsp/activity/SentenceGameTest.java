/*
 * Robolectric tests of the sentence-building game. Each test starts from the main activity that
 * Drive.firstLaunch gives, then opens the game through the level list or directly with a level
 * extra. The helpers tap word tiles in the bottom list to build the current English sentence, and
 * read the newest dialog to check its message. The tests check the action-bar title, the progress
 * bar (which counts wrong taps), the completion dialogs and the progress that LitePal keeps per
 * level.
 */
package com.evtetec.wsp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.wsp.Constans;
import com.evtetec.wsp.Drive;
import com.evtetec.wsp.MainActivity;
import com.evtetec.wsp.R;
import com.evtetec.wsp.bean.LevelData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SentenceGameTest {

    MainActivity main;

    @Before
    public void start() {
        main = Drive.firstLaunch();
    }

    /**
     * Opens the game straight at a level, skipping the level list; the level goes in as a string
     * extra.
     */
    private SentenceMakingActivity open(String level) {
        return Robolectric.buildActivity(SentenceMakingActivity.class,
                new Intent().putExtra("level", level)).setup().get();
    }

    /**
     * The word must be one of the bottom tiles; if a word appears twice, indexOf picks the first
     * tile.
     */
    private static void tap(SentenceMakingActivity game, String word) {
        int position = game.mBottomAdapter.getListData().indexOf(word);
        Drive.click(game.mRecyclerBottom.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Splits the sentence on single spaces, so punctuation stays on its word (for example
     * "student."), which matches the tile texts.
     */
    private static void placeAll(SentenceMakingActivity game) {
        for (String word : game.mSentenceMaking.getEns().split(" ")) {
            tap(game, word);
        }
    }

    /**
     * Returns the dialog so the caller can press, dismiss or cancel it after its message has been
     * checked.
     */
    private static AlertDialog dialog(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    private static void accept(String message) {
        Drive.click(dialog(message).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String title(SentenceMakingActivity game) {
        return game.getSupportActionBar().getTitle().toString();
    }

    @Test
    public void placeSentenceSaveProgressStepBackAndFinishLevel() {
        Drive.click(main.findViewById(R.id.home_card_startsentence));
        ActivityController<LevelSelectActivity> levels = Robolectric.buildActivity(LevelSelectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView rows = levels.get().findViewById(R.id.recylerView);
        Drive.wait(100);
        // Ten level rows; "(0/2)" means the first level holds two sentences and none is done yet.
        assertEquals(10, rows.getAdapter().getItemCount());
        TextView first = rows.getChildAt(0).findViewById(R.id.text_level);
        assertEquals("难度等级1(0/2)", first.getText().toString());
        Drive.click(rows.getChildAt(0));
        SentenceMakingActivity game = Drive.next(levels.get());
        assertEquals("难度:1 进度:0/2", title(game));
        assertEquals("I am a student.", game.mSentenceMaking.getEns());

        tap(game, "student.");
        assertEquals(1, game.mProgressBar.getProgress());
        assertEquals(0, game.mTopAdapter.getItemCount());
        // Even after a mistake, placing every word in order makes the built list equal the
        // original.
        placeAll(game);
        assertEquals(game.mOriginalList, game.mCurentList);
        accept("本题已完成!");
        assertEquals("This is my book.", game.mSentenceMaking.getEns());
        assertEquals("难度:1 进度:1/2", title(game));
        // The mistake count starts again at 0 on each new sentence.
        assertEquals(0, game.mProgressBar.getProgress());

        // Pausing and resuming the level list makes it read the saved progress again, so the row
        // now shows 1/2.
        levels.pause().resume();
        rows = levels.get().findViewById(R.id.recylerView);
        Drive.wait(100);
        assertEquals("难度等级1(1/2)", ((TextView) rows.getChildAt(0).findViewById(R.id.text_level)).getText().toString());

        // Two steps back bring the title and the stored nowprogress of level 1 back to 0.
        Drive.click(game.mBtnPre);
        assertEquals("I am a student.", game.mSentenceMaking.getEns());
        Drive.click(game.mBtnPre);
        assertEquals("难度:1 进度:0/2", title(game));
        assertEquals(0, LitePal.where("level=?", "1").findFirst(LevelData.class).getNowprogress());

        Drive.wait(100);
        ((Toolbar) game.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_tip, 0);
        dialog("我是一名学生。").dismiss();

        // From 0/2 this goes to the second sentence; finishing it shows the sentence dialog and
        // then the level dialog, and accepting both moves on to level 2 at 0/2.
        Drive.click(game.mBtnNext);
        placeAll(game);
        accept("本题已完成!");
        accept("本难度关卡全部完成!");
        assertEquals("难度:2 进度:0/2", title(game));
        assertEquals("She likes red apples.", game.mSentenceMaking.getEns());
    }

    @Test
    public void sentenceScreenCardOpensLevelChoice() {
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, new Intent()
                .putExtra("fragmentid", Constans.fragment_sentence)).setup().get();
        Drive.click(content.findViewById(R.id.card_startgame));
        assertTrue(Drive.next(content) instanceof LevelSelectActivity);
    }

    @Test
    public void mistakesPastTenShowErrorDialog() {
        // In level 3, "teacher." is tapped each time as a wrong word. The first ten wrong taps
        // only raise the bar; the check below also passes when no dialog was ever shown.
        SentenceMakingActivity game = open("3");
        for (int i = 1; i <= 10; i++) {
            tap(game, "teacher.");
            assertEquals(i, game.mProgressBar.getProgress());
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The eleventh mistake opens the error dialog, and the bar stays at 10.
        tap(game, "teacher.");
        dialog("超过了错误次数!");
        assertEquals(10, game.mProgressBar.getProgress());
    }

    @Test
    public void lastLevelEndsTheGameAndReopensOnItsLastSentence() {
        SentenceMakingActivity game = open("10");
        placeAll(game);
        // The dialog is cancelled, not accepted; a tap after that leaves the finished sentence
        // unchanged.
        dialog("本题已完成!").cancel();
        tap(game, game.mOriginalList.get(0));
        assertEquals(game.mOriginalList, game.mCurentList);
        Drive.click(game.mBtnNext);
        placeAll(game);
        accept("本题已完成!");
        accept("本难度关卡全部完成!");
        // Level 10 is the last one, so a third dialog follows.
        dialog("全部难度已完成!").dismiss();
        Drive.click(game.mBtnNext);
        LevelData level = LitePal.where("level=?", "10").findFirst(LevelData.class);
        assertEquals(2, level.getNowprogress());

        // Opening level 10 again starts at 2/2 on the sentence that was finished last.
        SentenceMakingActivity again = open("10");
        assertEquals("难度:10 进度:2/2", title(again));
        assertEquals(game.mSentenceMaking.getEns(), again.mSentenceMaking.getEns());
    }
}
