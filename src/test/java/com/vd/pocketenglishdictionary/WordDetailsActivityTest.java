/*
 * Robolectric tests that drive WordDetailsActivity through its views and toolbar menu, checking
 * titles, meaning text, links, toasts, started intents and log lines. Most tests open a word
 * through open(), which sets LiveObjects.currWordData and builds the activity the way the search
 * screen's item click does. The first test instead goes through SearchByWord and rebuilds the
 * activity from the intent it started. The expected words and texts come from the dictionary data
 * these tests run against, in which abdomen is the first word and zygote the last.
 */
package com.vd.pocketenglishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vd.LocalFeed;
import com.vd.constants.AppConstants;
import com.vd.db.MyDatabase;
import com.vd.dto.LinkObj;
import com.vd.dto.LiveObjects;
import com.vd.medicaldictionary.R;
import com.vd.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WordDetailsActivityTest {
	private LocalFeed feed;
	private MyDatabase myDatabase;
	private WordDetailsActivity activity;

	@Before
	public void start() throws Exception {
		feed = new LocalFeed("", null);
		// Each test gets its own MyDatabase on the application context, which open() uses to fetch
		// word data.
		myDatabase = new MyDatabase(RuntimeEnvironment.getApplication());
	}

	@After
	public void stop() {
		feed.stop();
		myDatabase.close();
		// The bookmark test lowers this static limit to 2; restoring it here keeps that change
		// from reaching later tests.
		AppConstants.SAVED_RECS_LIMIT = 25;
	}

	/** Opens the word as a click on the search screen does. */
	private void open(String word) {
		LiveObjects.currWordData = myDatabase.fetchWordData(word);
		// setup() drives the new activity through create, start and resume before it is returned.
		activity = Robolectric.buildActivity(WordDetailsActivity.class).setup().get();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		// A click can post work to the main looper; idling runs that work so toasts and view
		// changes are in place before anything is asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String title() {
		return activity.toolbar.getTitle().toString();
	}

	private String meaning() {
		return ((TextView) activity.findViewById(R.id.meaning_eng)).getText().toString();
	}

	private TextView link(int index) {
		return (TextView) ((LinearLayout) activity.findViewById(R.id.synonyms)).getChildAt(index);
	}

	private String bookmark() {
		return activity.toolbar.getMenu().findItem(R.id.bookmark).getTitle().toString();
	}

	private void clickBookmark() {
		// Goes through the menu so the toolbar's item listener runs, the same path a tap on the
		// bookmark item takes.
		activity.toolbar.getMenu().performIdentifierAction(R.id.bookmark, 0);
	}

	private boolean logged(String tag, String start) {
		// Only the start of each message is compared, so any text after the prefix is ignored.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(start));
	}

	@Test
	public void aClickedWordShowsItsMeaningAndSynonyms() {
		SearchByWord search = Robolectric.buildActivity(SearchByWord.class).setup().get();
		((EditText) search.findViewById(R.id.searchTxt)).setText("abd");
		// Lets the text watcher's work finish so the list is filled before its first row, abdomen,
		// is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf((ListView) search.findViewById(R.id.wordList)).performItemClick(0);
		Intent started = shadowOf(search).getNextStartedActivity();
		activity = Robolectric.buildActivity(WordDetailsActivity.class, started).setup().get();

		assertEquals("abdomen", title());
		assertEquals("abdomen\n\nPronunciation:\nab-do-men\n\nDefinition:\n"
				+ "1. The part of the body between the chest and the pelvis.\n\n"
				+ "2. The cavity holding the digestive organs.\n\nSynonyms", meaning().trim());
		Spanned shown = (Spanned) ((TextView) activity.findViewById(R.id.meaning_eng)).getText();
		// Two style spans cover the head word at the start of the meaning text.
		assertEquals(2, shown.getSpans(0, "abdomen".length(), StyleSpan.class).length);
		assertEquals(2, ((LinearLayout) activity.findViewById(R.id.synonyms)).getChildCount());
		assertEquals("belly ,", link(0).getText().toString());
		// Links are separated by " ,", and the last one ends in two spaces instead.
		assertEquals("stomach  ", link(1).getText().toString());
	}

	@Test
	public void nextAndPrevMoveAlphabeticallyAndStopAtTheEnds() {
		open("stomach");
		click(R.id.nextBtn);
		// zygote comes right after stomach; one more next at the end shows a toast and hides the
		// next button, and going back shows it again.
		assertEquals("zygote", title());
		assertTrue(meaning().startsWith("zygote"));
		click(R.id.nextBtn);
		assertEquals("No Next Word to zygote", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.nextBtn).getVisibility());
		click(R.id.prevBtn);
		assertEquals("stomach", title());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.nextBtn).getVisibility());

		open("abscess");
		click(R.id.prevBtn);
		// Likewise abdomen is the first word, so prev there shows a toast and hides the prev
		// button.
		assertEquals("abdomen", title());
		click(R.id.prevBtn);
		assertEquals("No Previous Word to abdomen", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.prevBtn).getVisibility());
	}

	@Test
	public void theFifthNextPrevClickShowsTheInterstitialAd() {
		Robolectric.buildActivity(SearchByWord.class).setup();
		// The click counter is static, so it is zeroed before counting.
		LiveObjects.nextPrevClick = 0;
		open("abdomen");
		for (int i = 0; i < AppConstants.min_click_before_ad_show; i++)
			click(R.id.nextBtn);
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		// The click after min_click_before_ad_show next clicks shows the ad, whether it is next or
		// prev, and puts the counter back to 0.
		click(R.id.prevBtn);
		assertTrue(logged("InterstitialAd", "shown"));
		assertEquals(0, LiveObjects.nextPrevClick);
	}

	@Test
	public void linksOpenTheirWordsOrSayItIsNotAvailable() {
		open("belly");
		link(0).performClick();
		assertEquals("abdomen", title());

		open("belly");
		// Belly's second link has no entry: the screen stays on belly and a toast says so. Unlike
		// the first link, the looper must be idled before the toast can be read.
		link(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Word Definition not available", ShadowToast.getTextOfLatestToast());
		assertEquals("belly", title());

		open("anaemia");
		// The meaning of anaemia is only a "See:" pointer, and its single link opens anemia.
		assertEquals("See:", meaning());
		link(0).performClick();
		assertEquals("anemia", title());
		assertTrue(meaning().contains("1. A lack of red cells"));
	}

	@Test
	public void shareSendsTheMeaningThroughAChooser() {
		open("fever");
		click(R.id.share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Meanings Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("fever", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text is the meaning with the synonyms as plain lines, then a footer with the
		// app name and the share link.
		assertEquals("fever\n\nPronunciation:\nfee-ver\n\nDefinition:\n1. A body temperature above the normal.\n\n"
				+ "Synonyms\npyrexia\n\n======\nShared via " + AppConstants.APP_NAME + "\n" + AppConstants.SHARE_APP_COMPLETE_URL,
				send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(logged("FirebaseAnalytics", "sharemeaning "));
	}

	@Test
	public void theHouseAdLinkOpensItsStorePage() {
		open("fever");
		String text = ((TextView) activity.findViewById(R.id.houseads)).getText().toString();
		assertTrue(text.startsWith(AppConstants.AD_STRING));
		click(R.id.houseads);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		boolean shown = false;
		// The house ad is picked at random, so the test only requires that some entry of
		// Utils.bigAds matches both the shown text and the opened link.
		for (LinkObj ad : Utils.bigAds)
			shown |= text.equals(AppConstants.AD_STRING + ad.getLinkName()) && view.getDataString().equals(ad.getLinkUrl());
		assertTrue(shown);
		assertTrue(logged("FirebaseAnalytics", "houseads "));
	}

	@Test
	public void bookmarkTogglesTheSavedWordsNewestFirst() {
		// With a limit of 2, fever is saved and still shows Saved when reopened. Next moves to the
		// word after fever, and saving it gives [it, fever]. Next again moves to pyrexia, and
		// saving gives three entries, trimmed to [pyrexia, it]. Prev and unsaving that word leaves
		// [pyrexia]. Prev back to fever shows Not Saved because the limit dropped it.
		AppConstants.SAVED_RECS_LIMIT = 2;
		open("fever");
		assertEquals("Not Saved", bookmark());
		clickBookmark();
		assertEquals("Saved", bookmark());

		open("fever");
		assertEquals("Saved", bookmark());
		click(R.id.nextBtn);
		assertEquals("Not Saved", bookmark());
		clickBookmark();
		click(R.id.nextBtn);
		clickBookmark();
		click(R.id.prevBtn);
		clickBookmark();
		assertEquals("Not Saved", bookmark());
		click(R.id.prevBtn);
		assertEquals("Not Saved", bookmark());

		String saved = activity.getSharedPreferences(AppConstants.SHARED_PREF.KEY, Context.MODE_PRIVATE)
				.getString(AppConstants.SHARED_PREF.SAVED_WORDS, null);
		assertEquals("[\"pyrexia\"]", saved);
	}
}
