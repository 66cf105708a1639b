/*
 * Tests how the editor gets and moves its photo. pick opens the "Select Image" dialog, where row 0
 * sends a gallery pick and row 1 a camera capture, and each test answers through Robolectric. The
 * gallery test checks down-sampling and that a cancel keeps pick0 shown. The camera test checks
 * EXIF rotation after recreation. The touch test checks drag and pinch through the image matrix.
 * touch builds multi-pointer events and is shared with StickerTest.
 */
package s.hd_live_wallpaper.best_photo_collage_2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	/** Taps pick0, checks the "Select Image" rows, and picks row item. */
	private static IntentForResult pick(SingleView editor, int item) {
		Launch.click(editor, R.id.pick0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter rows = dialog.getListView().getAdapter();
		// Two rows, gallery then camera; the camera row must carry its left icon from
		// ArrayAdapterWithIcon.
		assertEquals(2, rows.getCount());
		TextView camera = (TextView) rows.getView(1, null, dialog.getListView());
		assertEquals("Take from Camera", camera.getText().toString());
		assertNotNull(camera.getCompoundDrawables()[0]);
		shadowOf(dialog).clickOnItem(item);
		// The pick or capture intent is taken from the started-for-result queue so the test can
		// answer it.
		return shadowOf(editor).getNextStartedActivityForResult();
	}

	private static Bitmap photo(SingleView editor) {
		return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.image01))
				.getDrawable()).getBitmap();
	}

	private static void writeJpeg(OutputStream out, int width, int height) throws Exception {
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
				.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	@Test
	public void aGalleryPickIsShownDownSampledAndACancelChangesNothing() throws Exception {
		SingleView editor = Launch.editor();
		IntentForResult pick = pick(editor, 0);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

		// A cancelled result carries no data, and pick0 staying visible shows nothing was loaded.
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertTrue(Launch.shown(editor.findViewById(R.id.pick0)));

		// The gallery's answer: the uri of an image that the media store holds.
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, "big.jpg");
		row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		Uri uri = editor.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		// Writes real 1600 by 1200 JPEG bytes behind the uri so the editor decodes an actual
		// image.
		writeJpeg(editor.getContentResolver().openOutputStream(uri), 1600, 1200);
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(uri));

		// 1600 by 1200 comes back as 400 by 300, a quarter on each side, so the editor decodes it
		// down-sampled by 4 and then hides pick0.
		assertEquals(400, photo(editor).getWidth());
		assertEquals(300, photo(editor).getHeight());
		assertFalse(Launch.shown(editor.findViewById(R.id.pick0)));
	}

	@Test
	public void aCameraPhotoIsTurnedByItsExifOrientationEvenIfTheEditorWasRecreated()
			throws Exception {
		ActivityController<SingleView> controller = Launch.editorController();
		SingleView editor = controller.get();
		IntentForResult capture = pick(editor, 1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());

		// The camera writes its JPEG where EXTRA_OUTPUT points, taken turned by 90 degrees.
		Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		new File(output.getPath()).getParentFile().mkdirs();
		writeJpeg(new FileOutputStream(output.getPath()), 300, 200);
		ExifInterface exif = new ExifInterface(output.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION,
				String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		// Android may destroy the editor while the camera is open and create it anew.
		editor = controller.recreate().get();
		shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);

		assertEquals(200, photo(editor).getWidth());
		// A 300 by 200 shot marked ROTATE_90 shows as 200 by 300, width and height swapped.
		assertEquals(300, photo(editor).getHeight());
		assertFalse(Launch.shown(editor.findViewById(R.id.pick0)));
	}

	static MotionEvent touch(int action, float... xy) {
		// xy holds x,y pairs, one per pointer, with pointer ids 0, 1 and so on; an odd last value
		// is ignored.
		int n = xy.length / 2;
		PointerProperties[] properties = new PointerProperties[n];
		PointerCoords[] coords = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Both times are 0, x and y precision are 1, and meta state, buttons, device, edges,
		// source and flags are 0.
		return MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void oneFingerDragsAndTwoFingersPinchZoomThePhoto() throws Exception {
		SingleView editor = Launch.editor();
		ImageView photo = (ImageView) editor.findViewById(R.id.image01);
		photo.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		float[] m = new float[9];

		// dispatchTouchEvent returning true shows a listener consumed the touch.
		assertTrue(photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10)));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
		photo.getImageMatrix().getValues(m);
		// A drag from (10, 10) to (40, 30) translates by (30, 20).
		assertEquals(30f, m[Matrix.MTRANS_X], 0.01f);
		assertEquals(20f, m[Matrix.MTRANS_Y], 0.01f);

		// Fingers 100 px apart about (150, 100) move to 200 px apart: twice the size there.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// Pointer index 1 goes in the action's index bits, so getActionMasked yields
		// ACTION_POINTER_DOWN with the second finger at (200, 100).
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN
				| 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 100));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
		photo.getImageMatrix().getValues(m);
		assertEquals(2f, m[Matrix.MSCALE_X], 0.01f);
		assertEquals(2f, m[Matrix.MSCALE_Y], 0.01f);
		// Scaling by 2 about (150, 100) maps the earlier offset (30, 20) to 2*(30-150)+150 = -90
		// and 2*(20-100)+100 = -60.
		assertEquals(2 * 30 - 150f, m[Matrix.MTRANS_X], 0.01f);
		assertEquals(2 * 20 - 100f, m[Matrix.MTRANS_Y], 0.01f);
	}
}
