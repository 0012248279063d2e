/*
 * Holds one high-score entry, with defaults of name "-", score zero and level zero.
 */
package com.obrivik.crocsworld3;

public class HighScoreData {
	public String PlayerName = "-";
	public long Score = 0;
	public int Level = 0;
}
