package com.jalrarel.phonecompare.screens.comparision.adapter.specsScore;

/**
 * The score row of a comparison: one overall score per phone (left, middle, right) and the colour
 * of each score's ring. A column without a score holds null, and its card is hidden.
 */
public class SpecsScoreItem {

    public final String leftScore;
    public final String middleScore;
    public final String rightScore;

    public String colorCode1;
    public String colorCode2;
    public String colorCode3;

    public SpecsScoreItem(String leftScore) {
        this(leftScore, null, null);
    }

    public SpecsScoreItem(String leftScore, String middleScore) {
        this(leftScore, middleScore, null);
    }

    public SpecsScoreItem(String leftScore, String middleScore, String rightScore) {
        this.leftScore = leftScore;
        this.middleScore = middleScore;
        this.rightScore = rightScore;
    }
}
