/*
 * Checks the start of the app: the splash screen, state 1, then the menu, state 2, and a level
 * started from its menu row.
 */
package kuk.cuts.free;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

public class StartTest extends Hrac {

	@Test
	public void splashGivesWayToTheMenuAfterThreeSeconds() {
		assertEquals(1, hra.Stav);
		cekej(2800);
		assertEquals(1, hra.Stav);
		// With the 50 ms Hrac waits at launch, the splash still shows at 2850 ms and the menu at
		// 3250 ms.
		cekej(400);
		assertEquals(2, hra.Stav);
		assertEquals(View.VISIBLE, banner().getVisibility());
	}

	@Test
	public void tapOnTheSplashShowsTheMenu() {
		klepni(hra.width / 2, hra.height / 2);
		cekej(50);
		assertEquals(2, hra.Stav);
	}

	@Test
	public void tapOnARowStartsThatLevelWithItsGivenShapes() {
		hrajLevel(2);
		assertEquals(3, hra.Stav);
		assertEquals(1, hra.AktZadani);
		assertEquals(View.GONE, banner().getVisibility());
		CutsSponsored.TZadani z = hra.Zadani[1];
		for (int i = 0; i < 12; i++) {
			// Given shapes lie placed on their cells from the start; the others are not placed.
			assertEquals(z.zadano[i], hra.Tvary[i].Placed);
			if (z.zadano[i])
				assertEquals(hra.Tvary[i].Color, hra.Pole.Get(z.posx[i], z.posy[i]));
		}
	}

	@Test
	public void levelOneShowsTheHelpPictureFirst() {
		hrajLevel(1);
		assertEquals(51, hra.Stav);
		klepni(hra.width / 2, hra.height / 2);
		assertEquals(3, hra.Stav);
		assertEquals(0, hra.AktZadani);
	}
}
