/*
 * Checks Calculation's buying and ranking rules on small hand-made arrays, with no screen or
 * database, by comparing each whole returned array.
 */
package com.normevel.zombies;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The buying and ranking rules that Result, Next and Statistics rest on.
 */
public class CalculationTest extends AppTest {

	private final Calculation calc = new Calculation();

	@Test
	public void bestRoiStopsWhereSpendAllBuysOnWithCheaperUnits() {
		int[] price = { 1000, 200 }, profit = { 10, 1 };
		// With spendAll false the purchase stops after the one 1000 unit; only with true does
		// buying go on with the cheaper 200 unit, 2 of them.
		assertArrayEquals(new long[] { 1, 0, 500 }, calc.calculateBest(price, profit, new int[2], 1500, false));
		assertArrayEquals(new long[] { 1, 2, 80 }, calc.calculateBest(price, profit, new int[2], 1500, true));
	}

	@Test
	public void noUnitGoesPast32767() {
		int[] price = { 1, 10 }, profit = { 5000, 1 };
		// 32765 owned plus 2 reaches 32767, so the first unit stops at 2 although money is left.
		assertArrayEquals(new long[] { 2, 74, 5 }, calc.calculateBest(price, profit, new int[] { 32765, 0 }, 10000, false));
		// With 32766 owned only one of the three picks is possible; the other slots come back as
		// -1.
		assertArrayEquals(new int[] { 0, -1, -1 }, calc.calculateBestNext(new int[] { 10 }, new int[] { 1 }, new int[] { 32766 }, 3));
	}

	@Test
	public void aFreeUnitWithNoIncomeIsPassedOver() {
		assertEquals(1, calc.findBestRoi(new float[] { 0.1f, 0.3f, 0.3f }));
		// Equal ratios go to the lower index, and a NaN ratio is never chosen.
		assertEquals(0, calc.findBestRoi(new float[] { 0.1f, Float.NaN }));
		int[] price = { 10, 0 }, profit = { 1, 0 };
		// Neither mode buys the free unit with profit 0.
		assertArrayEquals(new long[] { 2, 0, 4 }, calc.calculateBest(price, profit, new int[2], 25, false));
		assertArrayEquals(new long[] { 2, 0, 4 }, calc.calculateBest(price, profit, new int[2], 25, true));
	}

	@Test
	public void unitsInActionAreRankedHighestFirstTiesToTheLowerIndex() {
		// Each pair is an index and its value from the second array, ordered by the first array,
		// highest first.
		assertArrayEquals(new int[][] { { 1, 2 }, { 2, 3 }, { 0, 1 } }, calc.calculateInActionUnits(new int[] { 5, 9, 7 }, new int[] { 1, 2, 3 }));
		assertArrayEquals(new int[][] { { 0, 4 }, { 1, 6 } }, calc.calculateInActionUnits(new int[] { 3, 3 }, new int[] { 4, 6 }));
	}
}
