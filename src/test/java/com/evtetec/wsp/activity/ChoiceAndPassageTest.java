/*
 * Checks, with Robolectric, the sentence-choice and passage screens opened from home cards. In the
 * choice screen a wrong card turns red and the right card turns green. One second after the right
 * answer, a toast appears, the card turns white again and the next question shows. In both screens
 * the title shows position/total. Previous and next stop at the ends with a toast, and the current
 * position is stored, so reopening the screen resumes there.
 */
package com.evtetec.wsp.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.evtetec.wsp.App;
import com.evtetec.wsp.Drive;
import com.evtetec.wsp.MainActivity;
import com.evtetec.wsp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChoiceAndPassageTest {

    MainActivity main;

    @Before
    public void start() {
        main = Drive.firstLaunch();
    }

    /**
     * Taps a card on the main screen and builds the activity it started, cast to the type the
     * caller expects.
     */
    private <T extends Activity> T openCard(int card) {
        Drive.click(main.findViewById(card));
        return Drive.next(main);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Assumes the card's background is a plain ColorDrawable.
     */
    private static int color(View card) {
        return ((ColorDrawable) card.getBackground()).getColor();
    }

    @Test
    public void choiceMarksAnswersMovesOnAndRemembersPosition() {
        SentenceChoiceActivity choice = openCard(R.id.home_card_sentencechoice);
        assertEquals("译文选择    1/6", choice.getSupportActionBar().getTitle());
        assertEquals("I have lived here for three years.", text(choice.mTextSentence));
        // The two choices can appear in either order, so the correct card is found by its text.
        boolean firstRight = text(choice.mTextCh1).equals("我在这里住了三年了。");
        View right = firstRight ? choice.mCardCh1 : choice.mCardCh2;
        View wrong = firstRight ? choice.mCardCh2 : choice.mCardCh1;

        Drive.click(wrong);
        assertEquals(Color.RED, color(wrong));
        Drive.click(right);
        assertEquals(Color.GREEN, color(right));
        // The one-second delay runs the move to the next question: the toast, the white card and
        // title 2/6.
        Drive.wait(1000);
        assertEquals("恭喜,答对了!", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.WHITE, color(right));
        assertEquals("译文选择    2/6", choice.getSupportActionBar().getTitle());

        // The first tap goes back to 1/6 and the second tap, already at the top, only shows the
        // toast.
        Drive.click(choice.mBtnPre);
        Drive.click(choice.mBtnPre);
        assertEquals("已经到顶了", ShadowToast.getTextOfLatestToast());
        // From 1/6, five taps reach 6/6 and the sixth tap shows the last-question toast.
        for (int i = 0; i < 6; i++) {
            Drive.click(choice.mBtnNext);
        }
        assertEquals("已经最后一题了", ShadowToast.getTextOfLatestToast());
        assertEquals("It never rains but it pours.", text(choice.mTextSentence));
        // The stored position is zero-based, so the sixth sentence is saved as 5.
        assertEquals(5, App.getApp().getInt("sentence_choice", 0));

        // Reopening after finish reads the stored position and resumes at 6/6.
        choice.finish();
        choice = openCard(R.id.home_card_sentencechoice);
        assertEquals("译文选择    6/6", choice.getSupportActionBar().getTitle());
    }

    @Test
    public void passageShowsImprovedTextOnDemandAndRemembersPosition() {
        PassageActivity passage = openCard(R.id.home_card_passages);
        assertEquals("语篇优化    1/3", passage.getSupportActionBar().getTitle());
        assertEquals("优化前:\nI like my school. My school is big. My school is beautiful. I like my teachers. "
                + "My teachers are kind.", text(passage.mTextBefore));
        // The improved passage stays hidden until the button is tapped.
        assertEquals(View.GONE, passage.mCardAfter.getVisibility());
        Drive.click(passage.mBtnShow);
        assertEquals(View.VISIBLE, passage.mCardAfter.getVisibility());
        assertEquals("优化后:\nI like my big and beautiful school, and I like my kind teachers even more.",
                text(passage.mTextAfter));
        // The same button toggles the improved passage, so a second tap hides it again.
        Drive.click(passage.mBtnShow);
        assertEquals(View.GONE, passage.mCardAfter.getVisibility());

        Drive.click(passage.mBtnPre);
        assertEquals("已经到顶了", ShadowToast.getTextOfLatestToast());
        assertEquals("语篇优化    1/3", passage.getSupportActionBar().getTitle());
        // From 1/3, two taps reach 3/3 and the third tap only shows the toast.
        for (int i = 0; i < 3; i++) {
            Drive.click(passage.mBtnNext);
        }
        assertEquals("已经最后一个了", ShadowToast.getTextOfLatestToast());
        assertEquals("语篇优化    3/3", passage.getSupportActionBar().getTitle());
        Drive.click(passage.mBtnPre);
        assertEquals("语篇优化    2/3", passage.getSupportActionBar().getTitle());

        // The position is saved on each move, so reopening resumes at 2/3.
        passage.finish();
        passage = openCard(R.id.home_card_passages);
        assertEquals("语篇优化    2/3", passage.getSupportActionBar().getTitle());
    }
}
