/*
 * Shows the entry at app.currentSelection in the shared result list, with its readings and
 * prev/next buttons to step through the list. onResume opens the database and onPause closes it,
 * guarded by isOpen. This matters because setPronunciation needs an open database and search
 * closes it when done. Readings are looked up when an entry is displayed.
 */
package com.pelnoNia.EngHanzi;

import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelnoNia.EngHanzi.BusinessLogic.Result;

public class DetailActivity extends BaseActivity {

	EHApplication app;
	boolean isOpen = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.detail);
		app = (EHApplication) this.getApplication();
	}


	@Override
	public void onResume() {
		super.onResume();
		try {
			app.db.openDataBase();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			return;
		}
		isOpen = true;
		refreshDisplay();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (isOpen)
			app.db.close();
	}

	private void refreshDisplay() {
		Result r = app.results.get(app.currentSelection);
		// The lookup writes into the same Result object held in app.results, and it runs only
		// while hasSound is false.
		if (!r.hasSound)
			r = app.db.setPronunciation(r);

		TextView chinese = findViewById(R.id.chinese);
		TextView english = findViewById(R.id.english);
		TextView mand = findViewById(R.id.mandarin);
		TextView canto = findViewById(R.id.cantonese);
		Button prev = findViewById(R.id.prevBtn);
		Button next = findViewById(R.id.nextBtn);

		// Prev is hidden at the first item and next at the last; for example, with 3 results and
		// selection 2, only prev shows.
		prev.setVisibility(app.currentSelection > 0 ? View.VISIBLE : View.INVISIBLE);
		next.setVisibility(app.currentSelection < app.results.size() - 1 ? View.VISIBLE : View.INVISIBLE);

		chinese.setText(app.simplified ? r.simp : r.trad);
		english.setText(r.english);
		mand.setText(r.mandarin);
		canto.setText(r.cantonese);
	}

	public void goPrev(View v) {
		if (app.currentSelection == 0)
			return;

		app.currentSelection--;
		refreshDisplay();
	}

	public void goNext(View v) {
		if (app.currentSelection == app.results.size() - 1)
			return;

		app.currentSelection++;
		refreshDisplay();
	}

}
