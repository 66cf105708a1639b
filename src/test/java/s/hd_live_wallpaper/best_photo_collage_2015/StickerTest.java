/*
 * Tests the editor's stickers. add opens the "Select Sticker" dialog, taps a grid position and
 * returns the ImageView that the tap appended to main_relative0, after checking the dialog closed
 * and exactly one child was added. The tests check which drawable each position gives, that
 * earlier stickers stay, that OK stops further touch moves, that cancel hides only the newest
 * sticker, and that closing the dialog adds nothing.
 */
package s.hd_live_wallpaper.best_photo_collage_2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

	private static Dialog openStickers(SingleView editor) {
		Launch.click(editor, R.id.stickers0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Select Sticker",
				((TextView) dialog.findViewById(R.id.text1)).getText().toString());
		return dialog;
	}

	/** Taps the sticker at position and returns the view that it added over the picture. */
	private static ImageView add(SingleView editor, int position) {
		Dialog dialog = openStickers(editor);
		ViewGroup main = (ViewGroup) editor.findViewById(R.id.main_relative0);
		int before = main.getChildCount();
		shadowOf((GridView) dialog.findViewById(R.id.gridview_items)).performItemClick(position);
		Launch.idle();
		assertFalse(dialog.isShowing());
		assertEquals(before + 1, main.getChildCount());
		// The new sticker sits at the old child count, the end of the list.
		return (ImageView) main.getChildAt(before);
	}

	private static int shows(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void eachTappedStickerIsAddedOverThePicture() throws Exception {
		SingleView editor = Launch.editor();
		ImageView third = add(editor, 2);
		assertEquals(R.drawable.a3, shows(third));
		// While a sticker is being placed, linear_image0 shows and linear10 hides.
		assertTrue(Launch.shown(editor.findViewById(R.id.linear_image0)));
		assertFalse(Launch.shown(editor.findViewById(R.id.linear10)));
		assertEquals(R.drawable.a10, shows(add(editor, 9)));
		// Adding another sticker leaves the first one visible.
		assertTrue(Launch.shown(third));
	}

	@Test
	public void okFixesTheStickerCancelHidesItAndCloseAddsNone() throws Exception {
		SingleView editor = Launch.editor();
		ImageView sticker = add(editor, 0);
		assertTrue(sticker.dispatchTouchEvent(PhotoTest.touch(MotionEvent.ACTION_DOWN, 5, 5)));
		sticker.dispatchTouchEvent(PhotoTest.touch(MotionEvent.ACTION_MOVE, 25, 5));
		sticker.dispatchTouchEvent(PhotoTest.touch(MotionEvent.ACTION_UP, 25, 5));
		Matrix moved = new Matrix(sticker.getImageMatrix());
		// A 20 px drag moved the sticker's matrix off identity.
		assertFalse(moved.isIdentity());

		Launch.click(editor, R.id.image_ok0);
		assertTrue(Launch.shown(sticker));
		assertTrue(Launch.shown(editor.findViewById(R.id.linear10)));
		// After OK the sticker no longer consumes touches, and a new drag leaves its matrix as it
		// was.
		assertFalse(sticker.dispatchTouchEvent(PhotoTest.touch(MotionEvent.ACTION_DOWN, 5, 5)));
		sticker.dispatchTouchEvent(PhotoTest.touch(MotionEvent.ACTION_MOVE, 45, 5));
		assertEquals(moved, sticker.getImageMatrix());

		ImageView second = add(editor, 1);
		Launch.click(editor, R.id.image_cancel0);
		// Cancel hides the newly added sticker and leaves the one already fixed by OK.
		assertFalse(Launch.shown(second));
		assertTrue(Launch.shown(sticker));

		ViewGroup main = (ViewGroup) editor.findViewById(R.id.main_relative0);
		int count = main.getChildCount();
		Dialog dialog = openStickers(editor);
		dialog.findViewById(R.id.close).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(count, main.getChildCount());
	}
}
