package s.hd_live_wallpaper.best_photo_collage_2015;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that shows an animated GIF loaded with loadUrl.
 */
public class GifWebView extends WebView {

	public GifWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
