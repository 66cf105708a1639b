/*
 * Launcher screen: fills the child_grid layout's grid with the frame thumbnails and, on a tap,
 * starts SingleView with the tapped position as the int extra "id9".
 */
package s.hd_live_wallpaper.best_photo_collage_2015;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

/**
 * The launcher: shows the frames of ImageAdapter_child0 and opens the editor with the tapped one.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.child_grid);

		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapter_child0(this));
		gridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Intent intent = new Intent(MainActivity.this, SingleView.class);
				// The position indexes ImageAdapter_child0's list, so tapping position 1 selects
				// tbg0_2, as LauncherTest checks.
				intent.putExtra("id9", position);
				startActivity(intent);
			}
		});
	}
}
