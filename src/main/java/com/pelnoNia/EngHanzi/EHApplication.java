/*
 * Holds state shared by all activities for the life of the process: the single Database helper,
 * the latest search results, the index of the entry being viewed, and the simplified/traditional
 * display choice.
 */
package com.pelnoNia.EngHanzi;

import android.app.Application;

import com.pelnoNia.EngHanzi.BusinessLogic.Database;
import com.pelnoNia.EngHanzi.BusinessLogic.Result;

import java.util.ArrayList;

public class EHApplication extends Application {

	public int currentSelection;
	/**
	 * Starts empty; each search replaces the whole list.
	 */
	public ArrayList<Result> results;
	public boolean simplified;
	public Database db;

	@Override
	public void onCreate() {
		results = new ArrayList<Result>();
		simplified = false; // traditional characters by default
		db = new Database(getApplicationContext());
		currentSelection = 0;
	}
}
