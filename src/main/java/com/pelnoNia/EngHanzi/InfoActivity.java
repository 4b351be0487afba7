/*
 * Toggles the app-wide simplified flag. The button shows traditional_button while simplified is on
 * and simplified_button otherwise.
 */
package com.pelnoNia.EngHanzi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class InfoActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.info);
		refreshButton();
	}

	public void doSTSwitch(View v) {
		EHApplication app = (EHApplication) this.getApplication();
		// ResultsAdapter and DetailActivity read this flag the next time they render a row or
		// entry.
		app.simplified = !app.simplified;
		refreshButton();
	}

	private void refreshButton() {
		EHApplication app = (EHApplication) this.getApplication();
		Button btn = this.findViewById(R.id.simpbutton);
		btn.setText(app.simplified ? getString(R.string.traditional_button) : getString(R.string.simplified_button));
	}

}
