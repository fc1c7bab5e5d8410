/*
 * Static helpers for an Android dictionary app: house-ad lists, a network check, toasts, sharing,
 * rendering a word entry as plain or HTML text, pacing interstitial ads and drawing a count badge
 * on a menu icon. The three public ad lists are seeded by the static block and can later be
 * swapped wholesale by initializeAdsObjects from a JSON string; getRandomHouseAd and
 * getRandomHouseAdMainScreen then pick one entry at random. Word entries are Gson objects whose
 * "p", "d" and "s" members are rendered under Pronunciation, Definition and synonyms headings by
 * getShareStr and getTextStr. The ad lists and LiveObjects.nextPrevClick are shared mutable state
 * across screens.
 */
package com.vd.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vd.constants.AppConstants;
import com.vd.dto.LinkObj;
import com.vd.dto.LiveObjects;
import com.vd.medicaldictionary.R;
import com.vd.pocketenglishdictionary.SearchByWord;

import java.util.ArrayList;

public class Utils {

    /**
     * Shared, mutable ad pools read by the random pickers; initializeAdsObjects assigns new list
     * instances rather than clearing these, so code still holding an earlier reference keeps the
     * old entries.
     */
    public static ArrayList<LinkObj> bigAds = new ArrayList<>();
    public static ArrayList<LinkObj> smallAds = new ArrayList<>();
    public static ArrayList<LinkObj> smallAds2 = new ArrayList<>();

    // Default house ads; repeated entries weight the random pick
    static {
        bigAds.add(new LinkObj("* Get World Gk in 25 Languages", "https://play.google.com/store/apps/details?id=com.vd.worldgeneralknowledge"));
        bigAds.add(new LinkObj("* Get World Gk in 25 Languages", "https://play.google.com/store/apps/details?id=com.vd.worldgeneralknowledge"));
        bigAds.add(new LinkObj("* Get Idioms, Phrases & Proverbs Offline Dictionary", "https://play.google.com/store/apps/details?id=com.vd.idiomphrases"));
        bigAds.add(new LinkObj("* Get Idioms, Phrases & Proverbs Offline Dictionary", "https://play.google.com/store/apps/details?id=com.vd.idiomphrases"));
        bigAds.add(new LinkObj("* Get Offline English-French-English Dictionary (4 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.englishfrenchdictionary"));
        bigAds.add(new LinkObj("* Get Offline English-Spanish-English Dictionary (4 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.englishspanishdictionary"));
        bigAds.add(new LinkObj("* Get Offline GRE-GMAT-TOEFL-SAT Wordlist(4 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        bigAds.add(new LinkObj("* Get Offline GRE-GMAT-TOEFL-SAT Wordlist(4 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        bigAds.add(new LinkObj("* Get Offline GRE-GMAT-TOEFL-SAT Wordlist(4 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        bigAds.add(new LinkObj("* Get Offline GRE-GMAT-TOEFL-SAT Wordlist(4 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        bigAds.add(new LinkObj("* Learn and Master English Grammar (All in 1)", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        bigAds.add(new LinkObj("* Learn and Master English Grammar (All in 1)", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        bigAds.add(new LinkObj("* Learn and Master English Grammar (All in 1)", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        bigAds.add(new LinkObj("* Learn and Master English Grammar (All in 1)", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        bigAds.add(new LinkObj("* Learn and Master English Grammar (All in 1)", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        bigAds.add(new LinkObj("* Learn and Master English Grammar (All in 1)", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        bigAds.add(new LinkObj("* Get Offline Thesaurus/Dictionary in English, Spanish and French(3 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus"));
        bigAds.add(new LinkObj("* Get Offline Thesaurus/Dictionary in English, Spanish and French(3 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus"));
        bigAds.add(new LinkObj("* Get Offline Thesaurus/Dictionary in English, Spanish and French(3 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus"));
        bigAds.add(new LinkObj("* Get Offline Thesaurus/Dictionary in English, Spanish and French(3 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus"));

        smallAds.add(new LinkObj("Master Eng. Grammar", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        smallAds.add(new LinkObj("Master Eng. Grammar", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        smallAds.add(new LinkObj("Master Eng. Grammar", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        smallAds.add(new LinkObj("Master Eng. Grammar", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        smallAds.add(new LinkObj("Master Eng. Grammar", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        smallAds.add(new LinkObj("Other Hit Apps", "https://play.google.com/store/apps/developer?id=VD"));
        smallAds.add(new LinkObj("Other Hit Apps", "https://play.google.com/store/apps/developer?id=VD"));
        smallAds.add(new LinkObj("Learn World Gk", "https://play.google.com/store/apps/details?id=com.vd.worldgeneralknowledge"));
        smallAds.add(new LinkObj("Idioms Dictionary", "https://play.google.com/store/apps/details?id=com.vd.idiomphrases"));
        smallAds.add(new LinkObj("Idioms Dictionary", "https://play.google.com/store/apps/details?id=com.vd.idiomphrases"));
        smallAds.add(new LinkObj("Crack GRE,GMAT", "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        smallAds.add(new LinkObj("Crack GRE,GMAT", "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        smallAds.add(new LinkObj("3 in 1 Dictionary ", "https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus"));
        smallAds.add(new LinkObj("3 in 1 Dictionary ", "https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus"));

        smallAds2.add(new LinkObj("Master Eng. Grammar", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        smallAds2.add(new LinkObj("Master Eng. Grammar", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        smallAds2.add(new LinkObj("Master Eng. Grammar", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        smallAds2.add(new LinkObj("Master Eng. Grammar", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        smallAds2.add(new LinkObj("Master Eng. Grammar", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        smallAds2.add(new LinkObj("Other Hit Apps", "https://play.google.com/store/apps/developer?id=VD"));
        smallAds2.add(new LinkObj("Other Hit Apps", "https://play.google.com/store/apps/developer?id=VD"));
        smallAds2.add(new LinkObj("Learn World Gk", "https://play.google.com/store/apps/details?id=com.vd.worldgeneralknowledge"));
        smallAds2.add(new LinkObj("Idioms Dictionary", "https://play.google.com/store/apps/details?id=com.vd.idiomphrases"));
        smallAds2.add(new LinkObj("Idioms Dictionary", "https://play.google.com/store/apps/details?id=com.vd.idiomphrases"));
        smallAds2.add(new LinkObj("Crack GRE,GMAT", "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        smallAds2.add(new LinkObj("Crack GRE,GMAT", "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        smallAds2.add(new LinkObj("3 in 1 Dictionary ", "https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus"));
        smallAds2.add(new LinkObj("3 in 1 Dictionary ", "https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus"));
    }

    /**
     * Returns true whenever the system reports an active network entry; the entry's connection
     * state is not examined.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        return (networkInfo != null);
    }

    public static void showShortToast(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT)
                .show();
    }


    public static void showLongToast(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_LONG)
                .show();
    }


    /**
     * Logs the analytics event before opening the chooser, so the event is recorded even if the
     * user cancels. Sends a plain-text ACTION_SEND through a chooser titled chooseTitle, started
     * from the given Activity.
     */
    public static void shareIt(Activity context, FirebaseAnalytics mFirebaseAnalytics, String category,
                               String action, String subject, String body, String chooseTitle) {
        AppUtils.track_GA_EVENT(mFirebaseAnalytics, category,
                action);
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(share, chooseTitle));
    }



    /**
     * Builds the plain-text share body in a fixed order: house-ad line, pronunciation, numbered
     * definitions, synonyms, then an app footer. obj must hold "p" and "s" as strings and "d" as
     * an array of strings; a missing member makes Gson's get return null and the following
     * getAsString call throw.
     */
    public static String getShareStr(String houseAdStr, JsonObject obj,String synonymsTitle) {
        StringBuilder sb = new StringBuilder();

        sb.append(houseAdStr + "\n\n");

        String pronounciation = obj.get("p").getAsString();
        if (!(pronounciation.trim().equalsIgnoreCase(""))) {
            sb.append("Pronunciation:\n");
            sb.append(pronounciation);
            sb.append("\n\n");
        }

        JsonArray definitions = obj.get("d").getAsJsonArray();
        if (definitions.size() > 0) {
            sb.append("Definition:\n");
        }

        String defStr = "";
        for (int i = 0; i < definitions.size(); i++) {
            String def = definitions.get(i).getAsString();
            // Numbers definitions from 1, e.g. ["a","b"] becomes "1. a\n\n2. b\n\n".
            defStr = defStr + (i + 1) + ". " + def + "\n\n";
        }
        // Each entry carries its number prefix, so defStr is blank only when the array is empty.
        if (!(defStr.trim().equalsIgnoreCase(""))) {
            sb.append(defStr);
        }

        String synonyms = obj.get("s").getAsString();
        if (!(synonyms.trim().equalsIgnoreCase(""))) {
            sb.append(synonymsTitle);
            sb.append("\n");
            // Pads commas for readability, e.g. "big,large" becomes "big , large".
            sb.append(synonyms.replaceAll(",", " , "));
            sb.append("\n\n");
        }

        // The footer is appended unconditionally, even when every section above was skipped.
        sb.append("======\nShared via " + AppConstants.APP_NAME + "\n" + AppConstants.SHARE_APP_COMPLETE_URL);

        return sb.toString();
    }



    /**
     * HTML counterpart of getShareStr for on-screen display, with the same member requirements on
     * obj; note the parameter order differs, with houseAdStr last. Values are inserted as-is, so
     * any markup they contain is interpreted by Html.fromHtml.
     */
    public static Spanned getTextStr(JsonObject obj,String synonymsTitle,String houseAdStr) {
        StringBuilder sb = new StringBuilder();

        sb.append("<b><i>"+houseAdStr+"</i></b>");
        sb.append("<br/><br/>");

        String pronounciation = obj.get("p").getAsString();
        if (!(pronounciation.trim().equalsIgnoreCase(""))) {
            sb.append("<strong>Pronunciation:</strong><br/>");
            sb.append("<i>"+pronounciation + "</i>");
            sb.append("<br/><br/>");
        }

        JsonArray definitions = obj.get("d").getAsJsonArray();
        if (definitions.size() > 0) {
            sb.append("<strong>Definition:</strong><br/>");
        }

        String defStr = "";
        for (int i = 0; i < definitions.size(); i++) {
            String def = definitions.get(i).getAsString();
            defStr = defStr + (i + 1) + ". " + def + "<br/><br/>";
        }
        if (!(defStr.trim().equalsIgnoreCase(""))) {
            sb.append(defStr);
        }

        // Only the synonyms heading is appended here; the synonym text itself is not part of the
        // returned Spanned.
        String synonyms = obj.get("s").getAsString();
        if (!(synonyms.trim().equalsIgnoreCase(""))) {
            sb.append("<strong>"+synonymsTitle +"</strong>");
        }


        return Html.fromHtml(sb.toString());
    }



    /**
     * Counts next/previous taps in the shared LiveObjects.nextPrevClick and shows the interstitial
     * held in SearchByWord once the count exceeds the threshold. The counter resets only when an
     * ad is actually shown. While no ad is loaded it keeps growing, so the first tap after an ad
     * loads shows it immediately. With a threshold of 3, the ad appears on the fourth tap.
     */
    public static void showAdOnNextPrev(Activity acitivty) {
        LiveObjects.nextPrevClick++;

        if (LiveObjects.nextPrevClick > AppConstants.min_click_before_ad_show) {
            if (SearchByWord.mInterstitialAd != null) {
                SearchByWord.mInterstitialAd.show(acitivty);

                LiveObjects.nextPrevClick = 0;
            }

        }
    }






    /**
     * Scales Math.random() into [0, big+1), clamps, then truncates. Values under small are raised
     * to small, so when small is above 0 that value gets extra weight: for small=2 and big=5, any
     * n in [0,3) yields 2, a 1/2 chance. With small=0, as both pickers call it, each of 0..big has
     * chance 1/(big+1).
     */
    public static int getRandomNoBetweenBothInclusive(int small, int big) {
        double n = (Math.random() * (big + 1));

        if (n > big)
            n = big;
        else if (n < small)
            n = small;

        return (int) n;
    }

    /**
     * Expects a JSON object with a "big" array, a "small" array and a "multi" object holding
     * arrays "1", "2" and "3"; malformed JSON or a missing member throws before any list is
     * replaced. The lists are replaced only after all parsing succeeds.
     */
    public static void initializeAdsObjects(String adStr) {
        JsonParser parser = new JsonParser();
        JsonObject adObj = (JsonObject) parser.parse(adStr);

        JsonArray bigArr = adObj.get("big").getAsJsonArray();
        JsonArray smallArr = adObj.get("small").getAsJsonArray();
        JsonObject multiAdObj = adObj.get("multi").getAsJsonObject();

        JsonArray multiArr1 = multiAdObj.get("1").getAsJsonArray();
        JsonArray multiArr2 = multiAdObj.get("2").getAsJsonArray();
        JsonArray multiArr3 = multiAdObj.get("3").getAsJsonArray();

        bigAds = Utils.getLstFromObj(bigArr);
        smallAds = Utils.getLstFromObj(smallArr);
        // Built from the same "small" array as smallAds, so the two lists hold equal entries but
        // are separate instances.
        smallAds2 = Utils.getLstFromObj(smallArr);
    }

    /**
     * Converts ad JSON into LinkObj entries, skipping JSON null elements and any entry whose raw
     * "u" equals this app's package. The comparison runs before URL expansion, so only entries
     * written as the bare package are filtered. Each kept element must have "h", "u" and "m".
     */
    public static ArrayList<LinkObj> getLstFromObj(JsonArray smallArr) {
        ArrayList<LinkObj> returnLst = new ArrayList<>();

        for (int i = 0; i < smallArr.size(); i++) {
            if (!(smallArr.get(i).isJsonNull())) {
                JsonObject adObject = smallArr.get(i).getAsJsonObject();

                if (!(adObject.get("u").getAsString().equalsIgnoreCase(AppConstants.APP_PACKAGE))) {
                    addObjectsToList(returnLst, adObject);
                }
            }
        }

        return returnLst;
    }

    /**
     * Adds the same title and link "m" times, so the count acts as a weight for the random pick;
     * an m of 0 or less adds nothing. For example, m=3 in a list of 10 gives that ad a 3/10
     * chance.
     */
    private static void addObjectsToList(ArrayList<LinkObj> returnLst, JsonObject adObject) {
        String title = adObject.get("h").getAsString();
        String url = adObject.get("u").getAsString();
        int multi = adObject.get("m").getAsInt();

        String urlString = getLinkUrlStringComplete(url);

        for (int i = 0; i < multi; i++) {
            returnLst.add(new LinkObj(title, urlString));
        }
    }

    /**
     * An empty value falls back to the developer page, and anything containing "google" is taken
     * as a full link. Any other value is treated as a package id, so "com.vd.idiomphrases" becomes
     * the Play details URL for that id.
     */
    private static String getLinkUrlStringComplete(String url) {
        String linkUrl;
        if (url.isEmpty()) {
            linkUrl = "https://play.google.com/store/apps/developer?id=VD";
        } else if (url.contains("google")) {
            linkUrl = url;
        } else {
            linkUrl = "https://play.google.com/store/apps/details?id=" + url;
        }

        return linkUrl;
    }

    /**
     * An empty list yields a fallback "Other Hit Apps" entry prefixed with AppConstants.AD_STRING,
     * so callers never get null. Otherwise each slot is equally likely; an ad present 4 times in
     * 20 slots shows with chance 4/20.
     */
    public static LinkObj getRandomHouseAd(ArrayList<LinkObj> ads) {
        LinkObj linkObj;

        if (ads.size() == 0) {
            linkObj = new LinkObj(AppConstants.AD_STRING + "Other Hit Apps", "https://play.google.com/store/apps/developer?id=VD");
        } else {
            int num = Utils.getRandomNoBetweenBothInclusive(0, ads.size() - 1);
            linkObj = ads.get(num);
        }

        return linkObj;
    }

    /**
     * Same selection and fallback as getRandomHouseAd.
     */
    public static LinkObj getRandomHouseAdMainScreen(ArrayList<LinkObj> ads) {
        LinkObj linkObj;

        if (ads.size() == 0) {
            linkObj = new LinkObj(AppConstants.AD_STRING + "Other Hit Apps", "https://play.google.com/store/apps/developer?id=VD");
        } else {
            int num = Utils.getRandomNoBetweenBothInclusive(0, ads.size() - 1);
            linkObj = ads.get(num);
        }

        return linkObj;
    }

    /**
     * Puts a BadgeDrawable showing count into the icon's R.id.ic_badge layer, reusing the drawable
     * already there when it is a BadgeDrawable. mutate() keeps the change from spreading to other
     * drawables that share the icon's constant state. If the icon has no layer with that id,
     * setDrawableByLayerId replaces nothing.
     */
    public static void setBadgeCount(Context context, LayerDrawable icon, int count) {
        BadgeDrawable badge;

        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(count);
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }
}
