package s.hd_live_wallpaper.best_photo_collage_2015_paint;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

/**
 * A colour picker dialog: hue, saturation and value bars under a swatch of the chosen colour.
 * c() shows it; OK hands the colour to a_3.onOk, Cancel calls a_3.onCancel.
 */
public class a_2 {

	public interface a_3 {
		void onOk(a_2 dialog, int color);

		void onCancel(a_2 dialog);
	}

	/** Hue in degrees, saturation and value from 0 to 1. */
	private final float[] hsv = new float[3];
	private final AlertDialog dialog;

	public a_2(Context context, int color, final a_3 listener) {
		Color.colorToHSV(color, hsv);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		final View swatch = new View(context);
		swatch.setBackgroundColor(Color.HSVToColor(hsv));
		layout.addView(swatch, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 120));
		// The bars run 0-360 for hue and 0-100 for saturation and value.
		for (int i = 0; i < 3; i++) {
			final int index = i;
			final float unit = i == 0 ? 1f : 100f;
			SeekBar bar = new SeekBar(context);
			bar.setMax(i == 0 ? 360 : 100);
			bar.setProgress(Math.round(hsv[i] * unit));
			bar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					hsv[index] = progress / unit;
					swatch.setBackgroundColor(Color.HSVToColor(hsv));
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
			layout.addView(bar);
		}
		dialog = new AlertDialog.Builder(context)
				.setView(layout)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onOk(a_2.this, Color.HSVToColor(hsv));
					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface d, int which) {
								listener.onCancel(a_2.this);
							}
						}).create();
	}

	public void c() {
		dialog.show();
	}
}
