/*
 * Checks word search and the irregular-verb table with Robolectric, starting each test from a
 * first launch. Search results are read from the adapter's data, so they do not depend on layout.
 * The row views are checked after a short wait so the RecyclerView has laid out its children. The
 * verbs table checks the row cells and the sort order after each header tap.
 */
package com.evtetec.wsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.wsp.activity.ContentActivity;
import com.evtetec.wsp.adapter.EnglishWordAdapter;
import com.evtetec.wsp.adapter.IrregularVerbsAdapter;
import com.evtetec.wsp.bean.DicData;
import com.evtetec.wsp.bean.IrregularVerbs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordsTest {

    MainActivity main;

    /**
     * Every test needs the imported data and the main screen, so each one begins with a full first
     * launch.
     */
    @Before
    public void start() {
        main = Drive.firstLaunch();
    }

    /**
     * Taps a card on the home fragment and builds the activity it started.
     */
    private ContentActivity openCard(int card) {
        Drive.click(main.mHomeFragment.getView().findViewById(card));
        return Drive.next(main);
    }

    /**
     * Picks the match mode first, then types the text and taps search. It returns the words held
     * by the adapter, in adapter order, not the rows on screen.
     */
    private static List<String> search(View screen, int mode, String text) {
        Drive.click(screen.findViewById(mode));
        ((EditText) screen.findViewById(R.id.editText)).setText(text);
        Drive.click(screen.findViewById(R.id.button));
        List<String> words = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.recylerView);
        for (DicData word : ((EnglishWordAdapter) list.getAdapter()).getListData()) {
            words.add(word.getWord());
        }
        return words;
    }

    @Test
    public void searchTabFindsWordsContainingTypedText() {
        ViewGroup tabs = main.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        Drive.click(tabs.getChildAt(1));
        View screen = main.mWordSearchFragment.getView();
        // Upper-case "AB" finds lower-case words, so matching ignores case; "all" mode matches the
        // text anywhere in the word.
        assertEquals(Arrays.asList("about", "baby", "cabin", "crab", "label", "rabbit", "table"),
                search(screen, R.id.main_readio_all, "AB"));
        RecyclerView list = screen.findViewById(R.id.recylerView);
        // Lets the RecyclerView lay out its rows before child views are read.
        Drive.wait(100);
        View about = list.getChildAt(0), baby = list.getChildAt(1);
        // "about" gets the 【六】 prefix as a sixth-grade word, while "baby" is shown bare.
        assertEquals("【六】about", ((TextView) about.findViewById(R.id.text_word)).getText().toString());
        assertEquals("关于", ((TextView) about.findViewById(R.id.text_cn)).getText().toString());
        assertEquals("baby", ((TextView) baby.findViewById(R.id.text_word)).getText().toString());
    }

    @Test
    public void searchModesFromHomeCard() {
        ContentActivity content = openCard(R.id.home_card_searchword);
        View screen = content.findViewById(R.id.content);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.toolbar).getVisibility());
        // With "ab": "first" keeps words that start with it (about) and "end" keeps words that end
        // with it (crab). "middle" keeps words that contain it but neither start nor end with it,
        // which leaves out both about and crab.
        assertEquals(Arrays.asList("about"), search(screen, R.id.main_readio_first, "ab"));
        assertEquals(Arrays.asList("crab"), search(screen, R.id.main_readio_end, "ab"));
        assertEquals(Arrays.asList("baby", "cabin", "label", "rabbit", "table"), search(screen, R.id.main_readio_middle, "ab"));
        // A text with no matches gives an empty list, not an error.
        assertEquals(Arrays.asList(), search(screen, R.id.main_readio_all, "xyz"));

        // The toolbar's home item finishes the screen.
        content.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(content.isFinishing());
    }

    /**
     * Reads one column of the verb adapter's data: the type when type is true, otherwise the base
     * form.
     */
    private static List<String> column(RecyclerView list, boolean type) {
        List<String> values = new ArrayList<>();
        for (IrregularVerbs verb : ((IrregularVerbsAdapter) list.getAdapter()).getListData()) {
            values.add(type ? verb.getType() : verb.getVerb());
        }
        return values;
    }

    @Test
    public void verbsTableListsAllAndHeaderTapsAlternateOrder() {
        ContentActivity content = openCard(R.id.home_card_irregularverbs);
        RecyclerView list = content.findViewById(R.id.recylerView);
        Drive.wait(100);
        // All 12 bundled verbs are listed, each in one row.
        assertEquals(12, list.getAdapter().getItemCount());
        View be = list.getChildAt(0);
        int[] cells = {R.id.text_verb, R.id.text_passt, R.id.text_pastp, R.id.text_meaning, R.id.text_type};
        // The columns are base form, past tense, past participle, meaning and type. A cell can
        // hold two forms joined by a slash.
        String[] expected = {"be", "was/were", "been", "是", "ABC"};
        for (int i = 0; i < cells.length; i++) {
            assertEquals(expected[i], ((TextView) be.findViewById(cells[i])).getText().toString());
        }

        View header = content.findViewById(R.id.content);
        List<String> verbs = column(list, false);
        List<String> sorted = new ArrayList<>(verbs);
        Collections.sort(sorted);
        // The first tap on the verb header sorts ascending and the second tap sorts descending.
        Drive.click(header.findViewById(R.id.text_verb));
        assertEquals(sorted, column(list, false));
        Drive.click(header.findViewById(R.id.text_verb));
        Collections.reverse(sorted);
        assertEquals(sorted, column(list, false));
        Drive.click(header.findViewById(R.id.text_type));
        // The first tap on the type header sorts by type ascending, giving 3 AAA, 2 ABA, 3 ABB and
        // 4 ABC.
        assertEquals(Arrays.asList("AAA", "AAA", "AAA", "ABA", "ABA", "ABB", "ABB", "ABB", "ABC", "ABC", "ABC", "ABC"), column(list, true));
        Drive.click(header.findViewById(R.id.text_type));
        // The second tap on the type header reverses the order, so ABC comes first. Inside that
        // group the verbs are expected in alphabetical order.
        assertEquals("ABC", column(list, true).get(0));
        assertEquals(Arrays.asList("be", "begin", "go", "write"), column(list, false).subList(0, 4));
    }
}
