/*
 * Names the dictionary table, its three columns, and the schema version MyDatabase opens with.
 */
package com.vd.db;

public class DataBaseHelper1 {
	public static int DATABASE_VERSION = 25;
	
	public static final String TABLE_MEMBER = "tbl_medical";
	public static final String MEMBER_ID = "_id";
	public static final String WORD = "word";
	public static final String MEANINGS="meanings"; 


}
