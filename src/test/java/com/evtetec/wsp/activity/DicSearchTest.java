/*
 * Checks the dictionary look-up screen against a local stub server, which is started once for the
 * whole class. Each search waits on a real background answer by polling for a new response object.
 * The test checks the word, both phonetics, the meanings grouped by part of speech and the
 * word-form lines. Tapping a phonetic plays its mp3 in a new MediaPlayer and ends the previous
 * one, and destroying the screen ends the player that is still playing. It also checks the toasts
 * for an unknown word and for empty input.
 */
package com.evtetec.wsp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.evtetec.wsp.Drive;
import com.evtetec.wsp.MainActivity;
import com.evtetec.wsp.R;
import com.evtetec.wsp.bean.KingEnDicRequest;

import iciba.DictionaryServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DicSearchTest {

    /**
     * Shared by both tests, started before them and stopped after them.
     */
    static DictionaryServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Serves the answers in stubs/dictionary.json on port 80.
        server = new DictionaryServer("stubs/dictionary.json", 80);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Types the word, taps search and waits for the dictionary's answer.
     */
    private static void search(DicSearchActivity dic, String word) throws InterruptedException {
        // A finished answer replaces mKingEnDicRequest, so a changed reference means the answer
        // has arrived.
        KingEnDicRequest before = dic.mKingEnDicRequest;
        dic.mWordEdit.setText(word);
        Drive.click(dic.mBtnSearch);
        // Polls at most 250 times with 20 ms sleeps, about 5 seconds. It runs the main looper each
        // time so callbacks posted there can run. If no answer comes, assertNotSame fails.
        for (int i = 0; i < 250 && dic.mKingEnDicRequest == before; i++) {
            Thread.sleep(20);
            Drive.wait(0);
        }
        assertNotSame(before, dic.mKingEnDicRequest);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void lookUpShowsEntryAndPlaysPhonetic() throws Exception {
        MainActivity main = Drive.firstLaunch();
        Drive.click(main.findViewById(R.id.home_card_dicsearch));
        // Keeps the controller so the lifecycle can be driven to destroy at the end.
        ActivityController<DicSearchActivity> screen = Robolectric.buildActivity(DicSearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        DicSearchActivity dic = screen.get();
        // The query "APPLE" is typed in capitals, and the answer shows "apple".
        search(dic, "APPLE");
        assertEquals(View.VISIBLE, dic.layoutContent.getVisibility());
        assertEquals("apple", text(dic.endicdetailTextWordName));
        assertEquals("美['ˈæpl']", text(dic.endicdetailTextWordAm));
        assertEquals("英['ˈæpl']", text(dic.endicdetailTextWordEn));
        // Each part becomes one line: the part of speech followed by each meaning with a trailing
        // semicolon.
        assertEquals("n.苹果;苹果树;\n", text(dic.endicdetailTextWordParts));
        assertEquals("复数：apples\n", text(dic.endicdetailTextWordExchange));

        String mp3 = "http://dict-co.iciba.com/mp3/am/apple.mp3";
        // Registers the mp3 with a 1000 ms length, so the shadow player can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every player created from now on, so the tests can check each tap's player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Drive.click(dic.endicdetailTextWordAm);
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        assertEquals(DataSource.toDataSource(mp3), shadowOf(players.get(0)).getDataSource());
        // A second tap ends the first player and starts a new one, so at most one plays at a time.
        Drive.click(dic.endicdetailTextWordAm);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(1)).getState());
        // Destroying the screen ends the player that is still playing.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
    }

    @Test
    public void formsLinesAndMissingWords() throws Exception {
        // Built directly, without main, because a search does not need the home screen.
        DicSearchActivity dic = Robolectric.buildActivity(DicSearchActivity.class).setup().get();
        search(dic, "go");
        assertEquals("vi.去;走;\nn.尝试;\n", text(dic.endicdetailTextWordParts));
        // Word forms are listed one per line in the order past, past participle, present
        // participle, third person. Forms that do not apply are left out.
        assertEquals("过去式：went\n过去式分词：gone\n现在分词：going\n第三人称单数：goes\n", text(dic.endicdetailTextWordExchange));
        search(dic, "happy");
        assertEquals("比较级：happier\n最高级：happiest\n", text(dic.endicdetailTextWordExchange));
        search(dic, "very");
        // A word with no forms leaves the text empty.
        assertEquals("", text(dic.endicdetailTextWordExchange));

        // An unknown word still produces a new response object, and its empty word_name hides the
        // content and shows a toast.
        search(dic, "qwertyz");
        assertEquals(View.GONE, dic.layoutContent.getVisibility());
        assertEquals("没找到您搜索的单词", ShadowToast.getTextOfLatestToast());

        // Empty input shows a toast. It is checked without waiting, because the search helper
        // would wait for an answer.
        dic.mWordEdit.setText("");
        Drive.click(dic.mBtnSearch);
        assertEquals("请输入要查询的单词！", ShadowToast.getTextOfLatestToast());
    }
}
