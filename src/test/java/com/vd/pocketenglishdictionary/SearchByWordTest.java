/*
 * Drives the launcher screen against the real database and a LocalFeed serving HOUSE_ADS, with a
 * 404 for the other-dictionaries feed. Helpers type into the search box and read back the list,
 * the count text and the load-more visibility. The tests cover the start state, prefix search,
 * paging and the replaced house ads. MAX_RECS is restored to 50 after each test because it is a
 * shared static.
 */
package com.vd.pocketenglishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vd.LocalFeed;
import com.vd.constants.AppConstants;
import com.vd.medicaldictionary.R;
import com.vd.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchByWordTest {
	private static final String HOUSE_ADS = "{\"big\":[{\"h\":\"Served App\",\"u\":\"com.vd.served\",\"m\":2},"
			+ "{\"h\":\"This App\",\"u\":\"com.vd.medicaldictionary\",\"m\":1}],\"small\":[],\"multi\":{\"1\":[],\"2\":[],\"3\":[]}}";
	private LocalFeed feed;
	private SearchByWord activity;

	@Before
	public void start() throws Exception {
		feed = new LocalFeed(HOUSE_ADS, null);
		activity = Robolectric.buildActivity(SearchByWord.class).setup().get();
	}

	@After
	public void stop() {
		feed.stop();
		AppConstants.MAX_RECS = 50;
	}

	private void type(String text) {
		((EditText) activity.findViewById(R.id.searchTxt)).setText(text);
		// Runs whatever the text listener posted to the main looper before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<String> shownWords() {
		ListView wordList = activity.findViewById(R.id.wordList);
		List<String> words = new ArrayList<>();
		for (int i = 0; i < wordList.getAdapter().getCount(); i++)
			words.add((String) wordList.getAdapter().getItem(i));
		return words;
	}

	private String count() {
		return ((TextView) activity.findViewById(R.id.wordsTxt)).getText().toString();
	}

	private int loadMoreVisibility() {
		return activity.findViewById(R.id.loadMore).getVisibility();
	}

	@Test
	public void startShowsTheSearchScreenOnTheInstalledDatabase() {
		assertNotNull(activity.findViewById(R.id.searchTxt));
		assertEquals("0", count());
		assertEquals(View.INVISIBLE, loadMoreVisibility());
		// The database file is in place as soon as the screen starts.
		assertTrue(activity.getDatabasePath("medical_dict.sqlite").exists());
	}

	@Test
	public void typingListsTheWordsWithThePrefix() {
		type("Ab");
		assertEquals(Arrays.asList("abdomen", "abscess"), shownWords());
		assertEquals("2", count());
		// Two matches, fewer than a full page, so load more stays hidden.
		assertEquals(View.INVISIBLE, loadMoreVisibility());

		type("xyz");
		assertTrue(shownWords().isEmpty());
		assertEquals("0", count());
		// No match clears the list, shows a toast and logs an analytics event named no_word_found
		// whose action is the typed text.
		assertEquals("No Words Found", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
				.anyMatch(log -> log.msg.startsWith("no_word_found ") && log.msg.contains("action=xyz")));
	}

	@Test
	public void loadMoreAppendsPagesUntilOneComesBackShort() {
		AppConstants.MAX_RECS = 3;
		type("a");
		assertEquals(Arrays.asList("abdomen", "abscess", "ache"), shownWords());
		// Exactly MAX_RECS words make a full page, so load more appears.
		assertEquals(View.VISIBLE, loadMoreVisibility());

		activity.findViewById(R.id.loadMore).performClick();
		assertEquals("6", count());
		assertEquals(View.VISIBLE, loadMoreVisibility());

		activity.findViewById(R.id.loadMore).performClick();
		assertEquals(Arrays.asList("abdomen", "abscess", "ache", "acne", "anaemia", "anemia", "az"), shownWords());
		assertEquals("7", count());
		// The third page holds only "az", short of 3, so the button hides and the count stops at
		// 7.
		assertEquals(View.INVISIBLE, loadMoreVisibility());
	}

	@Test
	public void houseAdsComeFromTheFeed() throws InterruptedException {
		// House ads load on a background thread, so this polls for up to about 5 seconds until the
		// first big ad is the served one.
		for (int i = 0; i < 100 && !Utils.bigAds.get(0).getLinkName().equals("Served App"); i++)
			Thread.sleep(50);
		// Both big entries are Served App, and This App, whose u is this app's package, is not
		// among them.
		assertEquals(2, Utils.bigAds.size());
		assertEquals("Served App", Utils.bigAds.get(1).getLinkName());
		assertEquals("https://play.google.com/store/apps/details?id=com.vd.served", Utils.bigAds.get(0).getLinkUrl());
	}
}
