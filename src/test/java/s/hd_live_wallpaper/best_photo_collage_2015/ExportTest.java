/*
 * Robolectric tests of the editor's three exports, run on a frame opened at position 0 with a red
 * photo: save, share and live wallpaper. Each export must yield a bitmap exactly the size of
 * main_relative0. Save and wallpaper also add files to the private creations folder. The wallpaper
 * test then drives Best_photo_collage_Service's engine with a surface holder built over a bitmap,
 * to see the snapshot drawn and nothing drawn once the bitmap is cleared.
 */
package s.hd_live_wallpaper.best_photo_collage_2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {

	/** The editor with a red photo that covers the whole picture. */
	private static SingleView editorWithPhoto() throws Exception {
		SingleView editor = Launch.editor();
		// Red lets the wallpaper check tell the photo from an empty surface.
		Bitmap photo = Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		((ImageView) editor.findViewById(R.id.image01)).setImageBitmap(photo);
		// Runs queued main-thread work so layout and posted steps finish before a test clicks.
		Launch.idle();
		return editor;
	}

	private static void assertSizedLike(View view, Bitmap bitmap) {
		// Rejects a view that was never laid out, whose zero size would say nothing about the
		// capture.
		assertTrue(view.getWidth() > 0);
		assertEquals(view.getWidth(), bitmap.getWidth());
		assertEquals(view.getHeight(), bitmap.getHeight());
	}

	private static int creations(Context context) {
		// Counts entries in the same private folder that MyImages.saveToInternalStorage writes to.
		return context.getDir("creations", Context.MODE_PRIVATE).list().length;
	}

	@Test
	public void saveKeepsACopyAndWritesAScannedJpeg() throws Exception {
		SingleView editor = editorWithPhoto();
		Launch.click(editor, R.id.save0);
		// Two saves must give two copies, since createTempFile picks a fresh name each time.
		Launch.click(editor, R.id.save0);
		assertEquals(2, creations(editor));
		assertEquals("Image is saved to My Creations", ShadowToast.getTextOfLatestToast());

		File saved = new File(Environment.getExternalStorageDirectory(),
				"Grid Photo Collage").listFiles()[0];
		assertTrue(saved.getName().endsWith(".jpg"));
		assertSizedLike(editor.findViewById(R.id.main_relative0),
				BitmapFactory.decodeFile(saved.getPath()));
		// The saved path must have been passed to the media scanner so galleries can list it.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
	}

	@Test
	public void shareSendsTheCapturedPicture() throws Exception {
		SingleView editor = editorWithPhoto();
		Launch.click(editor, R.id.share0);
		Intent chooser = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		try (InputStream in = editor.getContentResolver().openInputStream(stream)) {
			assertSizedLike(editor.findViewById(R.id.main_relative0),
					BitmapFactory.decodeStream(in));
		}
	}

	/** A surface holder whose canvas draws into target. */
	private static SurfaceHolder holder(final Bitmap target) {
		// Each call but lockCanvas, unlockCanvasAndPost included, returns null and does nothing,
		// so the engine's drawing lands in target.
		return (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] { SurfaceHolder.class }, (proxy, method, args) ->
						method.getName().equals("lockCanvas") ? new Canvas(target) : null);
	}

	@Test
	public void theWallpaperServiceShowsTheSnapshot() throws Exception {
		SingleView editor = editorWithPhoto();
		Launch.click(editor, R.id.setwall0);
		Intent intent = shadowOf(editor).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		ComponentName component = intent.getParcelableExtra(
				WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(new ComponentName(editor, Best_photo_collage_Service.class), component);
		assertSizedLike(editor.findViewById(R.id.main_relative0),
				Best_photo_collage_Service.bgBitmap);
		// Setting the wallpaper keeps one copy in creations too.
		assertEquals(1, creations(editor));

		WallpaperService.Engine engine = Robolectric.setupService(
				Best_photo_collage_Service.class).onCreateEngine();
		Bitmap screen = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
		// The pixel check below rests on onSurfaceChanged, which draws into screen through the
		// holder it is given.
		engine.onVisibilityChanged(true);
		engine.onSurfaceChanged(holder(screen), PixelFormat.RGBA_8888, 60, 80);
		// The red snapshot is stretched over the 60 by 80 screen, so its centre pixel (30, 40) is
		// red.
		assertEquals(Color.RED, screen.getPixel(30, 40));

		// With bgBitmap null, draw does not lock the canvas, so the cleared screen stays
		// transparent.
		Best_photo_collage_Service.bgBitmap = null;
		screen.eraseColor(Color.TRANSPARENT);
		engine.onSurfaceChanged(holder(screen), PixelFormat.RGBA_8888, 60, 80);
		assertEquals(Color.TRANSPARENT, screen.getPixel(30, 40));
	}
}
