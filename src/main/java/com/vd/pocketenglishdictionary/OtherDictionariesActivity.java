/*
 * Shows a list of named links fetched from AppConstants.OTHER_DICT_URL and opens the one tapped.
 * The empty adapter is attached first. With a network, a background thread downloads the text,
 * parses it as a JSON array of LinkObj entries, then posts to the main thread to store them and
 * add their names. Without a network, or on any failure, a toast appears and the list stays empty.
 */
package com.vd.pocketenglishdictionary;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.vd.constants.AppConstants;
import com.vd.dto.LinkObj;
import com.vd.util.AppUtils;
import com.vd.util.Utils;

import java.util.ArrayList;

/**
 * Lists the links at AppConstants.OTHER_DICT_URL, a JSON array in the house-ad entry format. A
 * click opens the link.
 */
public class OtherDictionariesActivity extends ListActivity {
	private static final String LOAD_FAILED = "Could not load the dictionaries, check your internet connection";
	private ArrayList<LinkObj> linkLst = new ArrayList<>();
	private ArrayAdapter<String> linkNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		linkNames = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		setListAdapter(linkNames);
		if (Utils.isNetworkAvailable(this))
			loadLinks();
		else
			Utils.showShortToast(this, LOAD_FAILED);
	}

	private void loadLinks() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final ArrayList<LinkObj> links = Utils.getLstFromObj(
							new JsonParser().parse(AppUtils.getUrlText(AppConstants.OTHER_DICT_URL)).getAsJsonArray());
					// Both the adapter and linkLst change only on the main thread, so a click
					// never sees names without their links.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							linkLst = links;
							for (LinkObj link : links)
								linkNames.add(link.getLinkName());
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Utils.showShortToast(OtherDictionariesActivity.this, LOAD_FAILED);
						}
					});
				}
			}
		}).start();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The position indexes linkLst, which works because the names were added in the same order
		// as its entries.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkLst.get(position).getLinkUrl())));
	}
}
