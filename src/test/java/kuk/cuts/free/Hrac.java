package kuk.cuts.free;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// Plays Cuts as a user does: launched as Android launches it, driven by touches and keys, with time moved on the main looper.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Hrac {
	CutsSponsored hra;

	@Before
	public void spust() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("kuk.cuts.free");
		// setup() takes the activity through create, start and resume, which posts its first
		// frame.
		hra = Robolectric.buildActivity(CutsSponsored.class, intent).setup().get();
		cekej(50);
	}

	/**
	 * Time moves only here: the main looper runs every frame and delayed task due within ms.
	 */
	void cekej(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	void dotyk(int akce, int x, int y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, akce, x, y, 0);
		hra.dispatchTouchEvent(e);
		e.recycle();
		// The 50 ms after each event lets about three frames read mousePressed before the next
		// event comes.
		cekej(50);
	}

	void klepni(int x, int y) {
		dotyk(MotionEvent.ACTION_DOWN, x, y);
		dotyk(MotionEvent.ACTION_UP, x, y);
	}

	void tahni(int x1, int y1, int x2, int y2) {
		dotyk(MotionEvent.ACTION_DOWN, x1, y1);
		dotyk(MotionEvent.ACTION_MOVE, x2, y2);
		// Frames must run between the move and the release to carry the shape there; released at
		// once, it keeps its old place.
		cekej(250);
		dotyk(MotionEvent.ACTION_UP, x2, y2);
	}

	void zpet() {
		hra.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		hra.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	View banner() {
		ViewGroup obsah = hra.findViewById(android.R.id.content);
		return ((ViewGroup) obsah.getChildAt(1)).getChildAt(0);
	}

	// from the splash to the menu, then a tap on the row of level cislo
	void hrajLevel(int cislo) {
		cekej(3100);
		klepniNaRadek(cislo);
	}

	void klepniNaRadek(int cislo) {
		// With integer division: level 2 with DY 2400 taps at PosY + 6 * 100 + 85.
		klepni(hra.PosX + hra.DX / 2, hra.PosY + (cislo * 2 + 2) * hra.DY / 24 + hra.DY / 28);
	}

	int bunkaX(int x) {
		return hra.obd_plocha.posx + hra.obd_plocha.dx + x * 2 * hra.obd_plocha.velikost;
	}

	int bunkaY(int y) {
		return hra.obd_plocha.posy + hra.obd_plocha.dy + y * 2 * hra.obd_plocha.velikost;
	}

	int zasobnikX(int i) {
		CutsSponsored.TOvladani o = hra.obd_ovladani;
		return o.posx + o.Height / 2 + i * 2 * o.vel + o.vel + (i + 1) * o.dx;
	}

	int zasobnikY() {
		return hra.obd_ovladani.posy + hra.obd_ovladani.Height / 2;
	}

	// drags the shape shown first in the tray to x, y, then turns it with quick taps and moves it until it lies there in variant v
	void poloz(int x, int y, int v) {
		// Read before the drag, since a placed shape leaves the tray.
		CutsSponsored.TTvar t = hra.Zasobnik[hra.PosunZasobniku];
		tahni(zasobnikX(0), zasobnikY(), bunkaX(x), bunkaY(y));
		// At most 8 rounds, so a shape that never lands as asked cannot hang the test.
		for (int k = 0; k < 8 && !(t.Placed && t.Variant == v && t.PosX == x && t.PosY == y); k++)
			if (t.Variant != v)
				klepni(bunkaX(t.PosX), bunkaY(t.PosY));
			else
				tahni(bunkaX(t.PosX), bunkaY(t.PosY), bunkaX(x), bunkaY(y));
	}

	// places every shape left in the tray where zadani.cut's solution of this level has it, shapes a and b swapped
	void dohraj(int a, int b) {
		CutsSponsored.TZadani z = hra.Zadani[hra.AktZadani];
		for (int k = 0; k < 12 && hra.Stav == 3 && hra.VelikostZasobniku > 0; k++) {
			int n = hra.Zasobnik[hra.PosunZasobniku].Number;
			int m = n == a ? b : n == b ? a : n;
			poloz(z.posx[m], z.posy[m], z.variant[m]);
		}
	}
}
