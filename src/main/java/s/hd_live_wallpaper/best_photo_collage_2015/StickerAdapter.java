package s.hd_live_wallpaper.best_photo_collage_2015;

import android.content.Context;

/**
 * Shows the stickers, in the order that SingleView's sticker positions index.
 */
public class StickerAdapter extends ImageAdapter_child0 {

	public StickerAdapter(Context c) {
		super(c, new int[] { R.drawable.a1, R.drawable.a2, R.drawable.a3,
				R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7,
				R.drawable.a8, R.drawable.a9, R.drawable.a10 });
	}
}
