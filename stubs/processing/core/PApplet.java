// Stand-in for Processing for Android (not the real library): the sketch is the Activity,
// a View filling the window shows its picture and turns touches into mouseX, mouseY and
// mousePressed, and a Handler runs its frames on the main thread, about 60 a second.
// Only the members that Cuts calls are here.
package processing.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PApplet extends Activity implements PConstants {

	public int width, height, mouseX, mouseY;
	public boolean mousePressed;

	private final long start = SystemClock.uptimeMillis();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean filled = true, setupDone;
	private Bitmap picture;
	private Canvas canvas;
	private Path shape;
	private View surface;

	private final Runnable frame = new Runnable() {
		public void run() {
			if (!setupDone) {
				setupDone = true;
				setup();
			}
			draw();
			surface.invalidate();
			handler.postDelayed(this, 16);
		}
	};

	public void setup() {
	}

	public void draw() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		width = getResources().getDisplayMetrics().widthPixels;
		height = getResources().getDisplayMetrics().heightPixels;
		picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(picture);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.BLACK);
		surface = new View(this) {
			@Override
			protected void onDraw(Canvas screen) {
				screen.drawBitmap(picture, 0, 0, null);
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				mouseX = (int) event.getX();
				mouseY = (int) event.getY();
				int action = event.getActionMasked();
				mousePressed = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
				return true;
			}
		};
		setContentView(surface);
		handler.post(frame);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(frame);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return surfaceKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return surfaceKeyUp(keyCode, event);
	}

	public boolean surfaceKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public boolean surfaceKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	public int millis() {
		return (int) (SystemClock.uptimeMillis() - start);
	}

	public void orientation(int which) {
		setRequestedOrientation(which);
	}

	public void link(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void exit() {
		finish();
	}

	private InputStream asset(String name) {
		try {
			return getAssets().open(name);
		} catch (IOException e) {
			throw new RuntimeException("no asset " + name, e);
		}
	}

	/**
	 * A missing asset throws a RuntimeException here, unlike Processing, whose loadImage prints an
	 * error and returns null.
	 */
	public PImage loadImage(String name) {
		return new PImage(BitmapFactory.decodeStream(asset(name)));
	}

	/**
	 * A missing or unreadable file throws a RuntimeException here, unlike Processing, whose
	 * loadStrings prints an error and returns null.
	 */
	public String[] loadStrings(String name) {
		List<String> lines = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(asset(name), StandardCharsets.UTF_8))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine())
				lines.add(line);
		} catch (IOException e) {
			throw new RuntimeException("cannot read " + name, e);
		}
		return lines.toArray(new String[0]);
	}

	public static String[] split(String value, char delim) {
		return value.split(Pattern.quote(String.valueOf(delim)), -1);
	}

	/**
	 * Text that is not a whole number, such as "3.5", throws NumberFormatException here, unlike
	 * Processing, which gives 3 for "3.5" and 0 for text it cannot read.
	 */
	public static int parseInt(String value) {
		return Integer.parseInt(value.trim());
	}

	public static int parseInt(float value) {
		return (int) value;
	}

	// colours 0-255: gray, r g b, r g b alpha
	private static int colour(float r, float g, float b, float a) {
		return Color.argb(Math.round(a), Math.round(r), Math.round(g), Math.round(b));
	}

	public void fill(float gray) {
		fill(gray, gray, gray, 255);
	}

	public void fill(float r, float g, float b) {
		fill(r, g, b, 255);
	}

	public void fill(float r, float g, float b, float a) {
		fillPaint.setColor(colour(r, g, b, a));
		filled = true;
	}

	public void noFill() {
		filled = false;
	}

	public void stroke(float gray) {
		stroke(gray, gray, gray, 255);
	}

	public void stroke(float r, float g, float b) {
		stroke(r, g, b, 255);
	}

	public void stroke(float r, float g, float b, float a) {
		strokePaint.setColor(colour(r, g, b, a));
	}

	public void strokeWeight(float weight) {
		strokePaint.setStrokeWidth(weight);
	}

	public void strokeJoin(int join) {
		strokePaint.setStrokeJoin(Paint.Join.values()[join]);
	}

	private void paint(Path path) {
		if (filled)
			canvas.drawPath(path, fillPaint);
		canvas.drawPath(path, strokePaint);
	}

	// from its corner
	public void rect(float x, float y, float w, float h) {
		Path path = new Path();
		path.addRect(x, y, x + w, y + h, Path.Direction.CW);
		paint(path);
	}

	// from its centre
	public void ellipse(float x, float y, float w, float h) {
		Path path = new Path();
		path.addOval(new RectF(x - w / 2, y - h / 2, x + w / 2, y + h / 2), Path.Direction.CW);
		paint(path);
	}

	public void beginShape() {
		shape = null;
	}

	public void vertex(float x, float y) {
		if (shape == null) {
			shape = new Path();
			shape.moveTo(x, y);
		} else
			shape.lineTo(x, y);
	}

	public void endShape(int mode) {
		if (mode == CLOSE)
			shape.close();
		paint(shape);
	}

	public void image(PImage image, float x, float y, float w, float h) {
		canvas.drawBitmap(image.bitmap, null, new RectF(x, y, x + w, y + h), null);
	}

	public void textSize(float size) {
		fillPaint.setTextSize(size);
	}

	// on its baseline
	public void text(String text, float x, float y) {
		canvas.drawText(text, x, y, fillPaint);
	}
}
