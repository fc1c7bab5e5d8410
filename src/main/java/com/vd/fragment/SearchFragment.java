/*
 * Builds the search screen: a text box, a word list, a count label and a "load more" control over
 * one MyDatabase. Typing is handed to CustomAutoCompleteTxtChangesListener along with this
 * fragment, and the public fields are state that it and the load-more handler both reach, with
 * wordLst holding every word shown so far. Tapping a word fetches its data into
 * LiveObjects.currWordData before WordDetailsActivity is started, and that screen reads the word
 * from there.
 */
package com.vd.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vd.autocomplete.CustomAutoCompleteTxtChangesListener;
import com.vd.constants.AppConstants;
import com.vd.db.MyDatabase;
import com.vd.dto.LiveObjects;
import com.vd.medicaldictionary.R;
import com.vd.pocketenglishdictionary.WordDetailsActivity;

import java.util.ArrayList;

/**
 * The search box with its result list. CustomAutoCompleteTxtChangesListener fills the list as the
 * user types; "load more" appends the next page of the same prefix.
 */
public class SearchFragment extends Fragment {
	public MyDatabase myDatabase;
	/**
	 * Grows page by page; its size is both the count shown in wordsTxt and the offset of the next
	 * query.
	 */
	public ArrayList<String> wordLst = new ArrayList<String>();
	public View loadMore;
	public TextView wordsTxt;
	public WordsAdapter wordsAdapter;
	private EditText searchTxt;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.fragment_search, container, false);
		searchTxt=view.findViewById(R.id.searchTxt);
		wordsTxt=view.findViewById(R.id.wordsTxt);
		loadMore=view.findViewById(R.id.loadMore);
		ListView wordList=view.findViewById(R.id.wordList);
		myDatabase=new MyDatabase(getActivity());
		// Called once per view creation, before any listener below is attached and can query the
		// database.
		myDatabase.loadDataBaseInitially();
		wordsAdapter=new WordsAdapter(getActivity());
		wordList.setAdapter(wordsAdapter);
		searchTxt.addTextChangedListener(new CustomAutoCompleteTxtChangesListener(this));
		wordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The data has to be stored before startActivity, since the started intent carries
				// no word and the next screen reads LiveObjects instead.
				LiveObjects.currWordData=myDatabase.fetchWordData((String)parent.getItemAtPosition(position));
				startActivity(new Intent(getActivity(), WordDetailsActivity.class));
			}
		});
		loadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current size is the offset: if MAX_RECS were 50 and 50 words were shown,
				// this asks for the rows from offset 50 of the same prefix.
				ArrayList<String> nextPage=myDatabase.fetchWordListAccToPattern(searchTxt.getText().toString(), wordLst.size());
				wordLst.addAll(nextPage);
				// As in the listener, only a full page may have more after it.
				if(nextPage.size()== AppConstants.MAX_RECS){
					loadMore.setVisibility(View.VISIBLE);
				}else{
					loadMore.setVisibility(View.INVISIBLE);
				}
				wordsTxt.setText(wordLst.size()+"");
				// Hands over the whole accumulated list, not just nextPage, because setItemList
				// clears the adapter first.
				wordsAdapter.setItemList(wordLst);
				wordsAdapter.notifyDataSetChanged();
			}
		});
		return view;
	}

	public static class WordsAdapter extends ArrayAdapter<String> {
		public WordsAdapter(Context context) {
			super(context, android.R.layout.simple_list_item_1);
		}

		/**
		 * Replaces the adapter's contents with the items of itemList; the adapter keeps its own
		 * entries, so later changes to itemList only show after another call.
		 */
		public void setItemList(ArrayList<String> itemList) {
			clear();
			addAll(itemList);
		}
	}
}
