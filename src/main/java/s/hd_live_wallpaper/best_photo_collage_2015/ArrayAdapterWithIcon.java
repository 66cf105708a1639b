/*
 * Builds dialog rows from the platform select_dialog_item layout, each a TextView with the image
 * at the same index drawn at its left.
 */
package s.hd_live_wallpaper.best_photo_collage_2015;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * A list of texts, each row with its icon beside it.
 */
public class ArrayAdapterWithIcon extends ArrayAdapter<String> {
	private final Integer[] images;

	public ArrayAdapterWithIcon(Context context, String[] items, Integer[] images) {
		super(context, android.R.layout.select_dialog_item, items);
		this.images = images;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = (TextView) super.getView(position, convertView,
				parent);
		// images must be at least as long as items, or a row past its end throws; only the left
		// drawable slot is filled.
		textView.setCompoundDrawablesWithIntrinsicBounds(images[position], 0,
				0, 0);
		textView.setCompoundDrawablePadding(16);
		return textView;
	}
}
