package s.hd_live_wallpaper.best_photo_collage_2015;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The user's creations, kept in the app's private storage.
 */
public enum MyImages {
	INSTANCE;

	/**
	 * Writes bitmap as a new PNG file; createTempFile picks a name that no earlier file has.
	 */
	public void saveToInternalStorage(Context context, Bitmap bitmap)
			throws IOException {
		File file = File.createTempFile("creation", ".png",
				context.getDir("creations", Context.MODE_PRIVATE));
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}
