// Stand-in for Processing for Android's image: it holds the Bitmap loaded from the app's assets.
package processing.core;

import android.graphics.Bitmap;

public class PImage {
	final Bitmap bitmap;

	PImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
