/*
 * Mutable holder for one dictionary entry: search fills in the written forms and English, and
 * setPronunciation adds the readings.
 */
package com.pelnoNia.EngHanzi.BusinessLogic;

public class Result {
	public String trad = "";
	public String simp = "";
	public String cantonese = "";
	public String mandarin = "";
	public String english = "";
	public boolean hasSound = false;
	
	public Result() { }
	public Result(String t, String s, String eng) {
		this.trad = t;
		this.simp = s;
		this.english = eng;
	}
}
