// Stand-in for Processing for Android's constants: only those that Cuts calls.
package processing.core;

import android.content.pm.ActivityInfo;
import android.graphics.Paint;

public interface PConstants {
	int PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	/**
	 * Processing's MITER is 8; here it is the index that strokeJoin looks up in Paint.Join.
	 */
	int MITER = Paint.Join.MITER.ordinal();
	int CLOSE = 2;
}
