/*
 * Feeds the shared result list to the list view: each row shows the Chinese form chosen by
 * app.simplified and the English text. Each row carries its position as a tag, and tapping a row
 * copies that tag into app.currentSelection and starts DetailActivity. Recycled rows keep the
 * listener attached when they were inflated, so only the tag and the texts are refreshed.
 */
package com.pelnoNia.EngHanzi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.pelnoNia.EngHanzi.BusinessLogic.Result;

public class ResultsAdapter extends BaseAdapter {
	
  private EHApplication app;
  private Activity caller;

  public ResultsAdapter(EHApplication application, Activity activity) {
    app = application;
    caller = activity;
  }

	@Override
	public int getCount() {
		return app.results.size();
	}

	@Override
	public Object getItem(int position) {
		return app.results.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The position itself serves as the item id.
		return id;
	}
	
	/**
	 * Nothing in app.results changes here; it only asks the list to redraw.
	 */
	public void Remove(int id) {
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Result r = app.results.get(position);
		TableLayout rowLayout;
		
		if (convertView == null) {
			rowLayout = (TableLayout) LayoutInflater.from(app.getApplicationContext()).inflate(R.layout.result_item, parent, false);
			View.OnClickListener listener = new View.OnClickListener() {
					public void onClick(View v) {
				      app.currentSelection = (Integer) v.getTag();
					  Context appContext = caller.getApplicationContext();
					  Intent activity = new Intent(appContext, DetailActivity.class);
					  caller.startActivity(activity);
					}
		      };
			rowLayout.setOnClickListener(listener);
		} else
			rowLayout = (TableLayout)convertView;
		
		// The tag must be reset on every bind, because a recycled row may have shown another
		// position and the listener reads the tag at click time.
		rowLayout.setTag(Integer.valueOf(position));
		TextView chn = rowLayout.findViewById(R.id.chn);
		TextView eng = rowLayout.findViewById(R.id.eng);

		eng.setText(r.english);
		
		chn.setText(app.simplified ? r.simp : r.trad);
		
		return rowLayout;
	}
}
