/*
 * Runs a word search on every edit of a search box and pushes the matching words into a
 * SearchFragment's adapter, count label and load-more control. Only onTextChanged does any work;
 * the other two TextWatcher callbacks are empty.
 */
package com.vd.autocomplete;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.vd.constants.AppConstants;
import com.vd.fragment.SearchFragment;
import com.vd.pocketenglishdictionary.SearchByWord;
import com.vd.util.AppUtils;
import com.vd.util.Utils;

import java.util.ArrayList;

public class CustomAutoCompleteTxtChangesListener implements TextWatcher {
	public static final String TAG = "CustomAutoCompleteTextChangedListener.java";

	Context context;
	Fragment  fragment;

	/**
	 * The fragment is cast to SearchFragment on every text change, and its activity to
	 * SearchByWord when nothing is found.
	 */
	public CustomAutoCompleteTxtChangesListener(Fragment fragment){
		this.fragment=fragment;

	}

	public void onTextChanged(CharSequence userInput, int start, int before, int count) {
		ArrayList<String> wordLst;
		SearchFragment s=((SearchFragment)fragment);
		wordLst = s.myDatabase.fetchWordListAccToPattern(userInput.toString(),0);
		s.wordLst=wordLst;

		// Exactly MAX_RECS (50) words means the page was full, so the load-more control is shown;
		// 49 or fewer hides it.
		if(wordLst.size()== AppConstants.MAX_RECS){
			s.loadMore.setVisibility(View.VISIBLE);
		}else{
			s.loadMore.setVisibility(View.INVISIBLE);
		}
		s.wordsTxt.setText(wordLst.size()+"");
		s.wordsAdapter.setItemList(wordLst);
		s.wordsAdapter.notifyDataSetChanged();

		// An empty result shows a short toast and logs an analytics event that carries the typed
		// text.
		if(wordLst==null || wordLst.size()==0){
			Utils.showShortToast(fragment.getActivity(), "No Words Found");
			AppUtils.track_GA_EVENT(((SearchByWord)fragment.getActivity()).mTracker, "no_word_found", userInput.toString());
		}

	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {


	}

	public void afterTextChanged(Editable s) {
	}

}
