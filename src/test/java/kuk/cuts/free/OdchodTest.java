/*
 * Checks the ways out: info-bar buttons that open help or leave a level, the back key on help,
 * play and the done screen, and the exit button and back key in the menu.
 */
package kuk.cuts.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

public class OdchodTest extends Hrac {

	int tlacitkoX() {
		return hra.obd_info.posx + hra.obd_info.Width - hra.obd_info.Width / 16;
	}

	/**
	 * Buttons sit in a column at the info bar's right, each Width/8 tall: poradi 0 is centred
	 * Width/16 below its top, poradi 1 at 3*Width/16.
	 */
	int tlacitkoY(int poradi) {
		return hra.obd_info.posy + hra.obd_info.Width * (2 * poradi + 1) / 16;
	}

	@Test
	public void infoBarButtonsShowHelpAndLeaveTheLevel() {
		hrajLevel(2);
		CutsSponsored.TTvar tri = hra.Tvary[3];
		tahni(zasobnikX(1), zasobnikY(), bunkaX(4), bunkaY(1));
		klepni(tlacitkoX(), tlacitkoY(1));
		assertEquals(51, hra.Stav);
		klepni(hra.width / 2, hra.height / 2);
		assertEquals(3, hra.Stav);
		assertTrue(tri.Placed);
		assertEquals(tri.Color, hra.Pole.Get(4, 1));

		klepni(tlacitkoX(), tlacitkoY(0));
		assertEquals(2, hra.Stav);
		assertEquals(View.VISIBLE, banner().getVisibility());
	}

	@Test
	public void backKeyLeavesHelpPlayAndTheDoneScreen() {
		hrajLevel(1);
		assertEquals(51, hra.Stav);
		zpet();
		assertEquals(3, hra.Stav);
		cekej(50);
		zpet();
		// Back during play first gives state 52, which turns into the menu, state 2, within the
		// next 50 ms.
		assertEquals(52, hra.Stav);
		cekej(50);
		assertEquals(2, hra.Stav);
		assertEquals(View.VISIBLE, banner().getVisibility());

		klepniNaRadek(1);
		klepni(hra.width / 2, hra.height / 2);
		dohraj(-1, -1);
		assertEquals(31, hra.Stav);
		zpet();
		cekej(50);
		assertEquals(2, hra.Stav);
		// Back on the done screen returns to the menu without finishing the activity.
		assertFalse(hra.isFinishing());
	}

	@Test
	public void exitButtonInTheMenuClosesTheApp() {
		cekej(3100);
		klepni(hra.PosX + hra.DX - hra.DX / 16, hra.PosY + hra.DX / 16);
		assertTrue(hra.isFinishing());
	}

	@Test
	public void backKeyInTheMenuClosesTheApp() {
		cekej(3100);
		assertFalse(hra.isFinishing());
		zpet();
		assertEquals(100, hra.Stav);
		cekej(50);
		assertTrue(hra.isFinishing());
	}
}
