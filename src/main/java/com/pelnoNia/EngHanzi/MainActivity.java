/*
 * Entry screen. onCreate shows a non-cancelable progress dialog and runs CheckDB, which copies the
 * dictionary in the background and then dismisses the dialog. goSearch runs Search in the
 * background, which stores the results and resets currentSelection on the shared application
 * object. When Search finishes, runnable dismisses the dialog and opens SearchActivity, or shows a
 * toast if nothing matched. The runnables dismiss whichever dialog pd last referred to.
 */
package com.pelnoNia.EngHanzi;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;

public class MainActivity extends BaseActivity {

    private ProgressDialog pd;
	private Handler handler = new Handler();
	/**
	 * Runs through the handler on the main thread, after Search has already replaced app.results.
	 */
	private Runnable runnable = new Runnable() {
		public void run() {
			pd.dismiss();
			EHApplication app = (EHApplication) getApplication();
			if (app.results.size() > 0) {
				Context appContext = getApplicationContext();
		      Intent activity = new Intent(appContext, SearchActivity.class);
		      startActivity(activity);
			} else {
				Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.no_results), Toast.LENGTH_LONG);
				toast.show();
			}
		}
	};
	
	private Runnable doneDBCheck = new Runnable() {
		public void run() {
			pd.dismiss();
		}
	};
	

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main);

        pd = ProgressDialog.show(this, "", "Setting up database... This may take up to 2 minutes.");
      	pd.setCancelable(false);
      	pd.show();
        new CheckDB().execute();
    }

    public void goSearch(View v) {
		EditText term = findViewById(R.id.term);
		String searchTerm = term.getText().toString();
		pd = ProgressDialog.show(this, "", "Searching...");
      	pd.setCancelable(false);
      	pd.show();
      	new Search(searchTerm).execute();
    }
    
    private class CheckDB extends AsyncTask<Void, Void, Void> {
  	  	protected Void doInBackground(Void... unused) {
  	  		EHApplication app = (EHApplication) getApplication();
  	  		try {
				// search also calls createDataBase, but that call returns quickly once the file
				// exists, so doing the slow first copy here keeps it out of the search path.
				app.db.createDataBase();
			} catch (IOException e) {
				e.printStackTrace();
			}

  	  		return null;
  	  	}

  	  	protected void onProgressUpdate(Void... unused) {
  	  		super.onProgressUpdate(unused);
  	  	}

  	  	protected void onPostExecute(Void unused) {
  	  		super.onPostExecute(unused);
			handler.post(doneDBCheck);

  	  	}
  	}
    
    private class Search extends AsyncTask<Void, Void, Void> {
		private String searchTerm;
		
		public Search(String term) {
			searchTerm = term;
		}
	  	protected Void doInBackground(Void... unused) {
	  		EHApplication app = (EHApplication) getApplication();
	  		
			// The list and the selection are both set before onPostExecute, so runnable sees the
			// new results.
			app.results = app.db.search(searchTerm);
			app.currentSelection = 0;

	  		return null;
	  	}

	  	protected void onProgressUpdate(Void... unused) {
	  		super.onProgressUpdate(unused);
	  	}

	  	protected void onPostExecute(Void unused) {
	  		super.onPostExecute(unused);

			handler.post(runnable);
	  	}
	}
}
