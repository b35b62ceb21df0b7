package com.jalrarel.phonecompare.ResponseParserModel.ComparisionParser;

/**
 * An entry of a launch price's currency list. Nothing reads its values, so it keeps none.
 */
public class CurrencyList {
}
