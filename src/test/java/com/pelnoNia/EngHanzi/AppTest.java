/*
 * Runs the app end to end under Robolectric through the helpers in Start. launch waits out the
 * first-run set-up, search types a term and opens the list that Go starts, open builds whatever
 * activity an intent names, and find and shown locate or read views by their text. Each test
 * begins with a fresh launch and then moves through the screens in order: results list, detail,
 * info, and a list built after the simplified flag changes on the shared EHApplication. The
 * assertions compare visible texts in layout order, so they fix both the content and the order of
 * rows and fields.
 */
package com.pelnoNia.EngHanzi;

import static com.pelnoNia.EngHanzi.Start.find;
import static com.pelnoNia.EngHanzi.Start.launch;
import static com.pelnoNia.EngHanzi.Start.open;
import static com.pelnoNia.EngHanzi.Start.search;
import static com.pelnoNia.EngHanzi.Start.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void startCopiesTheDictionaryBehindTheSetUpDialog() throws Exception {
		MainActivity main = launch();
		assertTrue(main.getApplication() instanceof EHApplication);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The set-up is done once the dialog is hidden, and the copy under the database path must
		// match the packaged asset byte for byte.
		InputStream asset = main.getAssets().open("engchi.jpg");
		assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(main.getDatabasePath("engchi.jpg").toPath()));
	}

	@Test
	public void searchesOpenTheListOfWhatMatches() throws Exception {
		MainActivity main = launch();
		// Both the traditional and the simplified term reach the same entry, and rows show the
		// traditional form until simplified is switched on.
		assertEquals(List.of("漢字", "Chinese character"), rows(search(main, "漢字")));
		assertEquals(List.of("漢字", "Chinese character"), rows(search(main, "汉字")));
		// one English word: its entries in the order of the word's position
		assertEquals(List.of("字", "character; letter; word", "漢字", "Chinese character"), rows(search(main, "character")));
		// A phrase of two words keeps only the entry whose English holds them both, dropping 字
		// even though it contains "character".
		assertEquals(List.of("漢字", "Chinese character"), rows(search(main, "chinese character")));
	}

	@Test
	public void noMatchOrAnEmptyFieldToastsAndOpensNoList() throws Exception {
		MainActivity main = launch();
		assertNull(search(main, "xyzzy"));
		assertNull(search(main, ""));
		// Each failed search raises one toast, so two searches give a count of 2. Only the text of
		// the latest toast is checked.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(main.getString(R.string.no_results), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listRowsOpenTheDetailAtTheirRowAndTheHeaderGoesBackOrToInfo() throws Exception {
		Activity list = search(launch(), "character");
		assertTrue(tapRow(list, "漢字") instanceof DetailActivity);
		// 漢字 is the second row of the "character" results, after 字, so the tapped position is
		// stored as 1.
		assertEquals(1, ((EHApplication) list.getApplication()).currentSelection);

		find(list, list.getString(R.string.about)).performClick();
		assertEquals(InfoActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		find(list, list.getString(R.string.back)).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void detailShowsReadingsAndStepsThroughTheResults() throws Exception {
		Activity list = search(launch(), "character");
		Activity detail = tapRow(list, "漢字");
		// 漢字 is the last of two results, so the detail offers only Prev. Next is empty or hidden
		// and shown() drops it.
		assertEquals(List.of("漢字", "han4 zi4", "hon3 zi6", "Chinese character", "Prev"), shown(detail.findViewById(android.R.id.content)));

		find(detail, "Prev").performClick();
		// After Prev the detail shows row 0, which has no earlier row, so only Next is left.
		assertEquals(List.of("字", "zi4", "zi6", "character; letter; word", "Next"), shown(detail.findViewById(android.R.id.content)));
		find(detail, "Next").performClick();
		assertEquals("漢字", chinese(detail));
	}

	@Test
	public void infoSwitchesToSimplifiedForNewRowsAndTheDetail() throws Exception {
		Activity list = search(launch(), "漢字");
		find(list, list.getString(R.string.about)).performClick();
		Activity info = open(shadowOf(list).getNextStartedActivity());
		find(info, info.getString(R.string.simplified_button)).performClick();
		assertTrue(((EHApplication) info.getApplication()).simplified);
		// The button now offers the way back, so its label changes to traditional_button.
		assertEquals(info.getString(R.string.traditional_button), ((TextView) info.findViewById(R.id.simpbutton)).getText().toString());

		// This list gets no intent and no term, yet it still shows the last search's entry, now in
		// simplified form.
		Activity newList = Robolectric.buildActivity(SearchActivity.class).setup().get();
		assertEquals(List.of("汉字", "Chinese character"), rows(newList));
		assertEquals("汉字", chinese(tapRow(newList, "汉字")));
	}

	private static List<String> rows(Activity list) {
		// Reads only the list view, so header texts such as back and about are left out.
		return shown(list.findViewById(android.R.id.list));
	}

	/** Taps the row that shows the Chinese text and opens the detail it starts. */
	private static Activity tapRow(Activity list, String chinese) throws Exception {
		((View) find(list, chinese).getParent()).performClick();
		// The click goes to the parent of the text, the row itself, because that is the view that
		// starts the detail.
		return open(shadowOf(list).getNextStartedActivity());
	}

	private static String chinese(Activity detail) {
		return ((TextView) detail.findViewById(R.id.chinese)).getText().toString();
	}
}
