/*
 * Checks the MyDatabase queries against the bundled word table: prefix paging, lookup by word,
 * next and previous neighbours, lookup by id and readEntry. MAX_RECS is lowered to 3 so page edges
 * show. It is put back to 50 after each test, since it is a shared static.
 */
package com.vd.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vd.constants.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {
	private MyDatabase myDatabase;

	@Before
	public void open() {
		myDatabase = new MyDatabase(RuntimeEnvironment.getApplication());
	}

	@After
	public void close() {
		myDatabase.close();
		AppConstants.MAX_RECS = 50;
	}

	@Test
	public void looksUpWordsInTheBundledTable() {
		AppConstants.MAX_RECS = 3;
		// Prefix matching ignores case: "A" and "a" list the same words. Offsets 0 and 3 give full
		// pages, and offset 6 gives a last page holding only "az".
		assertEquals(Arrays.asList("abdomen", "abscess", "ache"), myDatabase.fetchWordListAccToPattern("A", 0));
		assertEquals(Arrays.asList("acne", "anaemia", "anemia"), myDatabase.fetchWordListAccToPattern("a", 3));
		assertEquals(Arrays.asList("az"), myDatabase.fetchWordListAccToPattern("a", 6));

		assertTrue(myDatabase.fetchWordData("fever").getMeaning_eng().contains("\"s\":\"pyrexia\""));
		// A word not in the table still returns a WordData, only with a null word.
		assertNull(myDatabase.fetchWordData("tummy").getWord());

		// Neighbours follow alphabetical order and ignore case; past either end the word comes
		// back null.
		assertEquals("pain", myDatabase.fetchNextPrevWord("Fever", AppConstants.WORD_TYPE.NEXT).getWord());
		assertEquals("belly", myDatabase.fetchNextPrevWord("fever", AppConstants.WORD_TYPE.PREV).getWord());
		assertNull(myDatabase.fetchNextPrevWord("zygote", AppConstants.WORD_TYPE.NEXT).getWord());
		assertNull(myDatabase.fetchNextPrevWord("abdomen", AppConstants.WORD_TYPE.PREV).getWord());

		// there is no _id 7: the next row up is taken
		assertEquals("az", myDatabase.fetchWordDataFromId(7).getWord());
		assertNull(myDatabase.fetchWordDataFromId(15).getWord());
		assertTrue(myDatabase.readEntry().contains("azathioprine"));
	}
}
