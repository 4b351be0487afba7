/*
 * Lists the latest search results through ResultsAdapter, which reads app.results directly. It has
 * buttons to return to the search screen and to open InfoActivity for the simplified/traditional
 * switch.
 */
package com.pelnoNia.EngHanzi;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class SearchActivity extends ListActivity {
	
	ResultsAdapter res;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.results);
		res = new ResultsAdapter((EHApplication) this.getApplication(), this);
		setListAdapter(res);
	}
	
	public void goBack(View v) {
  		// Finishing returns to the activity below it in the back stack.
  		this.finish();
	}
	
	public void goInfo(View v) {
	    Context appContext = getApplicationContext();
	    Intent activity = new Intent(appContext, InfoActivity.class);
	    startActivity(activity);
	}
	

}
