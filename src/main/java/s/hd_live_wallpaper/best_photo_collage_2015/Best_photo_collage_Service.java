package s.hd_live_wallpaper.best_photo_collage_2015;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper: shows bgBitmap, which SingleView sets, stretched over the screen.
 */
public class Best_photo_collage_Service extends WallpaperService {
	public static Bitmap bgBitmap;

	@Override
	public Engine onCreateEngine() {
		return new PhotoEngine();
	}

	class PhotoEngine extends Engine {

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			draw(holder);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				draw(getSurfaceHolder());
			}
		}

		/** Draws nothing while there is no bitmap or the surface can't be locked. */
		private void draw(SurfaceHolder holder) {
			Canvas canvas = bgBitmap == null ? null : holder.lockCanvas();
			if (canvas != null) {
				canvas.drawBitmap(bgBitmap, null, new Rect(0, 0,
						canvas.getWidth(), canvas.getHeight()), null);
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}
}
