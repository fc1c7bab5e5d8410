/*
 * Shows one dictionary entry, taken from LiveObjects.currWordData, which must be set before the
 * activity starts because onCreate reads its word for the toolbar title. Saved words live in
 * shared preferences as one JSON array of strings. toggleBookMark reads that array, adds or
 * removes the current word, writes it back and then refreshes the bookmark item's title through
 * populateBookMark.
 */
package com.vd.pocketenglishdictionary;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toolbar;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vd.constants.AppConstants;
import com.vd.db.MyDatabase;
import com.vd.dto.LiveObjects;
import com.vd.fragment.EnglishFragment;
import com.vd.medicaldictionary.R;

import java.util.ArrayList;

/**
 * Hosts EnglishFragment for LiveObjects.currWordData. The toolbar carries the word as its title
 * and the bookmark item for it.
 */
public class WordDetailsActivity extends FragmentActivity {
	public FirebaseAnalytics mTracker;
	public MyDatabase myDatabase;
	public Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_word_details);
		mTracker = FirebaseAnalytics.getInstance(this);
		myDatabase = new MyDatabase(this);
		toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(LiveObjects.currWordData.getWord());
		// The menu has to be inflated before populateBookMark can look up the bookmark item in it.
		toolbar.inflateMenu(R.menu.word_details);
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Every item of this menu toggles the bookmark; which item was clicked is not
				// checked.
				toggleBookMark();
				return true;
			}
		});
		// EnglishFragment reads myDatabase and toolbar, so it is added once they are set.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(R.id.container, new EnglishFragment()).commit();
	}

	public void populateBookMark() {
		MenuItem bookmark = toolbar.getMenu().findItem(R.id.bookmark);
		// Reads the preferences afresh on each call, so a word saved from another instance of this
		// screen shows as saved here too.
		bookmark.setTitle(getSavedWords().contains(LiveObjects.currWordData.getWord()) ? R.string.saved : R.string.not_saved);
	}

	private void toggleBookMark() {
		ArrayList<String> savedWords = getSavedWords();
		String word = LiveObjects.currWordData.getWord();
		// Newest first; past the limit the oldest are dropped.
		if (!savedWords.remove(word)) {
			savedWords.add(0, word);
			while (savedWords.size() > AppConstants.SAVED_RECS_LIMIT)
				savedWords.remove(savedWords.size() - 1);
		}
		getSharedPreferences(AppConstants.SHARED_PREF.KEY, MODE_PRIVATE).edit()
				.putString(AppConstants.SHARED_PREF.SAVED_WORDS, new Gson().toJson(savedWords)).apply();
		populateBookMark();
	}

	private ArrayList<String> getSavedWords() {
		String savedWords = getSharedPreferences(AppConstants.SHARED_PREF.KEY, MODE_PRIVATE)
				.getString(AppConstants.SHARED_PREF.SAVED_WORDS, "[]");
		return new Gson().fromJson(savedWords, new TypeToken<ArrayList<String>>() {}.getType());
	}
}
