/*
 * Shows the synonyms of the current dictionary entry, held in LiveObjects.currWordData, whose
 * meaning string is JSON. populateData parses it and fills a header text and a row of underlined,
 * clickable synonym views. Tapping a synonym, or pressing the next or previous button, fetches a
 * new WordData through the host activity's database, stores it back in LiveObjects and redraws.
 * The host must be a WordDetailsActivity, because the fragment casts to it for the database,
 * toolbar, bookmark refresh and share tracker.
 */
package com.vd.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vd.constants.AppConstants;
import com.vd.dto.LinkObj;
import com.vd.dto.LiveObjects;
import com.vd.dto.WordData;
import com.vd.medicaldictionary.R;
import com.vd.pocketenglishdictionary.OtherDictionariesActivity;
import com.vd.pocketenglishdictionary.WordDetailsActivity;
import com.vd.util.AppUtils;
import com.vd.util.Utils;

public class EnglishFragment extends Fragment implements Updateable{
	public   ImageButton nextBtn, prevBtn;
	public   TextView txt,houseAdLink;
	private LinearLayout synonymsLayout;
	public ImageView share;
	public   TextView otherDict;
	private FirebaseAnalytics mTracker;
	/**
	 * next and prev replace this ad, and the link's click listener reads the field at click time,
	 * so it always opens the ad currently on screen.
	 */
	private LinkObj houseAd;
	@Override
	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// mTracker is created after onCreateView has wired the listeners that use it. Those
		// listeners only read it when clicked, by which time it is set.
		if(mTracker==null)
			mTracker = FirebaseAnalytics.getInstance(getActivity());
	}
	public View  onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.fragment_english, container, false);
		nextBtn=view.findViewById(R.id.nextBtn);
		prevBtn=view.findViewById(R.id.prevBtn);
		txt=view.findViewById(R.id.meaning_eng);
		synonymsLayout=view.findViewById(R.id.synonyms);
		share=view.findViewById(R.id.share);
		otherDict=view.findViewById(R.id.otherDict);
		houseAdLink=view.findViewById(R.id.houseads);
		// houseAd has to be chosen before houseAdLink's text is built from it further down.
		houseAd= Utils.getRandomHouseAd(Utils.bigAds);
		// populateData needs the child views found above and a WordDetailsActivity host, so it
		// runs only after both are in place.
		populateData();
        otherDict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.track_GA_EVENT(mTracker, "toplinkdtls", "otherdict");
                Intent intent=new Intent(getActivity(), OtherDictionariesActivity.class);
                startActivity(intent);
            }
        });
		nextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				next(v);
				
			}
		});
		prevBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				prev(v);
				
			}
		});
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JsonParser jsonParser = new JsonParser();
				// convert the String to a JSON object
				JsonObject o1 = jsonParser.parse(LiveObjects.currWordData.getMeaning_eng()).getAsJsonObject();
				String shareStr= Utils.getShareStr(LiveObjects.currWordData.getWord(), o1,"Synonyms");
				Utils.shareIt(getActivity(), ((WordDetailsActivity)getActivity()).mTracker, "sharemeaning",LiveObjects.currWordData.getWord(),LiveObjects.currWordData.getWord(),shareStr, "Share Meanings Via");
			}
		});

		houseAdLink.setText(AppConstants.AD_STRING+houseAd.getLinkName());
		houseAdLink.setOnClickListener(
				new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.track_GA_EVENT(mTracker, "houseads", houseAd.getLinkName());
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(houseAd.getLinkUrl()));
				startActivity(intent);
			}
		});
		
		return view;
		
	}
	
	/**
	 * On success, both buttons are shown again, since next may have been hidden at the end of the
	 * list. When there is no previous word, the current entry stays and only the previous button
	 * is hidden.
	 */
	public void prev(View v) {
		Utils.showAdOnNextPrev(getActivity());
		houseAd= Utils.getRandomHouseAd(Utils.bigAds);
		houseAdLink.setText(AppConstants.AD_STRING+houseAd.getLinkName());
		WordData data= ((WordDetailsActivity)getActivity()).myDatabase.fetchNextPrevWord(LiveObjects.currWordData.getWord(), AppConstants.WORD_TYPE.PREV);
		if(data.getWord()!=null) {
			LiveObjects.currWordData =data;
			populateData();
			prevBtn.setVisibility(View.VISIBLE);
			nextBtn.setVisibility(View.VISIBLE);
			((WordDetailsActivity) getActivity()).toolbar.setTitle(LiveObjects.currWordData.getWord());
		}else{
			Utils.showShortToast(getActivity(), "No Previous Word to "+ LiveObjects.currWordData.getWord());
			prevBtn.setVisibility(View.INVISIBLE);
		}
		
	}

	public void populateData() {
		JsonParser jsonParser = new JsonParser();
		// convert the String to a JSON object
		JsonObject o1 = jsonParser.parse(LiveObjects.currWordData.getMeaning_eng()).getAsJsonObject();
		txt.setTextSize(20);

		// The header comes from the "Synonyms" data of the JSON. It is replaced by "See:" below
		// when the entry is a cross-reference.
		CharSequence allSynonyms= Utils.getTextStr(o1, "Synonyms", LiveObjects.currWordData.getWord());
		txt.setText(allSynonyms);
		((WordDetailsActivity)getActivity()).populateBookMark();

		if(o1==null){
			share.setVisibility(View.INVISIBLE);
		}else{
			share.setVisibility(View.VISIBLE);
		}

		// Clearing the old views keeps repeated calls from taps, next, prev or update from
		// stacking synonym rows.
		if (synonymsLayout.getChildCount() > 0)
			synonymsLayout.removeAllViews();
		// o1 must carry an "s" member holding a comma-separated list. A blank value leaves
		// allItems empty, so no links are drawn.
		String allSynonym= o1.get("s").getAsString();
		String[] allItems=new String[0];
		if(!allSynonym.trim().isEmpty())
			allItems = allSynonym.split("[,]");

		// An "o" member takes priority: its comma-separated words replace the synonyms, and the
		// header becomes "See:".
		if(o1.get("o")!=null){
			txt.setText("See:");
			allItems = o1.get("o").getAsString().split("[,]");
		}
		// Every item but the last is trimmed and gets " ," appended, while the last gets two
		// spaces and no trim. Underlining all but the final two characters then covers just the
		// word. For "a, b, c", "a ," and "b ," underline "a" and "b", while " c  " underlines "
		// c".
		for(int i=0;i<allItems.length;i++){
			String item=allItems[i].trim()+" ,";
			if(i==allItems.length-1)
				item=allItems[i] +"  ";
			TextView  browseTxt = new TextView(getActivity());
			SpannableString content = new SpannableString(item);
			content.setSpan(new UnderlineSpan(), 0, item.length()-2, 0);

			browseTxt.setTextSize(20);
			browseTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Recovers the word from the link text by dropping commas and trimming, so "b
					// ," becomes "b", then looks it up exactly. A miss keeps the current entry and
					// shows a toast.
					String word=((TextView)v).getText().toString().replaceAll(",", "").trim();
					WordData data= ((WordDetailsActivity)getActivity()).myDatabase.fetchWordData(word);
					if(data.getWord()!=null){
						LiveObjects.currWordData=data;
						populateData();
						((WordDetailsActivity)getActivity()).toolbar.setTitle(LiveObjects.currWordData.getWord());
					}else{
						Utils.showShortToast(getActivity(), "Word Definition not available");
					}

				}
			});
			browseTxt.setText(content);
			synonymsLayout.addView(browseTxt);

		}
	}


	@Override
	public void update() {
		// Lets the host redraw this page after it changes LiveObjects.currWordData.
		populateData();

	}

	/**
	 * Mirrors prev in the forward direction. Each press also shows an ad and rotates the house ad
	 * before querying. When no next word exists, only the next button is hidden.
	 */
	public  void next(View v){
		Utils.showAdOnNextPrev(getActivity());
		houseAd= Utils.getRandomHouseAd(Utils.bigAds);
		houseAdLink.setText(AppConstants.AD_STRING+houseAd.getLinkName());
		WordData data= ((WordDetailsActivity)getActivity()).myDatabase.fetchNextPrevWord(LiveObjects.currWordData.getWord(), AppConstants.WORD_TYPE.NEXT);
		if(data.getWord()!=null) {
			LiveObjects.currWordData =data;
			populateData();
			nextBtn.setVisibility(View.VISIBLE);
			prevBtn.setVisibility(View.VISIBLE);
			((WordDetailsActivity) getActivity()).toolbar.setTitle(LiveObjects.currWordData.getWord());
		}else{
			Utils.showShortToast(getActivity(), "No Next Word to "+ LiveObjects.currWordData.getWord());
			nextBtn.setVisibility(View.INVISIBLE);
		}
		
	}
}
