/*
 * Test helper that reaches the editor the way a user does. It resolves the package's launch intent
 * to whichever activity that intent names, taps a grid frame there, and builds SingleView from the
 * intent the tap started. click and idle drain the main looper, so work posted by a click has run
 * before a test checks.
 */
package s.hd_live_wallpaper.best_photo_collage_2015;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as Android does, from its launch intent, and taps a frame to open the editor. */
final class Launch {

	static Activity launcher() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		// setup() runs create, start and resume, so the grid exists before a tap.
		return Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class), intent).setup().get();
	}

	/** The intent that a tap on the frame at position starts. */
	static Intent tapFrame(Activity launcher, int position) {
		GridView grid = (GridView) launcher.findViewById(R.id.gridview);
		grid.performItemClick(grid.getChildAt(position), position,
				grid.getItemIdAtPosition(position));
		// getNextStartedActivity takes the next recorded start off the queue, or null if the tap
		// started nothing.
		return shadowOf(launcher).getNextStartedActivity();
	}

	static SingleView editor() throws ClassNotFoundException {
		return editorController().get();
	}

	static ActivityController<SingleView> editorController() throws ClassNotFoundException {
		Intent intent = tapFrame(launcher(), 0);
		assertEquals(SingleView.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SingleView.class, intent).setup();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean shown(View view) {
		return view.getVisibility() == View.VISIBLE;
	}
}
