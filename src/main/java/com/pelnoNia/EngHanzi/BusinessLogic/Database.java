/*
 * Ships a prebuilt, read-only SQLite dictionary from the app's assets into the app's database
 * directory and runs lookups against it. createDataBase copies the asset only when checkDataBase
 * cannot open an existing file. openDataBase then opens that copy read-only into myDataBase, which
 * both search and setPronunciation query. search opens the database itself and closes it before
 * returning, while setPronunciation expects its caller to have opened it already. onCreate and
 * onUpgrade do nothing, so the schema comes entirely from the copied asset.
 */
package com.pelnoNia.EngHanzi.BusinessLogic;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Database extends SQLiteOpenHelper {

	private final String DB_PATH;
	private static String DB_NAME = "engchi.jpg";
	private SQLiteDatabase myDataBase; 
	private final Context myContext;

	public Database(Context context) {
		super(context, DB_NAME, null, 1);
		// DB_PATH is the platform's database directory for this app, ending in a slash so that
		// DB_NAME can be appended directly.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		this.myContext = context;
	}

	public void createDataBase() throws IOException {
    	boolean dbExist = checkDataBase();
    	if (!dbExist) {
    		// The helper creates the database file and its directory, which gives the
    		// FileOutputStream in copyDataBase a place to write; the copy then overwrites that
    		// file.
    		this.getReadableDatabase();
    		try {
    			copyDataBase();
    		} catch (IOException e) {
        		// A failed copy is rethrown as an Error, not an IOException, so a caller's
        		// IOException handler does not catch it.
        		throw new Error("Error copying database");
        	}
    	}
	}

	private boolean checkDataBase() {
    	SQLiteDatabase checkDB = null;
 
    	try {
    		String myPath = DB_PATH + DB_NAME;
    		// Opening read-only is the existence test: a missing or unreadable file throws
    		// SQLiteException, which is swallowed and leaves checkDB null.
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	} catch(SQLiteException e) {}
 
    	if(checkDB != null) {
    		checkDB.close();
    	}
 
    	return checkDB != null;
	}
 
	private void copyDataBase() throws IOException {
    	InputStream myInput = myContext.getAssets().open(DB_NAME);
    	String outFileName = DB_PATH + DB_NAME;
    	OutputStream myOutput = new FileOutputStream(outFileName);
    	byte[] buffer = new byte[1024];
    	int length;
    	// read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
    	// just read, so the last partial buffer is not padded.
    	while ((length = myInput.read(buffer))>0) {
    		myOutput.write(buffer, 0, length);
    	}
    	myOutput.flush();
    	myOutput.close();
    	myInput.close();
	}
	
	public void openDataBase() throws SQLException {
		String myPath = DB_PATH + DB_NAME;
		myPath = Uri.parse(myPath).toString();
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
	}
 
	@Override
	public synchronized void close() {
		// myDataBase stays null until openDataBase has run, so close also works when nothing was
		// opened.
		if(myDataBase != null)
    	myDataBase.close();
 
    	super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {}
 
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}


/**
 * search replaces the placeholder TERM with the search text. Every query returns at most 50 rows,
 * with the columns in the order traditional, simplified, english that search reads by index.
 */
private static final String QUERY_C = "select traditional, simplified, english from english where simplified='TERM' or traditional='TERM' limit 50";
/**
 * A single English word is matched exactly against fti.word, joined to english by id and ordered
 * by pos.
 */
private static final String QUERY_E = "select traditional, simplified, english from english, fti where english.id = fti.id and word='TERM' order by pos limit 50";
private static final String QUERY_E_MULTI = "select traditional, simplified, english from english where english like '%TERM%' limit 50";

public ArrayList<Result> search(String term) {
	ArrayList<Result> results = new ArrayList<Result>();
	
	term = term.trim();
	if (term.length() == 0)
		return results;
	
	try {
		this.createDataBase();
	}catch(IOException ioe) {
		ioe.printStackTrace();
		return results;
	}
	try {
		this.openDataBase();
	} catch (SQLException sqle) {
		sqle.printStackTrace();
		return results;
	}
	
	// Any first character above 127 selects the Chinese query. For example, "water" uses QUERY_E,
	// "hot water" uses QUERY_E_MULTI because it contains a space, and a term starting with a Han
	// character uses QUERY_C.
	boolean isChinese = term.charAt(0) > 127;
	String query;
	
	if (isChinese)
		query = QUERY_C;
	else if(term.indexOf(' ') >= 0)
		query = QUERY_E_MULTI;
	else
		query = QUERY_E;
	
	// quotes are doubled so the term stays inside its SQL string literal
	query = query.replace("TERM", term.replace("'", "''"));
	Cursor c = myDataBase.rawQuery(query, null);
	if (c == null)
		return results;
	
	int traditional = 0;
	int simplified = 1;
	int english = 2;

	// consecutive rows with the same traditional form are merged into one result
	Result r = null;
	// Only adjacent rows merge. For example, rows (A,…,x), (A,…,y), (B,…,z) give two results: A
	// with english "x; y" and B with "z".
	if (c.moveToFirst()) {
		do {
			String t = c.getString(traditional);
			String s = c.getString(simplified);
			String e = c.getString(english);
			if (r == null || !r.trad.equals(t)) {
				if (r != null)
					results.add(r);
				r = new Result(t, s, e);
			} else {
				r.english = r.english + "; " + e;
			}
		} while (c.moveToNext());
		// After the loop, r holds the last group, which has not been added yet; moveToFirst
		// returning true guarantees that r is non-null here.
		results.add(r);
	}
	c.close();
	// This closes myDataBase and the helper, so setPronunciation needs a fresh openDataBase after
	// a search.
	this.close();
	
	return results;
}


/**
 * Builds the readings one character of r.trad at a time, keeping only the first space-separated
 * reading of each. Slots are separated by single spaces; a space in the word leaves its slot
 * empty, and a character with no row adds nothing. For example, "AB" with readings "x1 x2" and
 * "y1" gives mandarin "x1 y1".
 */
public Result setPronunciation(Result r) {
	String word = r.trad;
	String mandarin = "";
	String cantonese = "";
	
	Cursor c;
	String ch;
	for (int i=0; i<word.length(); i++) {
		if (i > 0) {
			mandarin += " ";
			cantonese += " ";
		}
		ch = word.substring(i, i+1);
		if (ch.equals(" "))
			continue;
		c = myDataBase.rawQuery("SELECT mandarin, cantonese FROM hanzi where unicode='" + ch + "'", null);
		// "." marks a character whose query returned no cursor at all.
		if (c == null) {
			mandarin += ".";
			cantonese += ".";
		} else {
			if (c.moveToFirst()) {
				int mand = 0;
				int canto = 1;
				mandarin += c.getString(mand).split(" ")[0];
				cantonese += c.getString(canto).split(" ")[0];
			}
			c.close();
		}
	}
	
	r.mandarin = mandarin;
	r.cantonese = cantonese;

	return r;
}

}
