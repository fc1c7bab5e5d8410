/*
 * Holds app-wide settings: analytics and ad identifiers, remote page and list addresses,
 * ad-display thresholds, paging sizes, and grouped keys for navigation direction, shared
 * preferences and database status. Most fields are static but not final, so any code can reassign
 * them while the app runs. The two share URLs are built from APP_PACKAGE when the class
 * initializes, so a later change to APP_PACKAGE does not reach them.
 */
package com.vd.constants;

public class AppConstants {
	public static final String GA_CATEGORY="medical_dict";
	public static final String ADMOB_APP_ID="ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
	public static final String ADMOB_INTERSTITIAL_ID="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String FACTS_URL = "http://apps-host.example/notifications/html/medicaldictionary.html?v=";
	public static String DAILY_FACT_ACTIVITY_NAME="Medical Word of the Day";
	public static  String ANALYTICS_TRACKING="UA-XXXXXXXX-XX";
	public static String APP_NAME_ANALYTICS="MedicalDictionary";
	public static String APP_PACKAGE="com.vd.medicaldictionary";
	public static String SHARE_APP_SHORT_URL ="market://details?id="+AppConstants.APP_PACKAGE;
	public static String SHARE_APP_COMPLETE_URL="https://play.google.com/store/apps/details?id="+AppConstants.APP_PACKAGE;
	public static String APP_NAME="Medical Dictionary(Offline)";
	public static String   HOUSE_ADS="http://www.apps-host.example/house_ads.txt";
	public static String AD_STRING="Ad:  ";
	public static String OTHER_DICT_URL  = "http://apps-host.example/other_dict.txt";
	public static String PRIVACY_URL  = "http://apps-host.example/privacy-policy.html";

	public static  int min_word_seen_before_ad_show=3;
	public static  int min_click_before_ad_show=4;
	/**
	 * MAX_RECS is the page size for prefix searches. It is used both as the SQL LIMIT count and as
	 * the full-page test that shows the load-more control.
	 */
	public static int MAX_RECS=50;
	public static int SAVED_RECS_LIMIT=25;

	/**
	 * These values are passed to MyDatabase.fetchNextPrevWord. That method only tests for NEXT, so
	 * any other value searches backwards.
	 */
	public static interface WORD_TYPE{
		int NEXT=1;
		int PREV=-1;
	}

	public static interface SHARED_PREF {
		public static final String KEY="medical_free";
		public static final String NOT_WORD_ID="medical_not_word_id";
		public static final String NOTI_URL   ="noti_url";
		public static final String NOTIFICATION_AVAILABLE="medical_not_avail";
		public static final String SAVED_WORDS="medical_saved_words";
	}

	public static interface DB_STATUS {
		int EXIST   =  1;
		int NOT_EXIST  = 0;
		int ERROR   =  -1;
	}
}
