/*
 * Feeds a grid with one ImageView per drawable id in mThumbIds. The public constructor supplies
 * five frame drawables, and the package constructor lets a subclass such as StickerAdapter supply
 * its own list.
 */
package s.hd_live_wallpaper.best_photo_collage_2015;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Shows the frames, in the order that the launcher's positions and SingleView's "id9" index.
 */
public class ImageAdapter_child0 extends BaseAdapter {
	private final Context mContext;
	public final int[] mThumbIds;

	public ImageAdapter_child0(Context c) {
		this(c, new int[] { R.drawable.tbg0_1, R.drawable.tbg0_2,
				R.drawable.tbg0_3, R.drawable.tbg0_4, R.drawable.tbg0_5 });
	}

	ImageAdapter_child0(Context c, int[] thumbIds) {
		mContext = c;
		mThumbIds = thumbIds;
	}

	public int getCount() {
		return mThumbIds.length;
	}

	/**
	 * The item is the drawable id itself, boxed, while the item id is just the position.
	 */
	public Object getItem(int position) {
		return mThumbIds[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled view when the grid offers one and only swaps its image.
		ImageView imageView = convertView == null ? new ImageView(mContext)
				: (ImageView) convertView;
		imageView.setImageResource(mThumbIds[position]);
		return imageView;
	}
}
