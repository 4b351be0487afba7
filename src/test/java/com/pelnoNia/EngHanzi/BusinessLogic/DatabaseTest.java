/*
 * Tests Database through the instance that the Robolectric-started EHApplication holds. The cases
 * cover how search merges and trims, and how setPronunciation builds readings character by
 * character.
 */
package com.pelnoNia.EngHanzi.BusinessLogic;

import static org.junit.Assert.assertEquals;

import com.pelnoNia.EngHanzi.EHApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	/**
	 * This is the application's own object, so the tests use whatever the application prepared.
	 */
	private final Database db = ((EHApplication) RuntimeEnvironment.getApplication()).db;

	@Test
	public void searchMergesOnlyAdjacentRowsOfOneTraditionalForm() {
		// 发 is the simplified form of 發 (two senses apart) and of 髮 between them
		assertEquals(List.of("發 to send out; to issue", "髮 hair", "發 to develop; to grow"), describe(db.search("发")));
		assertEquals(List.of("行 to walk; to go; row; line; trade"), describe(db.search("行")));
	}

	@Test
	public void searchTrimsTheTermAndKeepsAQuoteInsideIt() {
		assertEquals(List.of("水 water"), describe(db.search("  水 ")));
		assertEquals(List.of("自己 oneself; one's own"), describe(db.search("one's own")));
	}

	@Test
	public void setPronunciationTakesEachCharactersFirstReadingSpaced() throws Exception {
		// The database is created and opened here because setPronunciation reads the hanzi table,
		// and it is closed at the end.
		db.createDataBase();
		db.openDataBase();
		Result r = db.setPronunciation(new Result("中國人", "中国人", ""));
		assertEquals("zhong1 guo2 ren2", r.mandarin);
		assertEquals("zung1 gwok3 jan4", r.cantonese);
		// a character that the hanzi table lacks leaves only its separator
		assertEquals("shui3 ", db.setPronunciation(new Result("水x", "", "")).mandarin);
		db.close();
	}

	private static List<String> describe(List<Result> results) {
		List<String> lines = new ArrayList<String>();
		for (Result r : results)
			lines.add(r.trad + " " + r.english);
		return lines;
	}
}
