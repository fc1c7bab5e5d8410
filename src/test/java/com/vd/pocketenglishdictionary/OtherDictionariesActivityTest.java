/*
 * Drives OtherDictionariesActivity the way a user reaches it. A word page is opened, its
 * other-dictionaries view is clicked, and the intent that click starts is used to build the
 * screen. LocalFeed serves the link list, or a 404 for null. The helper waits for the background
 * fetch before the tests check the list, the opened link and the failure toast.
 */
package com.vd.pocketenglishdictionary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import com.vd.LocalFeed;
import com.vd.db.MyDatabase;
import com.vd.dto.LiveObjects;
import com.vd.medicaldictionary.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherDictionariesActivityTest {
	private static final String OTHER_DICT = "[{\"h\":\"Idioms Dictionary\",\"u\":\"com.vd.idiomphrases\",\"m\":1},"
			+ "{\"h\":\"Medical Dictionary\",\"u\":\"com.vd.medicaldictionary\",\"m\":1},"
			+ "{\"h\":\"All Apps\",\"u\":\"https://play.google.com/store/apps/developer?id=VD\",\"m\":1}]";
	private LocalFeed feed;

	@After
	public void stop() {
		feed.stop();
	}

	/** Opens the screen from the "other dictionaries" link of a word, and waits for its fetch. */
	private OtherDictionariesActivity openFromWord(String otherDict) throws Exception {
		// The empty house-ads text only gives the word page something to fetch.
		feed = new LocalFeed("", otherDict);
		MyDatabase myDatabase = new MyDatabase(RuntimeEnvironment.getApplication());
		LiveObjects.currWordData = myDatabase.fetchWordData("fever");
		myDatabase.close();
		WordDetailsActivity details = Robolectric.buildActivity(WordDetailsActivity.class).setup().get();
		details.findViewById(R.id.otherDict).performClick();
		Intent started = shadowOf(details).getNextStartedActivity();
		OtherDictionariesActivity activity = Robolectric.buildActivity(OtherDictionariesActivity.class, started).setup().get();
		// Polls up to 100 times, 50 ms apart (about 5 seconds), and stops once a name is listed or
		// a toast appears. Idling the main looper runs what the fetch thread posted.
		for (int i = 0; i < 100 && activity.getListAdapter().isEmpty() && ShadowToast.shownToastCount() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	@Test
	public void listsTheOtherDictionariesAndOpensOne() throws Exception {
		OtherDictionariesActivity activity = openFromWord(OTHER_DICT);
		ListAdapter links = activity.getListAdapter();
		// Three entries give two rows: the entry whose u is this app's own package is not listed.
		assertEquals(2, links.getCount());
		assertEquals("Idioms Dictionary", links.getItem(0));
		assertEquals("All Apps", links.getItem(1));

		shadowOf(activity.getListView()).performItemClick(0);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// A bare package in u is opened as its store details page.
		assertEquals("https://play.google.com/store/apps/details?id=com.vd.idiomphrases", view.getDataString());
	}

	@Test
	public void aFailedFetchSaysSoAndListsNothing() throws Exception {
		OtherDictionariesActivity activity = openFromWord(null);
		assertEquals("Could not load the dictionaries, check your internet connection", ShadowToast.getTextOfLatestToast());
		assertEquals(0, activity.getListAdapter().getCount());
	}
}
