/*
 * A single-activity Android puzzle game built on Processing. The player drops twelve coloured
 * pieces onto a 6×6 board so that no two pieces of the same colour touch along an edge, and some
 * pieces are fixed in place by the level. draw() runs a state machine on Stav: splash, level menu,
 * play, help, finished screen and exit, with banner and interstitial ads shown at chosen states.
 * Several objects share state. Pole holds the colour of every occupied cell and Tvary holds the
 * pieces, with AktTvar pointing at the piece in hand. THraciPlocha draws the board, TOvladani runs
 * the tray and placement, and TInfo shows the level text and buttons. setup must build the pieces
 * and TZadani objects before NactiZadani fills them from zadani.cut.
 */
package kuk.cuts.free;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.core.PImage;

public class CutsSponsored extends PApplet {

	String ProgramVerze = "Cuts v2.0";

	/**
	 * Background colour used to wipe the screen and each panel before redrawing.
	 */
	int pozadiR = 252, pozadiG = 254, pozadiB = 217;

	/**
	 * Twelve pieces on a 6×6 playing board; the TPole grid adds border rows and columns around
	 * these cells.
	 */
	int pocet_tvaru = 12, velikost_pole_x = 6, velikost_pole_y = 6;

	/**
	 * Current screen state read by draw() every frame: 0/1 splash, 11 menu paint, 2 menu input, 21
	 * wait for release, 3 playing, 31/32 finished, 5/51 help, 52 and 100/101 interstitial then
	 * menu or exit.
	 */
	int Stav = 0;
	/**
	 * State that the help screen (5/51) returns to when tapped.
	 */
	int DalsiStav = 0;
	/**
	 * Timestamp that the 3 s splash delay in state 1 is measured from.
	 */
	int last_millis = millis();

	PImage splash, level, zamek, help, tlExit, tlHelp, done;

	private AdRequest adRequest;
	private AdView adView;
	private InterstitialAd interstitial;

	float reqx = 480, reqy = 620; // pomer stran
	int DX, DY; // skutecna velikost zobrazeneho obrazku
	int PosX, PosY; // posunuti v ramci obrazovky
	/**
	 * Pixels kept free at the top of the screen for the banner view added in onCreate.
	 */
	int adsize = 80;
	boolean LevelDone;
	/**
	 * millis() value when play started, used by TInfo to show the elapsed time.
	 */
	int StartHry;

	TOvladani obd_ovladani;
	THraciPlocha obd_plocha;
	TInfo obd_info;

	/**
	 * Pole is the live board; Stin is scratch space where IsOk redraws one piece alone to learn
	 * which cells belong to it.
	 */
	TPole Pole, Stin;

	/**
	 * Indices 0-3 hold TVelkyUhel, 4-7 TMalyUhel and 8-11 TDva, and within each group the colour
	 * is 1-4. Each colour therefore owns exactly one piece of each kind.
	 */
	TTvar[] Tvary = new TTvar[pocet_tvaru];
	/**
	 * Refilled by TOvladani.Draw each frame with the unplaced pieces, in Tvary order;
	 * VelikostZasobniku is its used length and PosunZasobniku the index of the first visible slot.
	 */
	TTvar[] Zasobnik = new TTvar[pocet_tvaru];
	/**
	 * AktTvar is the index into Tvary of the piece being dragged, or -1 when none is selected.
	 */
	int AktTvar = -1, VelikostZasobniku, PosunZasobniku;
	/**
	 * True when the held piece was lifted from the board rather than taken from the tray; it keeps
	 * that piece out of the tray while dragging.
	 */
	boolean ZPlochy;

	TZadani[] Zadani = new TZadani[10];
	int AktZadani = 0;
	/**
	 * When an entry is true, the menu shows that level with a lock and tapping it does not start
	 * play.
	 */
	boolean[] Zamceno = new boolean[10];
	// nactene texty
	String SouborJazyka[];
	/**
	 * Raw lines of zadani.cut, five per level, read by TZadani.DekodujZadani.
	 */
	String SouborZadani[];

	// nactene stringy
	String stLevel = "Level";
	String stAvailable = "available";
	String stFullVersion = "in full version only";
	String stCongratulations = "!!! Congratulations !!!";
	String stLevelDone = "Level done in";
	String stTime = "Time";
	String stPlaceAll = "Place all shapes";
	String stCutsLevel = "Cuts level";

	/**
	 * Builds the board grids and the twelve pieces, loads the ten levels, and creates the three
	 * panels. It then fits a 480:620 picture area below the banner and loads the UI strings. The
	 * pieces and TZadani objects must exist before NactiZadani, because decoding writes into them
	 * and Nastav reads Tvary.
	 */
	@Override
	public void setup() {
		orientation(PConstants.PORTRAIT);
		splash = loadImage("splash.png");
		Pole = new TPole();
		SmazPole(Pole);
		Stin = new TPole();
		SmazPole(Stin);

		// vytvoreni jednotlivych tvaru
		int i;

		// Each group passes i as the colour, so colours run 1-4 inside every group of four.
		for (i = 1; i <= 4; i++)
			Tvary[i - 1] = new TVelkyUhel(i - 1, i);
		for (i = 1; i <= 4; i++)
			Tvary[i + 4 - 1] = new TMalyUhel(i + 4 - 1, i);
		for (i = 1; i <= 4; i++)
			Tvary[i + 4 * 2 - 1] = new TDva(i + 4 * 2 - 1, i);

		for (i = 0; i < 10; i++) {
			Zadani[i] = new TZadani();
			Zamceno[i] = false; // vse odemceno
		}
		Zamceno[0] = false;
		Zamceno[1] = false;

		NactiZadani();

		obd_plocha = new THraciPlocha();
		obd_ovladani = new TOvladani();
		obd_info = new TInfo();

		strokeWeight(0);
		fill(pozadiR, pozadiG, pozadiB);
		rect(0, 0, width, height);

		// uprava mericka
		if (width / reqx > (height - adsize) / reqy) {
			// Screen is relatively wider than 480:620 after removing the banner strip, so the full
			// remaining height is used and the area is centred horizontally.
			DY = height - adsize;
			DX = PApplet.parseInt(reqx * (height - adsize) / reqy);
			PosX = (width - DX) / 2;
			PosY = adsize;
		} else {
			// Narrower screen: full width is used and the area is centred vertically below the
			// banner. Example: 1080×1920 with adsize 80 gives 2.25 < 2.97, so DX=1080,
			// DY=int(620*1080/480)=1395, PosX=0 and PosY=80+(1840-1395)/2=302.
			DX = width;
			DY = PApplet.parseInt(reqy * width / reqx);
			PosX = 0;
			PosY = adsize + (height - adsize - DY) / 2;
		}

		AktTvar = 0;
		Tvary[AktTvar].Variant = 0;
		Tvary[AktTvar].SetPos(3, 3);

		// Draws the current level's fixed pieces into Pole so the board starts in a known state.
		Zadani[AktZadani].Nastav();

		// strings.txt must have at least eight lines in this exact order, or the indexing below
		// fails.
		SouborJazyka = loadStrings("strings.txt");
		stLevel = SouborJazyka[0];
		stAvailable = SouborJazyka[1];
		stFullVersion = SouborJazyka[2];
		stCongratulations = SouborJazyka[3];
		stLevelDone = SouborJazyka[4];
		stTime = SouborJazyka[5];
		stPlaceAll = SouborJazyka[6];
		stCutsLevel = SouborJazyka[7];
	}

	/**
	 * Called once per frame; each branch does its work for the current Stav and may set the next
	 * one. Several states paint once and then only poll input, because Processing does not clear
	 * the screen between frames and the last picture stays visible.
	 */
	@Override
	public void draw() {
		refreshAds();
		if (Stav == 0) {
			// Shows the splash first, then loads the remaining images in this same frame so they
			// exist before any later state uses them.
			image(splash, PosX, PosY, DX, DY);
			last_millis = millis();
			level = loadImage("level.png");
			zamek = loadImage("zamek.png");
			help = loadImage("help.png");
			tlExit = loadImage("tlExitb.png");
			tlHelp = loadImage("tlHelpb.png");
			done = loadImage("done.png");
			Stav = 1;
		}

		else if (Stav == 1) {
			// Leaves the splash after 3 seconds or on a touch. Going through 32 waits for the
			// finger to lift, so the touch does not also pick a menu row.
			if ((millis() - last_millis > 3000) | mousePressed)
				Stav = 32;
		}

		else if (Stav == 11) {
			// Paints the level menu once and moves to state 2 for input. Nastav is called for each
			// level so obd_plocha can draw a small preview of that level's fixed pieces inside
			// each row.
			showAds();
			fill(pozadiR, pozadiG, pozadiB);
			strokeWeight(0);
			rect(0, 0, width, height);
			image(level, PosX, PosY, DX, DY);

			for (int i = 1; i <= 10; i++) {
				Zadani[i - 1].Nastav();
				// Row i occupies the band starting at (i+1)*DY/12 below PosY; the preview square
				// is DY/12 on a side.
				obd_plocha.SetPos(PosX + DX / 2 / 3, PosY + (i * 2 + 2) * DY
						/ 24 - DY / 200, DY / 12, DY / 12);
				obd_plocha.Draw();

				if (Zamceno[i - 1]) {
					textSize(DY / 30);
					fill(127);
					text(stLevel + " " + i + " " + stAvailable, PosX + DX * 9
							/ 20, PosY + (i + 2) * DY / 12 - DY / 20);
					text(stFullVersion, PosX + DX * 9 / 20, PosY + (i + 2) * DY
							/ 12 - DY / 60);
					image(zamek, PosX + DX / 3, PosY + (i + 2) * DY / 12 - DY
							/ 13, DY / 16, DY / 16);
				} else {
					textSize(DY / 15);
					fill(0);
					text(stLevel + " " + i, PosX + DX * 9 / 20 + 3, PosY + (i + 2) * DY / 12 - DY / 40 + 3);

					fill(50, 50, 255);
					text(stLevel + " " + i, PosX + DX * 9 / 20, PosY + (i + 2) * DY / 12 - DY / 40);

				}
				stroke(200);
				strokeWeight(1);
				noFill();
				rect(PosX + DX / 10, PosY + (i * 2 + 2) * DY / 24, DX * 8 / 10,
						DY / 14);
			}
			// Exit button in the top-right corner, DX/8 square; state 2 hit-tests the same square.
			image(tlExit, PosX + DX - DX / 8, PosY, DX / 8, DX / 8);
			Stav = 2;
		}

		else if (Stav == 2) {
			if (mousePressed) {
				// Inverts the row layout: DY*2/24 equals DY/12, so a tap at y lands in row i when
				// y-PosY is in [(i+1)*DY/12, (i+2)*DY/12). Example: DY=1395 and a tap 400 px below
				// PosY gives (400-116)/116 = 2, which is row 2. Taps above row 1 give 0 through
				// truncation and are ignored.
				int i = (mouseY - PosY - DY * 2 / 24) / (DY / 12);

				if (i > 0 && i <= 10 && !Zamceno[i - 1]) {
					stroke(0);
					strokeWeight(3);
					noFill();
					rect(PosX + DX / 10, PosY + (i * 2 + 2) * DY / 24,
							DX * 8 / 10, DY / 14);

					// Loads the chosen level into Pole and waits in state 21 for the finger to
					// lift.
					AktZadani = i - 1;
					Zadani[AktZadani].Nastav();
					Stav = 21;
				}
				if (i > 0 && i <= 10 && Zamceno[i - 1]) {

					stroke(0);
					strokeWeight(3);
					noFill();
					rect(PosX + DX / 10, PosY + (i * 2 + 2) * DY / 24,
							DX * 8 / 10, DY / 14);
					// Locked row: returns to the menu and opens an external page through link().
					Stav = 11;
					link("http://www.puzzle-game.example/");
				}

				if (mouseX > PosX + DX - DX / 8 && mouseY < PosY + DX / 8) {
					Stav = 100;

				}
			}

		}

		else if (Stav == 21) {
			// Starts play only after release, so the press that chose the level is not read as a
			// board or tray touch. Level 1 shows the help screen first and then continues to state
			// 3.
			if (!mousePressed) {
				hideAds();
				StartHry = millis();
				LevelDone = false;
				Stav = 3;
				if (AktZadani == 0) {
					Stav = 5;
					DalsiStav = 3;
				}
			}
		}

		else if (Stav == 3) {
			// Splits the area below the banner into info (top 4/20), board (middle 12/20) and tray
			// (bottom 4/20). This is recomputed every frame.
			obd_info.SetPos(0, adsize, width, (height - adsize) * 4 / 20);
			obd_ovladani.SetPos(0, adsize + (height - adsize) * 16 / 20,
					width, (height - adsize) * 4 / 20);
			obd_plocha.SetPos(0, adsize + (height - adsize) * 4 / 20,
					width, (height - adsize) * 12 / 20);
			fill(pozadiR, pozadiG, pozadiB);
			strokeWeight(0);
			rect(0, 0, width, height);
			// The tray is drawn first because its Draw rebuilds Zasobnik, which HandleMouse relies
			// on. The board is drawn last so a dragged piece appears above the other panels.
			obd_ovladani.Draw();
			obd_info.Draw();
			obd_plocha.Draw();
			// Board Draw must run before these handlers, since TOvladani.HandleMouse uses the cell
			// size and offsets that Draw has just computed.
			obd_plocha.HandleMouse(mouseX, mouseY, mousePressed);
			obd_ovladani.HandleMouse(mouseX, mouseY, mousePressed);
			obd_info.HandleMouse(mouseX, mouseY, mousePressed);
		}

		else if (Stav == 31) {
			// Reached from TInfo.Draw once the level is solved; a tap moves on, and 32 then waits
			// for release before showing the menu.
			if (mousePressed)
				Stav = 32;
		}
		else if (Stav == 32) {
			if (!mousePressed)
				Stav = 11;
		}

		else if (Stav == 5) {
			// Paints the help image and waits for release in this state, then for a new press in
			// 51. Without this split, the press that opened help would close it at once.
			fill(pozadiR, pozadiG, pozadiB);
			strokeWeight(0);
			rect(0, 0, width, height);
			image(help, PosX, PosY, DX, DY);
			if (!mousePressed)
				Stav = 51;
		} else if (Stav == 51) {
			if (mousePressed)
				Stav = DalsiStav;
		}
		
		else if (Stav == 52) {
			// Shows an interstitial after leaving a level with the back key, then returns to the
			// menu.
			showIntersticial();
			Stav = 11;
		}

		else if (Stav == 100) {
			// Shows an interstitial, then exits on the following frame.
			showIntersticial();
			Stav = 101;
		} else if (Stav == 101) {
			exit();
		}

	}

	/**
	 * Zeroes cells 0..7 in both directions, which covers the 6×6 board and its one-cell border
	 * ring.
	 */
	public void SmazPole(TPole P) {
		for (int i = 0; i <= velikost_pole_x + 1; i++)
			for (int j = 0; j <= velikost_pole_y + 1; j++)
				P.Set(i, j, 0);

	}

	/**
	 * Sets the fill for colour index 0 (white) or 1-4 with the given alpha; any other index leaves
	 * the current fill unchanged.
	 */
	public void NastavBarvu(int barva, int alpha) {
		if (barva == 0)
			fill(255, 255, 255, alpha);
		else if (barva == 1)
			fill(1, 92, 235, alpha);
		else if (barva == 2)
			fill(136, 255, 22, alpha);
		else if (barva == 3)
			fill(250, 234, 60, alpha);
		else if (barva == 4)
			fill(255, 10, 10, alpha);
	}

	/**
	 * Same palette as NastavBarvu, applied to the stroke.
	 */
	public void NastavBarvuPera(int barva, int alpha) {
		if (barva == 0)
			stroke(255, 255, 255, alpha);
		else if (barva == 1)
			stroke(1, 92, 235, alpha);
		else if (barva == 2)
			stroke(136, 255, 22, alpha);
		else if (barva == 3)
			stroke(250, 234, 60, alpha);
		else if (barva == 4)
			stroke(255, 10, 10, alpha);
	}

	// ************************** TZadani ***********************************
	class TZadani {
		/**
		 * One level: for each of the twelve pieces, whether it is fixed (zadano) and, if so, its
		 * cell position and rotation.
		 */
		int pocet_kroku;
		int[] posx, posy, variant;
		boolean zadano[];
		int cislo;

		TZadani() {
			posx = new int[pocet_tvaru];
			posy = new int[pocet_tvaru];
			variant = new int[pocet_tvaru];
			zadano = new boolean[pocet_tvaru];
		}

		/**
		 * Reads five consecutive lines starting at offset. The first token of the first line goes
		 * to cislo, and the next four lines each hold twelve space-separated integers: the fixed
		 * flags (1 means fixed), then x, y and variant per piece. A short line throws an index
		 * error.
		 */
		public void DekodujZadani(int offset) {
			String temp[] = PApplet.split(SouborZadani[offset], ' ');

			cislo = PApplet.parseInt(temp[0]);

			temp = PApplet.split(SouborZadani[offset + 1], ' ');
			for (int i = 0; i < pocet_tvaru; i++)
				zadano[i] = PApplet.parseInt(temp[i]) == 1;

			temp = PApplet.split(SouborZadani[offset + 2], ' ');
			for (int i = 0; i < pocet_tvaru; i++)
				posx[i] = PApplet.parseInt(temp[i]);

			temp = PApplet.split(SouborZadani[offset + 3], ' ');
			for (int i = 0; i < pocet_tvaru; i++)
				posy[i] = PApplet.parseInt(temp[i]);

			temp = PApplet.split(SouborZadani[offset + 4], ' ');
			for (int i = 0; i < pocet_tvaru; i++)
				variant[i] = PApplet.parseInt(temp[i]);

		}

		/**
		 * Makes this level the active board. It deselects and lifts every piece, which erases its
		 * cells from Pole. Each piece then returns to variant 0 at a position trimmed into range,
		 * so tray pieces start valid. The fixed pieces are then placed and drawn into Pole. Pole
		 * is cleared piece by piece, so it must hold only cells of placed pieces.
		 */
		public void Nastav() {
			AktTvar = -1;
			int i;
			for (i = 0; i < pocet_tvaru; i++)
				Tvary[i].Clear();

			for (i = 0; i < pocet_tvaru; i++) {
				Tvary[i].Clear();

				Tvary[i].SetPos(0, 0);
				Tvary[i].Variant = 0;
				Tvary[i].TrimBorders();
				Tvary[i].Variant = 0;

				if (zadano[i]) {
					Tvary[i].Variant = variant[i];
					Tvary[i].PlaceZadani(posx[i], posy[i]);
					Tvary[i].DrawInTo(Pole);
				}
			}
		}

	}

	// ************************** TTvar ***********************************
	class TTvar {
		/**
		 * Placed means the piece's cells are written into Pole; Zadano marks a piece fixed by the
		 * level, which cannot be picked up and is drawn with a white dot. PosX/PosY are board cell
		 * coordinates and Variant is the rotation, 0..VariantCount-1.
		 */
		boolean Placed, Zadano;
		int Number,Color,PosX=0,PosY=0,VariantCount,Variant;
		String Name;

		TTvar(int Num, int Col) {
			Number = Num;
			Color = Col;
			Placed = false;
			Variant = 0;
			VariantCount = 1;
			Name = "";
		}

		/**
		 * Base part only resets the flags; subclasses first erase their cells from Pole using the
		 * current Variant and position. These must therefore match what DrawInTo wrote, which is
		 * why NextVariant and TrimBorders refuse to act on a placed piece.
		 */
		public void Clear() {
			if (Placed) {
				Placed = false;
				Zadano = false;
			}
		}

		public void Draw() {
			if (Placed)
				DrawInTo(Pole);
		}

		/**
		 * Base piece occupies no cells; each subclass writes its cells with its Color.
		 */
		public void DrawInTo(TPole Pole) {
		}

		public void DrawShape(int tempx, int tempy, int tempvel) {

		}
		
		/**
		 * Draws the piece centred on the given point for the tray; subclasses shift the anchor to
		 * centre their own bounding box.
		 */
		public void DrawShapeCenter(int tempx, int tempy, int tempvel) {
			DrawShape(tempx, tempy, tempvel);
		}

		public void WhiteShape(int tempx, int tempy, int tempvel) {

		}

		/**
		 * Converts the cell position to pixels the same way as THraciPlocha.Ctverecek. A placed
		 * piece gets a white underlay and an opaque fill with a black edge. An unplaced piece
		 * being dragged gets a translucent fill with an edge in its own colour.
		 */
		public void DrawShape() {
			if (Placed) {
				int velikost = obd_plocha.velikost;
				stroke(255);
				strokeWeight(1);
				WhiteShape(obd_plocha.posx + obd_plocha.dx + (PosX * 2 - 1)
						* velikost, obd_plocha.posy + obd_plocha.dy
						+ (PosY * 2 - 1) * velikost, velikost * 2);
				NastavBarvu(Color, 255);
				stroke(0);
				strokeJoin(MITER);
				strokeWeight(obd_plocha.Width / 100);
				DrawShape(obd_plocha.posx + obd_plocha.dx + (PosX * 2 - 1)
						* velikost, obd_plocha.posy + obd_plocha.dy
						+ (PosY * 2 - 1) * velikost, velikost * 2);
			} else {

				int velikost = obd_plocha.velikost;
				NastavBarvu(Color, 100);
				NastavBarvuPera(Color, 255);
				strokeJoin(MITER);
				strokeWeight(obd_plocha.Width / 80);
				DrawShape(obd_plocha.posx + obd_plocha.dx + (PosX * 2 - 1)
						* velikost, obd_plocha.posy + obd_plocha.dy
						+ (PosY * 2 - 1) * velikost, velikost * 2);
				stroke(0);
			}
		}

		public void FirstVariant() {
			if (!Placed) {
				Variant = 0;
			}
		}

		public boolean LastVariant() {
			return (Variant >= VariantCount - 1);
		}

		/**
		 * Rotates through the variants and wraps to 0 after the last. Example with 4 variants: 3
		 * becomes 0. It does nothing while the piece is placed.
		 */
		public void NextVariant() {
			if (!Placed) {
				if (LastVariant())
					FirstVariant();
				else
					Variant++;
			}
		}

		/**
		 * Only marks the piece and stores the position; the caller must also call DrawInTo(Pole)
		 * to occupy the cells.
		 */
		public void Place(int x, int y) {
			Placed = true;
			PosX = x;
			PosY = y;
		}

		public void PlaceZadani(int x, int y) {
			Place(x, y);
			Zadano = true;
		}

		public void SetPos(int x, int y) {
			PosX = x;
			PosY = y;
		}

		/**
		 * Base versions report no free space, no cell and no valid position; each subclass
		 * overrides them per variant.
		 */
		public boolean SimpleTest(int x, int y) {
			return false;
		}

		public boolean IsHere(int x, int y) {
			return false;
		}

		public boolean CheckBorders() {
			return false;
		}

		public void TrimBorders() {
		}

		/**
		 * Win test for one piece. Fixed pieces pass, and an unplaced free piece fails. A placed
		 * piece is drawn alone into Stin to find its cells, and each cell's four neighbours in
		 * Pole are checked. A neighbour of the same Color that is not part of this piece means two
		 * same-coloured pieces touch, and the test fails. Neighbours reach rows and columns -1 and
		 * 8, which TPole's padding allows.
		 */
		public boolean IsOk() {
			boolean temp = true;

			if (!Zadano) {
				if (Placed) {
					SmazPole(Stin);
					DrawInTo(Stin);

					for (int i = 0; i <= velikost_pole_x + 1; i++)
						for (int j = 0; j <= velikost_pole_y + 1; j++)
							if (Stin.Get(i, j) != 0) {

								if (Pole.Get(i - 1, j) == Color && !IsHere(i - 1, j))
									return false;
								if (Pole.Get(i + 1, j) == Color && !IsHere(i + 1, j))
									return false;
								if (Pole.Get(i, j - 1) == Color && !IsHere(i, j - 1))
									return false;
								if (Pole.Get(i, j + 1) == Color && !IsHere(i, j + 1))
									return false;
							}
				} else
					temp = false;
			}
			return temp;
		}
	}

	// ************************** VelkyUhel ***********************************
	class TVelkyUhel extends TTvar {
		/**
		 * Four-cell L piece with four rotations. Variant 0 covers (x,y), (x-1,y), (x,y+1) and
		 * (x,y+2); the other variants follow the same lists in Clear, IsHere and DrawInTo.
		 */
		TVelkyUhel(int Num, int Col) {
			super(Num, Col);
			VariantCount = 4;
			Name = "Velky uhel";
		}

		/**
		 * Erases exactly the cells DrawInTo wrote for the current variant, then resets the flags
		 * in the base class.
		 */
		public void Clear() {
			if (Placed) {
				if (Variant == 0) {
					Pole.Set(PosX, PosY, 0);
					Pole.Set(PosX - 1, PosY, 0);
					Pole.Set(PosX, PosY + 1, 0);
					Pole.Set(PosX, PosY + 2, 0);
				}
				;
				if (Variant == 1) {
					Pole.Set(PosX, PosY, 0);
					Pole.Set(PosX - 1, PosY, 0);
					Pole.Set(PosX, PosY - 1, 0);
					Pole.Set(PosX - 2, PosY, 0);
				}
				;
				if (Variant == 2) {
					Pole.Set(PosX, PosY, 0);
					Pole.Set(PosX, PosY - 1, 0);
					Pole.Set(PosX + 1, PosY, 0);
					Pole.Set(PosX, PosY - 2, 0);
				}
				;
				if (Variant == 3) {
					Pole.Set(PosX, PosY, 0);
					Pole.Set(PosX + 1, PosY, 0);
					Pole.Set(PosX, PosY + 1, 0);
					Pole.Set(PosX + 2, PosY, 0);
				}

			}
			super.Clear();
		}

		/**
		 * True when every cell of the current variant at (x,y) is empty in Pole. Each clause has
		 * the form "Variant != k or cells empty", so only the clause for the current variant
		 * decides the result.
		 */
		public boolean SimpleTest(int x, int y) {
			return ((Variant != 0 || (Pole.Get(x, y) == 0 && Pole.Get(x - 1, y) == 0 && Pole
					.Get(x, y + 1) == 0 && Pole.Get(x, y + 2) == 0))
					&& (Variant != 1 || (Pole.Get(x, y) == 0 && Pole.Get(x - 1, y) == 0
							&& Pole.Get(x, y - 1) == 0 && Pole.Get(x - 2, y) == 0))
					&& (Variant != 2 || (Pole.Get(x, y) == 0 && Pole.Get(x, y - 1) == 0
							&& Pole.Get(x + 1, y) == 0 && Pole.Get(x, y - 2) == 0)) && (Variant != 3 || (Pole
					.Get(x, y) == 0 && Pole.Get(x + 1, y) == 0
					&& Pole.Get(x, y + 1) == 0 && Pole.Get(x + 2, y) == 0)));
		}

		/**
		 * True when (x,y) is one of the piece's four cells for its current variant; used for touch
		 * picking and by IsOk to tell own cells from a neighbour's.
		 */
		public boolean IsHere(int x, int y) {
			return (Variant == 0 && ((PosX == x && PosY == y)
					|| (PosX - 1 == x && PosY == y) || (PosX == x && PosY + 1 == y) || (PosX == x && PosY + 2 == y)))
					|| (Variant == 1 && ((PosX == x && PosY == y)
							|| (PosX - 1 == x && PosY == y)
							|| (PosX == x && PosY - 1 == y) || (PosX - 2 == x && PosY == y)))
					|| (Variant == 2 && ((PosX == x && PosY == y)
							|| (PosX == x && PosY - 1 == y)
							|| (PosX + 1 == x && PosY == y) || (PosX == x && PosY - 2 == y)))
					|| (Variant == 3 && ((PosX == x && PosY == y)
							|| (PosX + 1 == x && PosY == y)
							|| (PosX == x && PosY + 1 == y) || (PosX + 2 == x && PosY == y)));
		}

		public void DrawInTo(TPole Pole) {
			super.DrawInTo(Pole);

			if (Variant == 0) {
				Pole.Set(PosX, PosY, Color);
				Pole.Set(PosX - 1, PosY, Color);
				Pole.Set(PosX, PosY + 1, Color);
				Pole.Set(PosX, PosY + 2, Color);
			}
			;
			if (Variant == 1) {
				Pole.Set(PosX, PosY, Color);
				Pole.Set(PosX - 1, PosY, Color);
				Pole.Set(PosX, PosY - 1, Color);
				Pole.Set(PosX - 2, PosY, Color);
			}
			;
			if (Variant == 2) {
				Pole.Set(PosX, PosY, Color);
				Pole.Set(PosX, PosY - 1, Color);
				Pole.Set(PosX + 1, PosY, Color);
				Pole.Set(PosX, PosY - 2, Color);
			}
			;
			if (Variant == 3) {
				Pole.Set(PosX, PosY, Color);
				Pole.Set(PosX + 1, PosY, Color);
				Pole.Set(PosX, PosY + 1, Color);
				Pole.Set(PosX + 2, PosY, Color);
			}
		}

		/**
		 * Draws the outline as one closed polygon. tempvel is the side of one cell, and
		 * (tempx,tempy) is the pixel corner of the cell at PosX,PosY. For example, in variant 0
		 * the extra cell sits to the left of the anchor and the shape extends three cells down.
		 */
		public void DrawShape(int tempx, int tempy, int tempvel) {
			if (Variant == 0) {
				beginShape();
				vertex(tempx - tempvel, tempy);
				vertex(tempx + tempvel, tempy);
				vertex(tempx + tempvel, tempy + tempvel * 3);
				vertex(tempx, tempy + tempvel * 3);
				vertex(tempx, tempy + tempvel);
				vertex(tempx - tempvel, tempy + tempvel);
				vertex(tempx - tempvel, tempy);

				endShape(CLOSE);

				if (Zadano) {
					fill(255);
					strokeWeight(2);
					ellipse(tempx + tempvel / 2, tempy + tempvel, tempvel / 2,
							tempvel / 2);
				}
			}
			if (Variant == 1) {
				beginShape();
				vertex(tempx - tempvel * 2, tempy);
				vertex(tempx, tempy);
				vertex(tempx, tempy - tempvel);
				vertex(tempx + tempvel, tempy - tempvel);
				vertex(tempx + tempvel, tempy + tempvel);
				vertex(tempx - tempvel * 2, tempy + tempvel);
				vertex(tempx - tempvel * 2, tempy);

				endShape(CLOSE);

				if (Zadano) {
					fill(255);
					strokeWeight(2);
					ellipse(tempx, tempy + tempvel / 2, tempvel / 2, tempvel / 2);
				}
			}
			if (Variant == 2) {
				beginShape();
				vertex(tempx, tempy - tempvel * 2);
				vertex(tempx + tempvel, tempy - tempvel * 2);
				vertex(tempx + tempvel, tempy);
				vertex(tempx + tempvel * 2, tempy);
				vertex(tempx + tempvel * 2, tempy + tempvel);
				vertex(tempx, tempy + tempvel);
				vertex(tempx, tempy - tempvel * 2);

				endShape(CLOSE);

				if (Zadano) {
					fill(255);
					strokeWeight(2);
					ellipse(tempx + tempvel / 2, tempy, tempvel / 2, tempvel / 2);
				}
			}
			if (Variant == 3) {
				beginShape();
				vertex(tempx, tempy);
				vertex(tempx + tempvel * 3, tempy);
				vertex(tempx + tempvel * 3, tempy + tempvel);
				vertex(tempx + tempvel, tempy + tempvel);
				vertex(tempx + tempvel, tempy + tempvel * 2);
				vertex(tempx, tempy + tempvel * 2);
				vertex(tempx, tempy);

				endShape(CLOSE);

				if (Zadano) {
					fill(255);
					strokeWeight(2);
					ellipse(tempx + tempvel, tempy + tempvel / 2, tempvel / 2, tempvel / 2);
				}
			}
		}

		@Override
		public void DrawShapeCenter(int tempx, int tempy,int tempvel) {
			// The tray always shows variant 0, which is three cells tall, so moving up by 1.5
			// cells puts its vertical centre on tempy.
			DrawShape(tempx-tempvel/5, tempy-tempvel*2+tempvel/2, tempvel);
		}

		/**
		 * Paints the piece's cells white as two rectangles, so the board tiles do not show through
		 * a placed piece.
		 */
		public void WhiteShape(int tempx, int tempy, int tempvel) {
			fill(255);
			if (Variant == 0) {
				rect(tempx - tempvel, tempy, tempvel * 2, tempvel);
				rect(tempx, tempy + tempvel, tempvel, tempvel * 2);
			}
			if (Variant == 1) {
				rect(tempx - tempvel * 2, tempy, tempvel * 2, tempvel);
				rect(tempx, tempy - tempvel, tempvel, tempvel * 2);
			}
			if (Variant == 2) {
				rect(tempx, tempy, tempvel * 2, tempvel);
				rect(tempx, tempy - tempvel * 2, tempvel, tempvel * 2);
			}
			if (Variant == 3) {
				rect(tempx + tempvel, tempy, tempvel * 2, tempvel);
				rect(tempx, tempy, tempvel, tempvel * 2);
			}
		}

		/**
		 * For an unplaced piece, true when every cell of the current variant lands on board cells
		 * 1..6. Example for variant 0: the left cell needs x≥2 and the bottom cell needs y≤4. A
		 * placed piece always passes.
		 */
		public boolean CheckBorders() {
			return (Placed
					|| ((Variant != 0 || (PosX >= 2 && PosX <= velikost_pole_x
							&& PosY >= 1 && PosY <= velikost_pole_y - 2)) && (Variant != 1 || (PosX >= 3
							&& PosX <= velikost_pole_x && PosY >= 2 && PosY <= velikost_pole_y))) && (Variant != 2 || (PosX >= 1
					&& PosX <= velikost_pole_x - 1 && PosY >= 3 && PosY <= velikost_pole_y)) && (Variant != 3 || (PosX >= 1
					&& PosX <= velikost_pole_x - 2 && PosY >= 1 && PosY <= velikost_pole_y - 1)));
		}

		/**
		 * Clamps an unplaced piece into the same ranges CheckBorders accepts, so a rotated or
		 * reset piece fits on the board.
		 */
		public void TrimBorders() {
			if (!Placed) {
				if (Variant == 0) {
					if (PosX < 2)
						PosX = 2;
					if (PosX > velikost_pole_x)
						PosX = velikost_pole_x;
					if (PosY < 1)
						PosY = 1;
					if (PosY > velikost_pole_y - 2)
						PosY = velikost_pole_y - 2;
				}
				if (Variant == 1) {
					if (PosX < 3)
						PosX = 3;
					if (PosX > velikost_pole_x)
						PosX = velikost_pole_x;
					if (PosY < 2)
						PosY = 2;
					if (PosY > velikost_pole_y)
						PosY = velikost_pole_y;
				}
				if (Variant == 2) {
					if (PosX < 1)
						PosX = 1;
					if (PosX > velikost_pole_x - 1)
						PosX = velikost_pole_x - 1;
					if (PosY < 3)
						PosY = 3;
					if (PosY > velikost_pole_y)
						PosY = velikost_pole_y;
				}
				if (Variant == 3) {
					if (PosX < 1)
						PosX = 1;
					if (PosX > velikost_pole_x - 2)
						PosX = velikost_pole_x - 2;
					if (PosY < 1)
						PosY = 1;
					if (PosY > velikost_pole_y - 1)
						PosY = velikost_pole_y - 1;
				}
			}
		}
	}

	// ************************** MalyUhel ***********************************
	class TMalyUhel extends TTvar {
		/**
		 * Three-cell L piece with four rotations; variant 0 covers (x,y), (x-1,y) and (x,y+1).
		 */
		TMalyUhel(int Num, int Col) {
			super(Num, Col);
			VariantCount = 4;
			Name = "Maly uhel";
		}

		public void Clear() {
			if (Placed) {
				if (Variant == 0) {
					Pole.Set(PosX, PosY, 0);
					Pole.Set(PosX - 1, PosY, 0);
					Pole.Set(PosX, PosY + 1, 0);
				}
				;
				if (Variant == 1) {
					Pole.Set(PosX, PosY, 0);
					Pole.Set(PosX - 1, PosY, 0);
					Pole.Set(PosX, PosY - 1, 0);
				}
				;
				if (Variant == 2) {
					Pole.Set(PosX, PosY, 0);
					Pole.Set(PosX, PosY - 1, 0);
					Pole.Set(PosX + 1, PosY, 0);
				}
				;
				if (Variant == 3) {
					Pole.Set(PosX, PosY, 0);
					Pole.Set(PosX + 1, PosY, 0);
					Pole.Set(PosX, PosY + 1, 0);
				}

			}
			super.Clear();
		}

		/**
		 * True when all three cells of the current variant at (x,y) are empty in Pole.
		 */
		public boolean SimpleTest(int x, int y) {
			return ((Variant != 0 || (Pole.Get(x, y) == 0 && Pole.Get(x - 1, y) == 0 && Pole
					.Get(x, y + 1) == 0))
					&& (Variant != 1 || (Pole.Get(x, y) == 0
							&& Pole.Get(x - 1, y) == 0 && Pole.Get(x, y - 1) == 0))
					&& (Variant != 2 || (Pole.Get(x, y) == 0 && Pole.Get(x, y - 1) == 0 && Pole
							.Get(x + 1, y) == 0)) && (Variant != 3 || (Pole
					.Get(x, y) == 0 && Pole.Get(x + 1, y) == 0
					&& Pole.Get(x, y + 1) == 0)));
		}

		public boolean IsHere(int x, int y) {
			return (Variant == 0 && ((PosX == x && PosY == y)
					|| (PosX - 1 == x && PosY == y) || (PosX == x && PosY + 1 == y)))
					|| (Variant == 1 && ((PosX == x && PosY == y)
							|| (PosX - 1 == x && PosY == y) || (PosX == x && PosY - 1 == y)))
					|| (Variant == 2 && ((PosX == x && PosY == y)
							|| (PosX == x && PosY - 1 == y) || (PosX + 1 == x && PosY == y)))
					|| (Variant == 3 && ((PosX == x && PosY == y)
							|| (PosX + 1 == x && PosY == y) || (PosX == x && PosY + 1 == y)));
		}

		public void DrawInTo(TPole Pole) {
			super.DrawInTo(Pole);

			if (Variant == 0) {
				Pole.Set(PosX, PosY, Color);
				Pole.Set(PosX - 1, PosY, Color);
				Pole.Set(PosX, PosY + 1, Color);
			}
			;
			if (Variant == 1) {
				Pole.Set(PosX, PosY, Color);
				Pole.Set(PosX - 1, PosY, Color);
				Pole.Set(PosX, PosY - 1, Color);
			}
			;
			if (Variant == 2) {
				Pole.Set(PosX, PosY, Color);
				Pole.Set(PosX, PosY - 1, Color);
				Pole.Set(PosX + 1, PosY, Color);
			}
			;
			if (Variant == 3) {
				Pole.Set(PosX, PosY, Color);
				Pole.Set(PosX + 1, PosY, Color);
				Pole.Set(PosX, PosY + 1, Color);
			}
		}

		public void DrawShape(int tempx, int tempy, int tempvel) {
			if (Variant == 0) {
				beginShape();
				vertex(tempx - tempvel, tempy);
				vertex(tempx + tempvel, tempy);
				vertex(tempx + tempvel, tempy + tempvel * 2);
				vertex(tempx, tempy + tempvel * 2);
				vertex(tempx, tempy + tempvel);
				vertex(tempx - tempvel, tempy + tempvel);
				vertex(tempx - tempvel, tempy);

				endShape(CLOSE);

				if (Zadano) {
					fill(255);
					strokeWeight(2);
					ellipse(tempx + tempvel / 2, tempy + tempvel / 2,
							tempvel / 2, tempvel / 2);
				}
			}
			if (Variant == 1) {
				beginShape();
				vertex(tempx - tempvel, tempy);
				vertex(tempx, tempy);
				vertex(tempx, tempy - tempvel);
				vertex(tempx + tempvel, tempy - tempvel);
				vertex(tempx + tempvel, tempy + tempvel);
				vertex(tempx - tempvel, tempy + tempvel);
				vertex(tempx - tempvel, tempy);

				endShape(CLOSE);

				if (Zadano) {
					fill(255);
					strokeWeight(2);
					ellipse(tempx + tempvel / 2, tempy + tempvel / 2,
							tempvel / 2, tempvel / 2);
				}
			}
			if (Variant == 2) {
				beginShape();
				vertex(tempx, tempy - tempvel);
				vertex(tempx + tempvel, tempy - tempvel);
				vertex(tempx + tempvel, tempy);
				vertex(tempx + tempvel * 2, tempy);
				vertex(tempx + tempvel * 2, tempy + tempvel);
				vertex(tempx, tempy + tempvel);
				vertex(tempx, tempy - tempvel);

				endShape(CLOSE);

				if (Zadano) {
					fill(255);
					strokeWeight(2);
					ellipse(tempx + tempvel / 2, tempy + tempvel / 2,
							tempvel / 2, tempvel / 2);
				}
			}
			if (Variant == 3) {
				beginShape();
				vertex(tempx, tempy);
				vertex(tempx + tempvel * 2, tempy);
				vertex(tempx + tempvel * 2, tempy + tempvel);
				vertex(tempx + tempvel, tempy + tempvel);
				vertex(tempx + tempvel, tempy + tempvel * 2);
				vertex(tempx, tempy + tempvel * 2);
				vertex(tempx, tempy);

				endShape(CLOSE);

				if (Zadano) {
					fill(255);
					strokeWeight(2);
					ellipse(tempx + tempvel / 2, tempy + tempvel / 2,
							tempvel / 2, tempvel / 2);
				}
			}
		}

		@Override
		public void DrawShapeCenter(int tempx, int tempy,int tempvel) {
			// Variant 0 is two cells tall, so the anchor moves up by a little under one cell to
			// bring it close to centre.
			DrawShape(tempx-tempvel/5, tempy-tempvel+tempvel/5, tempvel);
		}
		public void WhiteShape(int tempx, int tempy, int tempvel) {
			fill(255);
			if (Variant == 0) {
				rect(tempx - tempvel, tempy, tempvel * 2, tempvel);
				rect(tempx, tempy, tempvel, tempvel * 2);
			}
			if (Variant == 1) {
				rect(tempx - tempvel, tempy, tempvel * 2, tempvel);
				rect(tempx, tempy - tempvel, tempvel, tempvel * 2);
			}
			if (Variant == 2) {
				rect(tempx, tempy, tempvel * 2, tempvel);
				rect(tempx, tempy - tempvel, tempvel, tempvel * 2);
			}
			if (Variant == 3) {
				rect(tempx, tempy, tempvel * 2, tempvel);
				rect(tempx, tempy, tempvel, tempvel * 2);
			}
		}

		/**
		 * Rejects an unplaced piece whose cells would leave 1..6, checking each variant in turn.
		 * For variant 1 a PosY below 2 is moved to 2 instead of being rejected.
		 */
		public boolean CheckBorders() {
			if (!Placed) {
				if (Variant == 0 && (PosX < 2 || PosX > velikost_pole_x
						|| PosY < 1 || PosY > velikost_pole_y - 1))
					return false;
				if (Variant == 1 && (PosX < 2 || PosX > velikost_pole_x))
					return false;
				if (Variant == 1 && (PosY < 2))
					PosY = 2;
				if (Variant == 1 && (PosY > velikost_pole_y))
					return false;
				if (Variant == 2 && (PosX < 1 || PosX > velikost_pole_x - 1
						|| PosY < 2 || PosY > velikost_pole_y))
					return false;
				if (Variant == 3 && (PosX < 1 || PosX > velikost_pole_x - 1
						|| PosY < 1 || PosY > velikost_pole_y - 1))
					return false;

			}
			return (true);
		}

		/**
		 * Clamps an unplaced piece to the ranges CheckBorders accepts, so every cell is on the
		 * board.
		 */
		public void TrimBorders() {
			if (!Placed) {
				if (Variant == 0) {
					if (PosX < 2)
						PosX = 2;
					if (PosX > velikost_pole_x)
						PosX = velikost_pole_x;
					if (PosY < 1)
						PosY = 1;
					if (PosY > velikost_pole_y - 1)
						PosY = velikost_pole_y - 1;
				}
				if (Variant == 1) {
					if (PosX < 2)
						PosX = 2;
					if (PosX > velikost_pole_x)
						PosX = velikost_pole_x;
					if (PosY < 2)
						PosY = 2;
					if (PosY > velikost_pole_y)
						PosY = velikost_pole_y;
				}
				if (Variant == 2) {
					if (PosX < 1)
						PosX = 1;
					if (PosX > velikost_pole_x - 1)
						PosX = velikost_pole_x - 1;
					if (PosY < 2)
						PosY = 2;
					if (PosY > velikost_pole_y)
						PosY = velikost_pole_y;
				}
				if (Variant == 3) {
					if (PosX < 1)
						PosX = 1;
					if (PosX > velikost_pole_x - 1)
						PosX = velikost_pole_x - 1;
					if (PosY < 1)
						PosY = 1;
					if (PosY > velikost_pole_y - 1)
						PosY = velikost_pole_y - 1;
				}
			}
		}
	}

	// ************************** Dva ***********************************
	class TDva extends TTvar {
		/**
		 * Two-cell piece: variant 0 is horizontal, covering (x,y) and (x+1,y); variant 1 is
		 * vertical, covering (x,y) and (x,y+1).
		 */
		TDva(int Num, int Col) {
			super(Num, Col);
			VariantCount = 2;
			Name = "Dvojka";
		}

		public void Clear() {
			if (Placed) {
				if (Variant == 0) {
					Pole.Set(PosX, PosY, 0);
					Pole.Set(PosX + 1, PosY, 0);
				}
				;
				if (Variant == 1) {
					Pole.Set(PosX, PosY, 0);
					Pole.Set(PosX, PosY + 1, 0);
				}

			}
			super.Clear();
		}

		public boolean SimpleTest(int x, int y) {
			return ((Variant != 0 || (Pole.Get(x, y) == 0 && Pole.Get(x + 1, y) == 0)) && (Variant != 1 || (Pole
					.Get(x, y) == 0 && Pole.Get(x, y + 1) == 0)));
		}

		public boolean IsHere(int x, int y) {
			return ((Variant == 0 && ((PosX == x && PosY == y) || (PosX + 1 == x && PosY == y))) || (Variant == 1 && ((PosX == x && PosY == y) || (PosX == x && PosY + 1 == y))));
		}

		public void DrawInTo(TPole Pole) {
			super.DrawInTo(Pole);
			if (Variant == 0) {
				Pole.Set(PosX, PosY, Color);
				Pole.Set(PosX + 1, PosY, Color);
			}
			;
			if (Variant == 1) {
				Pole.Set(PosX, PosY, Color);
				Pole.Set(PosX, PosY + 1, Color);
			}
		}

		public void DrawShape(int tempx, int tempy, int tempvel) {
			if (Variant == 0) {
				beginShape();
				vertex(tempx, tempy);
				vertex(tempx + tempvel * 2, tempy);
				vertex(tempx + tempvel * 2, tempy + tempvel);
				vertex(tempx, tempy + tempvel);
				vertex(tempx, tempy);
				endShape(CLOSE);

				if (Zadano) {
					fill(255);
					strokeWeight(2);
					ellipse(tempx + tempvel, tempy + tempvel / 2, tempvel / 2,
							tempvel / 2);
				}
			}
			if (Variant == 1) {
				beginShape();
				vertex(tempx, tempy);
				vertex(tempx + tempvel, tempy);
				vertex(tempx + tempvel, tempy + tempvel * 2);
				vertex(tempx, tempy + tempvel * 2);
				vertex(tempx, tempy);
				endShape(CLOSE);

				if (Zadano) {
					fill(255);
					strokeWeight(2);
					ellipse(tempx + tempvel / 2, tempy + tempvel, tempvel / 2,
							tempvel / 2);
				}
			}
		}

		@Override
		public void DrawShapeCenter(int tempx, int tempy,int tempvel) {
			// Variant 0 is two cells wide and one tall, so moving left by one cell and up by half
			// a cell centres it exactly.
			DrawShape(tempx-tempvel, tempy-tempvel/2, tempvel);
		}

		public void WhiteShape(int tempx, int tempy, int tempvel) {
			fill(255);
			if (Variant == 0) {
				rect(tempx, tempy, tempvel * 2, tempvel);
			}

			if (Variant == 1) {
				rect(tempx, tempy, tempvel, tempvel * 2);
			}
		}

		/**
		 * Unplaced horizontal pieces need x≤5 and vertical ones y≤5, so the second cell stays on
		 * the board; placed pieces pass.
		 */
		public boolean CheckBorders() {
			return (Placed
					|| ((Variant != 0 || (PosX >= 1 && PosX <= velikost_pole_x - 1 && PosY >= 1 && PosY <= velikost_pole_y)) && (Variant != 1 || (PosX >= 1
					&& PosX <= velikost_pole_x && PosY >= 1 && PosY <= velikost_pole_y - 1))));
		}

		public void TrimBorders() {
			if (!Placed) {
				if (Variant == 0) {
					if (PosX < 1)
						PosX = 1;
					if (PosX > velikost_pole_x - 1)
						PosX = velikost_pole_x - 1;
					if (PosY < 1)
						PosY = 1;
					if (PosY > velikost_pole_y)
						PosY = velikost_pole_y;
				}
				if (Variant == 1) {
					if (PosX < 1)
						PosX = 1;
					if (PosX > velikost_pole_x)
						PosX = velikost_pole_x;
					if (PosY < 1)
						PosY = 1;
					if (PosY > velikost_pole_y - 1)
						PosY = velikost_pole_y - 1;
				}
			}
		}
	}

	// ************************** TPole ***********************************
	class TPole {
		/**
		 * Indices are shifted by 2 in Set and Get, so valid coordinates run from -2 to 10 in each
		 * direction. That covers the board (1..6), its border ring (0 and 7) and the extra reach
		 * of piece shapes and neighbour checks.
		 */
		int[][] pole;

		TPole() {
			pole = new int[velikost_pole_x + 2 + 2 + 3][velikost_pole_y + 2
					+ 2 + 3];
		}

		public void Set(int x, int y, int value) {
			pole[x + 2][y + 2] = value;
		}

		public int Get(int x, int y) {
			return pole[x + 2][y + 2];
		}

	}

	// ************************** TObdelnik ***********************************
	class TObdelnik {
		/**
		 * Screen rectangle of a panel, set by SetPos each frame in state 3.
		 */
		int posx, posy, Width, Height;

		public void SetPos(int x, int y, int dx, int dy) {
			posx = x;
			posy = y;
			Width = dx;
			Height = dy;
		}

		public void Draw() {
			fill(pozadiR, pozadiG, pozadiB);
			strokeWeight(0);
			rect(posx, posy, posx + Width, posy + Height);
		}

		public void HandleMouse(int mx, int my, boolean pressed) {

		}
	}

	// ************************** TInfo ***********************************
	class TInfo extends TObdelnik {
		boolean MousePressed = false;

		/**
		 * Formats milliseconds as minutes and seconds, leaving out minutes under one minute.
		 * Examples: 125000 gives "2m 5s", 45000 gives "45s".
		 */
		public String MyTime(int time) {

			String temps = "";
			int itemp = time / 1000;

			if (itemp >= 60)
				temps += itemp / 60 + "m ";
			temps += itemp % 60 + "s";
			return temps;
		}

		/**
		 * Shows the level number and either the instructions or the congratulations with the
		 * elapsed time, plus the exit and help buttons on the right edge.
		 */
		public void Draw() {
			strokeWeight(0);
			stroke(pozadiR, pozadiG, pozadiB);
			fill(pozadiR, pozadiG, pozadiB);
			rect(posx, posy, posx + Width, posy + Height);
			textSize(Height / 4);
			fill(0);
			text(stCutsLevel +" "+ (1 + AktZadani), posx + 10, posy + Height / 4);
			if (LevelDone) {
				text(stCongratulations,
						posx + 10, posy + Height * 2 / 4);
				text(stLevelDone + " " + MyTime(millis() - StartHry), posx + 10, posy
						+ Height * 3 / 4);
				// Setting the state here makes the next frame leave play for the finished screen,
				// so the time shown stays on screen.
				Stav = 31;
			} else
				text(stPlaceAll, posx + 10, posy + Height * 3 / 4);

			image(tlExit, posx + Width - Width / 8, posy, Width / 8, Width / 8);
			image(tlHelp, posx + Width - Width / 8, posy + Width / 8, Width / 8,
					Width / 8);
		}

		/**
		 * Acts on release: the stored MousePressed says whether the previous frame was pressed.
		 * The exit button returns to the menu; the help button shows help and then resumes play.
		 */
		public void HandleMouse(int mx, int my, boolean pressed) {
			if (!pressed && MousePressed) { // uvolneni mysi
				if (mx > posx + Width - Width / 8 && mx < posx + Width
						&& my > posy && my < posy + Width / 8) {
					// zavrit level
					Stav = 11;
				}
				if (mx > posx + Width - Width / 8 && mx < posx + Width
						&& my > posy + Width / 8 && my < posy + Width * 2 / 8) {
					// napoveda
					Stav = 5;
					DalsiStav = 3;
				}

			}
			MousePressed = pressed;
		}
	}

	// ************************** THraciPlocha ***********************************
	class THraciPlocha extends TObdelnik {
		/**
		 * velikost is half the side of one board cell in pixels, and dx/dy centre the grid in the
		 * panel. All three are recomputed in Draw and used by the pixel/cell conversions.
		 */
		int i, j, dx, dy, velikost;
		PImage plocha_img = loadImage("cuts.png");
		public int mouse_offset_x = 0, mouse_offset_y = 0;

		/**
		 * Draws one board cell: an empty cell shows the tile image, and an occupied one is filled
		 * with its colour. Both get a black outline one pixel smaller than the cell. Border cells
		 * 0 and 7 are not drawn.
		 */
		public void Ctverecek(int x, int y, int barva) {
			stroke(0);
			strokeJoin(MITER);
			strokeWeight(1);

			if (x != 0 && x != velikost_pole_x + 1) {
				if (y != 0 && y != velikost_pole_y + 1) {
					// Cell x starts at (2x-1)*velikost, which leaves a margin of one velikost
					// before cell 1. Example: velikost 40, dx 0, posx 0 puts cell 1 at pixels
					// 40..119 and cell 6 at 440..519.
					int tempx = posx + dx + (x * 2 - 1) * velikost;
					int tempy = posy + dy + (y * 2 - 1) * velikost;

					noFill();
					if (barva == 0)
						image(plocha_img, tempx, tempy, velikost * 2,velikost*2);
					else 
						NastavBarvu(barva, 255);
					beginShape();
					
					vertex(tempx, tempy);
					vertex(tempx + velikost * 2  - 1, tempy);
					vertex(tempx + velikost * 2  - 1, tempy + velikost * 2  - 1);
					vertex(tempx, tempy + velikost * 2  - 1);

					endShape(CLOSE);
				} else if (x == 0 || x == velikost_pole_x + 1) {

				}
			} else if (y == 0 || y == velikost_pole_y + 1) {

			}

		}

		/**
		 * Inverse of the cell-to-pixel mapping. Example: velikost 40, dx 0, posx 0 and x=130 gives
		 * (130+40)/80 = 2. Division truncates toward zero, so points slightly left of the grid
		 * also map to 0.
		 */
		public int DejCtverecekX(int x) {
			return ((x - obd_plocha.posx - dx + velikost) / (velikost * 2));
		}

		public int DejCtverecekY(int y) {
			return ((y - obd_plocha.posy - dy + velikost) / (velikost * 2));
		}

		/**
		 * Fits 14 half-cells (6 cells plus a half-cell margin on each side) into the smaller
		 * dimension. Example: a 1080×1104 panel gives velikost 77, dx 1 and dy 13. Then it draws
		 * cells 0..7, all placed pieces, and finally the piece in hand.
		 */
		public void Draw() {
			fill(pozadiR, pozadiG, pozadiB);
			stroke(pozadiR, pozadiG, pozadiB);
			strokeWeight(0);
			rect(posx, posy, Width, Height);
			velikost = Width / (velikost_pole_x * 2 + 2);
			if (Width > Height)
				velikost = Height / (velikost_pole_y * 2 + 2);
			dx = (Width - (velikost_pole_x * 2 + 2) * velikost) / 2;
			dy = (Height - (velikost_pole_y * 2 + 2) * velikost) / 2;

			for (i = 0; i < velikost_pole_x + 2; i++)
				for (j = 0; j < velikost_pole_y + 2; j++)
					Ctverecek(i, j, Pole.Get(i, j));

			for (i = 0; i < pocet_tvaru; i++)
				if (Tvary[i].Placed)
					Tvary[i].DrawShape();

			if (AktTvar >= 0) {
				// The held piece follows the finger cell by cell only while the tray handler has
				// registered the press and the finger is inside the board.
				if (mousePressed && obd_ovladani.MousePressed && mouseX > posx
						&& mouseX < posx + Width && mouseY > posy
						&& mouseY < posy + Height) {
					Tvary[AktTvar].PosX = DejCtverecekX(mouseX - mouse_offset_x);
					Tvary[AktTvar].PosY = DejCtverecekY(mouseY - mouse_offset_y);

				}

				// Inside the allowed range the piece is drawn snapped to cells. Otherwise it is
				// drawn translucent at the finger's pixel position, with tempvel set to one full
				// cell.
				if (Tvary[AktTvar].CheckBorders())
					Tvary[AktTvar].DrawShape();
				else {
					NastavBarvu(Tvary[AktTvar].Color, 100);
					strokeJoin(MITER);
					strokeWeight(obd_plocha.Width / 100);
					Tvary[AktTvar].DrawShape(mouseX - mouse_offset_x, mouseY
							- mouse_offset_y, obd_plocha.velikost * 2);

				}
			}
		}
	}

	// ************************** TOvladani ***********************************
	class TOvladani extends TObdelnik {
		/**
		 * vel is the half-size used for tray shapes, and dx is the gap between tray slots. Both
		 * are set in Draw and reused by the press hit-test in HandleMouse.
		 */
		int zbyva_tvaru, vel, dx, dy, prumer, click_time;
		boolean MousePressed = false;
		PImage tlLeft = loadImage("tlLeft.png"), tlRight = loadImage("tlRight.png");

		public int ZbyvaTvaru() {
			int temp = 0;
			for (int i = 0; i < pocet_tvaru; i++)
				if (!Tvary[i].Placed && i != AktTvar)
					temp++;
			return temp;

		}

		/**
		 * Rebuilds Zasobnik from the unplaced pieces, leaving out the piece lifted from the board.
		 * It then draws up to four of them starting at PosunZasobniku, with arrow buttons when
		 * more exist on either side. When the level is done the done image is shown instead.
		 */
		public void Draw() {
			int i;
			// Every tray piece is reset to variant 0 before drawing, so a piece returned to the
			// tray loses its rotation.
			VelikostZasobniku = 0;
			for (i = 0; i < pocet_tvaru; i++)
				if (!Tvary[i].Placed
						&& !(AktTvar >= 0 && AktTvar == i && ZPlochy))
					Zasobnik[VelikostZasobniku++] = Tvary[i];

			prumer = Height;
			dy = 0;
			dx = (Width - prumer * 3) / 4;
			strokeWeight(0);
			
			stroke(pozadiR, pozadiG, pozadiB);
			fill(pozadiR, pozadiG, pozadiB);
			rect(posx, posy, posx + Width, posy + Height);

			// When placing pieces leaves fewer than four visible from the current scroll position,
			// the window moves back by one slot per frame until it fills or reaches 0.
			if (PosunZasobniku > 0
					&& PosunZasobniku + 4 > VelikostZasobniku)
				PosunZasobniku--;

			if (LevelDone) {
				image(done, posx
						+ prumer + dx, posy, prumer, prumer);
			} else {
				// Example: a 1080×368 panel gives vel = 712/8 = 89 (3*89 ≤ 368, so it is kept) and
				// dx = 0. Slot centres are then at 273, 451, 629 and 807, between the two
				// 184-pixel arrow zones.
				vel = (Width - Height) / 8;
				if (vel * 3 > Height)
					vel = Height / 3;
				dx = (Width - Height - vel * 8) / 5;
				strokeWeight(vel / 10);
				stroke(0);

				for (i = 0; i < 4; i++) {
					if (PosunZasobniku + i < VelikostZasobniku
							&& Zasobnik[PosunZasobniku + i].Number != AktTvar) {
						NastavBarvu(
								Zasobnik[PosunZasobniku + i].Color, 255);
						Zasobnik[PosunZasobniku + i].Variant = 0;
						Zasobnik[PosunZasobniku + i].DrawShapeCenter(posx
								+ Height / 2 + i * 2 * vel + vel + (i + 1) * dx,
								posy + Height / 2, vel * 3 / 4);
					}
				}
				if (PosunZasobniku > 0)
					image(tlLeft, posx, posy, Height / 2, Height);
				if (PosunZasobniku + 4 < VelikostZasobniku)
					image(tlRight, posx
							+ Width
							- Height
							/ 2, posy, Height / 2, Height);
			}
		}

		/**
		 * Works on press and release edges using the stored MousePressed. On press it picks up a
		 * piece from the board or the tray. On release it scrolls, rotates, places or drops the
		 * held piece, and checks whether the level is solved.
		 */
		public void HandleMouse(int mx, int my, boolean pressed) {

			if (!pressed && MousePressed) { // uvolneni mysi
				// Tapping an arrow zone scrolls by one slot and drops the held piece back into the
				// tray.
				if (my > posy && my < posy + Height) {
					if (mx < posx + Height / 2) {
						if (PosunZasobniku > 0)
							PosunZasobniku--;
						AktTvar = -1;
					}
					if (mx > posx + Width - Height / 2) {
						if (PosunZasobniku < VelikostZasobniku - 4)
							PosunZasobniku++;
						AktTvar = -1;
					}
				}

				if (AktTvar >= 0) {
					if (mx >= obd_plocha.posx + obd_plocha.dx
							&& mx <= obd_plocha.posx + obd_plocha.dx
									+ obd_plocha.Width
							&& my >= obd_plocha.posy + obd_plocha.dy
							&& my <= obd_plocha.posy + obd_plocha.dy
									+ obd_plocha.Height) {
						// A press and release within 200 ms counts as a tap and rotates the held
						// piece instead of only dropping it. Clear runs first so NextVariant and
						// TrimBorders, which skip placed pieces, can act.
						if (millis() - click_time < 200)// kliknuto
						{
							Tvary[AktTvar].Clear();
							Tvary[AktTvar].NextVariant();
							Tvary[AktTvar].TrimBorders();
						}

						// Placement needs the piece on the board and all its cells free. Otherwise
						// the piece stays in hand, unplaced, and floats where it was released.
						if (Tvary[AktTvar].CheckBorders()
								&& (Tvary[AktTvar].SimpleTest(
								Tvary[AktTvar].PosX, Tvary[AktTvar].PosY))) {
							Tvary[AktTvar].Place(
									Tvary[AktTvar].PosX,
									Tvary[AktTvar].PosY);
							Tvary[AktTvar].DrawInTo(Pole);
							AktTvar = -1;

							// Counts pieces that fail IsOk; zero means every free piece is placed
							// and no two same-coloured pieces touch.
							int j = 0;
							for (int i = 0; i < pocet_tvaru; i++)
								if (!Tvary[i].IsOk())
									j++;
							if (j == 0) {
								LevelDone = true;
							}
							zbyva_tvaru = j;
						}
					} else
						AktTvar = -1;
				}
				obd_plocha.mouse_offset_x = 0;
				obd_plocha.mouse_offset_y = 0;
			} else if (pressed && !MousePressed) { // zmacknuti mysi
				click_time = millis();
				if (AktTvar >= 0)
					Tvary[AktTvar].Clear();

				// Looks for a placed, non-fixed piece covering the touched cell; if several match,
				// the highest index wins. The piece already in hand takes precedence over that
				// result.
				int j = -1;// neni tu hledany tvar
				for (int i = 0; i < pocet_tvaru; i++)
					if (Tvary[i].IsHere(obd_plocha.DejCtverecekX(mx),
							obd_plocha.DejCtverecekY(my))
							&& Tvary[i].Placed
							&& !Tvary[i].Zadano)
						j = i;

				if (AktTvar >= 0
						&& Tvary[AktTvar].IsHere(
								obd_plocha.DejCtverecekX(mx),
								obd_plocha.DejCtverecekY(my)))
					j = AktTvar;

				if (j >= 0) {
					ZPlochy = true;
					AktTvar = j;
					// Lifting erases the piece's cells from Pole so it can be rotated and placed
					// again.
					Tvary[AktTvar].Clear();
					Tvary[AktTvar].PosX = obd_plocha
							.DejCtverecekX(mx - obd_plocha.mouse_offset_x);
					Tvary[AktTvar].PosY = obd_plocha
							.DejCtverecekY(my - obd_plocha.mouse_offset_y);
				}

				// Tray hit-test: a band 2*vel above and below the tray's middle, between the two
				// arrow zones.
				if (my > posy + Height / 2 - vel * 2
						&& my < posy + Height / 2 + vel * 2
						&& mx > posx + Height / 2
						&& mx < posx + Width - Height / 2) {

					// Slot index from the horizontal position. With the example layout, mx=500
					// gives (500-184)/178 = 1, which is the second visible slot.
					int p = (mx - Height / 2) / (dx + vel * 2);

					if (p >= 0 && p < 4 && PosunZasobniku + p < VelikostZasobniku) {
						ZPlochy = false;
						AktTvar = Zasobnik[PosunZasobniku + p].Number;

						Tvary[AktTvar].PosX = obd_plocha
								.DejCtverecekX(mx - obd_plocha.mouse_offset_x);
						Tvary[AktTvar].PosY = obd_plocha
								.DejCtverecekY(my - obd_plocha.mouse_offset_y);
					}
				}
			}
			MousePressed = pressed;
		}
	}

	/**
	 * Loads zadani.cut and decodes ten levels at line offsets 0, 5, ... 45, so the file needs at
	 * least 50 lines.
	 */
	public void NactiZadani() {
		SouborZadani = loadStrings("zadani.cut");

		for (int i = 0; i < 10; i++) {
			Zadani[i].DekodujZadani(i * 5);
		}

	}

	/**
	 * Maps the back key to a state change: the menu goes to the exit interstitial, the finished
	 * screens go to the menu, play goes to the menu through an interstitial, and help returns to
	 * its saved state. Other states and keys go to the superclass handler.
	 */
	@Override
	public boolean surfaceKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			if (Stav == 2) {
				Stav = 100;
				return false;
			}
			if (Stav == 31 || Stav == 32){		
				Stav = 11;
				return false;
			}
			if (Stav == 3){
				Stav =52;
				return false;
			}
			if (Stav == 51) {
				Stav = DalsiStav;
				return false;
			}
			
			
		}

		return super.surfaceKeyDown(keyCode, event);

	}

	/**
	 * Reports every key release as handled without passing it on.
	 */
	@Override
	public boolean surfaceKeyUp(int keyCode, KeyEvent event) {
		return true;
	}
	
	

	/**
	 * Adds the banner as an overlay along the top of the window, in the strip that setup leaves
	 * free through adsize. It also prepares the interstitial with the same request object.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		RelativeLayout adsLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		adsLayout.setGravity(Gravity.TOP);

		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);
		adsLayout.addView(adView);

	    adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);

		window.addContentView(adsLayout, lp2);

		interstitial = new InterstitialAd(this);
		interstitial
				.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID");
		interstitial.loadAd(adRequest);
		
	}
	
	
	
	/**
	 * The ad view may only be changed on the Android UI thread, so each helper posts its change
	 * there through runOnUiThread.
	 */
	public void hideAds() {
		runOnUiThread(new Runnable() {
			public void run() {
				adView.setVisibility(View.GONE);
			}
		});
	}

	public void showAds() {
		runOnUiThread(new Runnable() {
			public void run() {

				adView.setVisibility(View.VISIBLE);

			}
		});
	}

	/**
	 * Called at the start of every frame; it clears the banner view's background colour to 0.
	 */
	public void refreshAds() {
		runOnUiThread(new Runnable() {
			public void run() {
				adView.setBackgroundColor(0);
			}
		});
	}

	/**
	 * Shows the interstitial and immediately requests the next one, so a later call has an ad
	 * loading.
	 */
	public void showIntersticial() {
		runOnUiThread(new Runnable() {
			public void run() {
				interstitial.show();
				interstitial.loadAd(adRequest);
			}
		});
	}

}
