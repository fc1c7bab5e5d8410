package com.vd.dto;

/**
 * One row of the word table. The word stays null when a lookup finds no row.
 */
public class WordData {
	private int wordId;
	private String word;
	private String meaning_eng;

	public void setWordId(int wordId) {
		this.wordId = wordId;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getMeaning_eng() {
		return meaning_eng;
	}

	public void setMeaning_eng(String meaning_eng) {
		this.meaning_eng = meaning_eng;
	}
}
