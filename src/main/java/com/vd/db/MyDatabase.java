/*
 * Wraps a prepackaged SQLite dictionary shipped as an app asset and answers word lookups against
 * the table and columns named in DataBaseHelper1. Each fetch method opens the helper's readable
 * database, runs one query, walks the cursor into a result and closes the cursor, leaving the
 * database open for the next call. Prefix search returns a page of headwords, while the other
 * lookups return a WordData filled from the last row read. When nothing matches, none of that
 * WordData's setters are called, and the UI tells a miss apart by checking its word for null.
 */
package com.vd.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vd.constants.AppConstants;
import com.vd.dto.WordData;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class MyDatabase extends SQLiteAssetHelper {
    /**
     * Both the bundled asset and the database created on the device use this file name.
     */
    public static String dbname="medical_dict.sqlite";

    public MyDatabase(Context context) {
        // The null factory means default cursors, and DataBaseHelper1.DATABASE_VERSION decides
        // when an upgrade runs.
        super(context, dbname, null, DataBaseHelper1.DATABASE_VERSION);
        // With a forced upgrade, the asset helper replaces the installed database with the bundled
        // copy whenever the stored version is lower than DATABASE_VERSION, so the shipped data
        // replaces any local changes.
        setForcedUpgrade();
    }

    /**
     * Opening the database once makes the helper copy or upgrade it from the asset here rather
     * than on the first lookup. Closing it right away is harmless because every fetch opens it
     * again.
     */
    public void loadDataBaseInitially(){
        SQLiteDatabase db = getReadableDatabase();
        db.close();
    }


    /**
     * Looks up the row whose word is exactly "az" and returns its meanings column through
     * getMeaning.
     */
    public String readEntry() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor  cursor = db.query(DataBaseHelper1.TABLE_MEMBER, new String[]{
                DataBaseHelper1.MEMBER_ID,
                DataBaseHelper1.WORD, DataBaseHelper1.MEANINGS},
                DataBaseHelper1.WORD + "= ?",
                new String[]{"az"}, null, null, null);
        // getMeaning reads whichever row is current, so the cursor has to be placed on the first
        // row before the call.
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return getMeaning(cursor);
    }




    // Reads the meaning column of the current row
    private String getMeaning(Cursor cursor) {
        // Index 2 is MEANINGS because readEntry projects ID, WORD, MEANINGS in that order.
        return cursor.getString(2);
    }

    /**
     * Returns headwords starting with userInput, sorted by word, one page at a time. For input
     * "Car" with offset 40, it binds "car%" and the limit "40,MAX_RECS", which SQLite reads as
     * skip 40 rows, then take up to MAX_RECS.
     */
    public ArrayList<String> fetchWordListAccToPattern(String userInput, int offset) {
        SQLiteDatabase database = getReadableDatabase();
        ArrayList<String> wordLst= new ArrayList<String>();
        String []projection1={DataBaseHelper1.MEMBER_ID,
                DataBaseHelper1.WORD};
        String selection = DataBaseHelper1.WORD + " like ?";
        Cursor cursor=null;
        try {
            // The prefix is bound as a parameter instead of being pasted into the SQL, and the
            // limit string uses SQLite's "offset,count" form.
            cursor = database.query(DataBaseHelper1.TABLE_MEMBER,
                projection1,
                selection,
                new String[]{userInput.toLowerCase()+'%'}, null, null, DataBaseHelper1.WORD,offset+ "," + AppConstants.MAX_RECS);
        }catch(Exception e){
            // A second identical attempt runs if the first throws. If that one fails too, cursor
            // stays null and an empty list is returned.
            try {
                cursor = database.query(DataBaseHelper1.TABLE_MEMBER,
                        projection1,
                        selection,
                        new String[]{userInput.toLowerCase()+'%'}, null, null, DataBaseHelper1.WORD,offset+ "," + AppConstants.MAX_RECS);
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
        // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop below
        // adds nothing.
        if (cursor != null) {
            cursor.moveToFirst();
        }
        if (cursor != null) {
            while (cursor.isAfterLast() == false) {
                // Column 1 is WORD, following the order of projection1.
                wordLst.add(cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return wordLst;
    }

    /**
     * Fetches at most one row whose word equals the argument as given, without lowercasing. The
     * loop copies word and meaning into a fresh WordData, which comes back untouched when there is
     * no match.
     */
    public WordData fetchWordData(String word) {
        SQLiteDatabase database = getReadableDatabase();
        WordData wordData=new WordData();
        String []projection1={DataBaseHelper1.MEMBER_ID,
                DataBaseHelper1.WORD, DataBaseHelper1.MEANINGS};
        String selection = DataBaseHelper1.WORD + " = ?";
        Cursor cursor =null;
        try {
            cursor = database.query(DataBaseHelper1.TABLE_MEMBER,
                projection1,
                selection,
                new String[]{word},null, null, null, "1");
        }catch(Exception e){
            try {
                cursor = database.query(DataBaseHelper1.TABLE_MEMBER,
                        projection1,
                        selection,
                        new String[]{word},null, null, null, "1");
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
        if (cursor != null) {
            cursor.moveToFirst();
        }
        if (cursor != null) {
            while (cursor.isAfterLast() == false) {
                wordData.setWord(cursor.getString(1));
                wordData.setMeaning_eng(cursor.getString(2));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return wordData;
    }

    /**
     * Returns the first row the query yields whose id is at least id, and also fills wordId. A
     * missing id therefore gives a later entry instead of nothing, and the limit of "1" keeps only
     * that row.
     */
    public WordData fetchWordDataFromId(int id) {
        SQLiteDatabase database = getReadableDatabase();
        WordData wordData=new WordData();
        String []projection1={DataBaseHelper1.MEMBER_ID, DataBaseHelper1.WORD, DataBaseHelper1.MEANINGS};
        String selection = DataBaseHelper1.MEMBER_ID + ">=?";
        Cursor cursor =null;
        try {
            cursor = database.query(DataBaseHelper1.TABLE_MEMBER,
                projection1,
                selection,
                new String[]{id+""},
                null, null, null, "1");
        }catch(Exception e){
            try {
                cursor = database.query(DataBaseHelper1.TABLE_MEMBER,
                        projection1,
                        selection,
                        new String[]{id+""},
                        null, null, null, "1");
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
        if (cursor != null) {
            cursor.moveToFirst();
        }
        if (cursor != null) {
            while (cursor.isAfterLast() == false) {
                wordData.setWord(cursor.getString(1));
                wordData.setMeaning_eng(cursor.getString(2));
                wordData.setWordId(cursor.getInt(0));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return wordData;
    }


    /**
     * Finds the alphabetical neighbour of word. NEXT returns the smallest word greater than it
     * (ascending, limit 1), and any other wordType returns the largest word smaller than it
     * (descending, limit 1). With "cat", NEXT yields the first word sorting after "cat". At either
     * end of the table no row matches, and an empty WordData is returned.
     */
    public WordData fetchNextPrevWord(String  word, int wordType){
        SQLiteDatabase database = getReadableDatabase();
        String selection;
        WordData wordData=new WordData();
        String []projection1={DataBaseHelper1.MEMBER_ID, DataBaseHelper1.WORD, DataBaseHelper1.MEANINGS};
        // The comparison here and the sort direction chosen below must agree. Pairing "<" with ASC
        // would return the first word in the table instead of the neighbour.
        if(wordType== AppConstants.WORD_TYPE.NEXT)
            selection = DataBaseHelper1.WORD + " > ?";
        else
            selection = DataBaseHelper1.WORD + " < ?";
        Cursor  cursor=null;
        try {
            // The word is lowercased before binding, matching the lowercase prefix used by the
            // search method.
            if(wordType== AppConstants.WORD_TYPE.NEXT)
                cursor = database.query(DataBaseHelper1.TABLE_MEMBER,
                    projection1,
                    selection,
                    new String[]{word.toLowerCase()},
                    null, null, DataBaseHelper1.WORD + " ASC", "1");
            else
                cursor = database.query(DataBaseHelper1.TABLE_MEMBER,
                    projection1,
                    selection,
                    new String[]{word.toLowerCase()},
                    null, null, DataBaseHelper1.WORD + " DESC", "1");

        }catch(Exception e){
            try {
                if(wordType== AppConstants.WORD_TYPE.NEXT)
                    cursor = database.query(DataBaseHelper1.TABLE_MEMBER,
                            projection1,
                            selection,
                            new String[]{word.toLowerCase()},
                            null, null, DataBaseHelper1.WORD + " ASC", "1");
                else
                    cursor = database.query(DataBaseHelper1.TABLE_MEMBER,
                            projection1,
                            selection,
                            new String[]{word.toLowerCase()},
                            null, null, DataBaseHelper1.WORD + " DESC", "1");
            }catch(Exception ex){
                ex.printStackTrace();
            }

        }


        if(cursor!=null){
            cursor.moveToFirst();
        }
        if (cursor != null) {
            while (cursor.isAfterLast() == false) {
                wordData.setWord(cursor.getString(1));
                wordData.setMeaning_eng(cursor.getString(2));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return wordData;
    }
}
