/*
 * Plays level boards through Hrac's simulated touches and checks the game's public fields after
 * each gesture: drops on free and taken cells, quick taps that turn a shape, moving a placed
 * shape, the tray's scroll arrows, and levels 1 to 10 played through.
 */
package kuk.cuts.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class HraTest extends Hrac {

	/**
	 * Only the first VelikostZasobniku slots of Zasobnik count as the tray.
	 */
	boolean vZasobniku(CutsSponsored.TTvar t) {
		return Arrays.asList(hra.Zasobnik).subList(0, hra.VelikostZasobniku).contains(t);
	}

	// level 2 gives shapes 1, 2, 5, 9 and 11: the tray shows 0, 3, 4 and 6; shape 3 lies in variant 0
	@Test
	public void shapeDraggedToFreeCellsIsPlacedAndToTakenCellsStaysHeld() {
		hrajLevel(2);
		CutsSponsored.TZadani z = hra.Zadani[1];
		CutsSponsored.TTvar tri = hra.Tvary[3], nula = hra.Tvary[0];
		tahni(zasobnikX(1), zasobnikY(), bunkaX(z.posx[3]), bunkaY(z.posy[3]));
		assertTrue(tri.Placed);
		assertEquals(0, tri.Variant);
		assertEquals(tri.Color, hra.Pole.Get(z.posx[3], z.posy[3]));
		assertFalse(vZasobniku(tri));

		// Shape 0 dropped on that now taken cell stays held, AktTvar 0, and the cell keeps shape
		// 3's colour.
		tahni(zasobnikX(0), zasobnikY(), bunkaX(z.posx[3]), bunkaY(z.posy[3]));
		assertEquals(0, hra.AktTvar);
		assertFalse(nula.Placed);
		assertEquals(tri.Color, hra.Pole.Get(z.posx[3], z.posy[3]));
	}

	// on a 320x640 screen, shape 0 held from the tray and let go on the board before a frame moved it there still has the tray's row 9, below the grid
	@Test
	@Config(qualifiers = "w320dp-h640dp")
	public void shapeLetGoOnTheBoardBeforeAFrameMovedItThereStaysHeld() {
		hrajLevel(2);
		dotyk(MotionEvent.ACTION_DOWN, zasobnikX(0), zasobnikY());
		cekej(250);
		dotyk(MotionEvent.ACTION_UP, bunkaX(4), bunkaY(1));
		assertEquals(0, hra.AktTvar);
		assertFalse(hra.Tvary[0].Placed);
	}

	@Test
	public void quickTapTurnsTheHeldShapeAndAPlacedShapeMoves() {
		hrajLevel(2);
		CutsSponsored.TTvar tri = hra.Tvary[3], nula = hra.Tvary[0];
		tahni(zasobnikX(1), zasobnikY(), bunkaX(4), bunkaY(1));
		tahni(zasobnikX(0), zasobnikY(), bunkaX(4), bunkaY(1));
		// Shape 0 is still held after its failed drop, so this quick tap turns it to variant 1.
		klepni(bunkaX(4), bunkaY(1));
		assertEquals(1, nula.Variant);
		assertFalse(nula.Placed);

		// A tap in the middle of the info bar lets go of the held shape; with none held, the next
		// tap on (4,1) turns the placed shape 3 there.
		klepni(hra.width / 2, hra.obd_info.posy + hra.obd_info.Height / 2);
		assertEquals(-1, hra.AktTvar);
		klepni(bunkaX(4), bunkaY(1));
		assertTrue(tri.Placed);
		assertEquals(1, tri.Variant);
		assertEquals(tri.Color, hra.Pole.Get(2, 2));

		// After the drag from the cell at shape 3's PosX, PosY, (2,2) is empty and (3,6) and (5,5)
		// carry its colour.
		tahni(bunkaX(tri.PosX), bunkaY(tri.PosY), bunkaX(5), bunkaY(6));
		assertTrue(tri.Placed);
		assertEquals(0, hra.Pole.Get(2, 2));
		assertEquals(tri.Color, hra.Pole.Get(3, 6));
		assertEquals(tri.Color, hra.Pole.Get(5, 5));
	}

	@Test
	public void arrowsScrollTheTray() {
		hrajLevel(2);
		assertEquals(7, hra.VelikostZasobniku);
		int vpravo = hra.width - hra.obd_ovladani.Height / 4, vlevo = hra.obd_ovladani.Height / 4;
		for (int i = 0; i < 4; i++)
			klepni(vpravo, zasobnikY());
		// Four taps right end at shift 3, so the last tap moves nothing; one tap left then brings
		// it to 2.
		assertEquals(3, hra.PosunZasobniku);
		klepni(vlevo, zasobnikY());
		assertEquals(2, hra.PosunZasobniku);
		tahni(zasobnikX(0), zasobnikY(), bunkaX(4), bunkaY(6));
		assertEquals(hra.Zasobnik[2].Number, hra.AktTvar);
	}

	@Test
	public void everyLevelCanBePlayedToItsEnd() {
		for (int cislo = 1; cislo <= 10; cislo++) {
			hrajLevel(cislo);
			if (cislo == 1)
				klepni(hra.width / 2, hra.height / 2);
			dohraj(-1, -1);
			assertTrue("level " + cislo, hra.LevelDone);
			assertEquals(31, hra.Stav);
			klepni(hra.width / 2, hra.height / 2);
			assertEquals(2, hra.Stav);
		}
		assertEquals("!!! Congratulations !!!", hra.stCongratulations);
		assertEquals("Level done in", hra.stLevelDone);
		// 75000 ms is 75 s, shown as 1m 15s; 9999 ms gives 9s, so part seconds are dropped.
		assertEquals("1m 15s", hra.obd_info.MyTime(75000));
		assertEquals("9s", hra.obd_info.MyTime(9999));
	}

	// dominoes 8 and 10 swapped fill the board, but 10 then touches big L 2 of its colour
	@Test
	public void fullBoardWithShapesOfOneColourTouchingIsNotDone() {
		hrajLevel(2);
		dohraj(8, 10);
		for (CutsSponsored.TTvar t : hra.Tvary)
			assertTrue(t.Placed);
		assertFalse(hra.LevelDone);
		// Stav stays 3, the play state, instead of 31, the done screen.
		assertEquals(3, hra.Stav);
	}
}
