/*
 * Checks that tapping the second frame sends position 1 as "id9", and that the editor built from
 * that intent shows drawable tbg0_2 in imageView0, tying the launcher's index to the editor's
 * frame.
 */
package s.hd_live_wallpaper.best_photo_collage_2015;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void aTappedFrameOpensTheEditorOverThePhoto() throws Exception {
		Activity launcher = Launch.launcher();
		Intent started = Launch.tapFrame(launcher, 1);
		assertEquals(SingleView.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("id9", -1));

		SingleView editor = Robolectric.buildActivity(SingleView.class, started).setup().get();
		ImageView frame = (ImageView) editor.findViewById(R.id.imageView0);
		// getCreatedFromResId tells which resource the frame drawable was loaded from.
		assertEquals(R.drawable.tbg0_2, shadowOf(frame.getDrawable()).getCreatedFromResId());
	}
}
