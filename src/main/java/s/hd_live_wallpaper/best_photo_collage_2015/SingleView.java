/*
 * Runs a photo editor screen that shows a frame picked by the "id9" extra. The user loads a photo
 * from the gallery or camera into image1, then lays stickers and rendered text over it as extra
 * ImageViews in main_relative. The whole main_relative layout is then flattened into one bitmap to
 * set as wallpaper, share or save. Camera capture depends on setImageUri storing imgPath before
 * the camera starts, and onActivityResult reading it back. The text dialogs fill sometext,
 * textsize, textcolor and mFont, which the apply button later reads. The static bitmap field holds
 * the loaded photo and later the wallpaper image.
 */
package s.hd_live_wallpaper.best_photo_collage_2015;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Random;

import s.hd_live_wallpaper.best_photo_collage_2015_paint.a_2;

public class SingleView extends Activity {
	int count;
	Bitmap bitmap1;
	/**
	 * Request codes for startActivityForResult. onActivityResult switches on them; the wallpaper
	 * request uses 0, which matches neither, so its result is ignored.
	 */
	private static final int PICK_FROM_CAMERA = 1;
	private static final int PICK_FROM_FILE = 2;
	/**
	 * Absolute path of the file the camera is told to write to. setImageUri sets it, and
	 * onSaveInstanceState keeps it across recreation.
	 */
	private String imgPath;
	Bitmap b1;
	Drawable drawable1;
	Drawable drawable2;
	int width;
	/**
	 * Text size in the units passed to setTextSize. The size seek bar updates it, and the text
	 * bitmap is drawn at this value plus 5 pixels.
	 */
	int textsize = 50;
	/**
	 * Text the user typed. The empty string means nothing has been entered, and apply refuses to
	 * render it.
	 */
	String sometext = "";
	TextView stickerTitle, alerttextview;
	public final String PREFERENCE_NAME = "MyPreference";
	SharedPreferences pref;
	Bitmap image_bitmap;
	Button right, wrong, save, share, setwall, stickers, text, text_cancel,
			text_ok, image_cancel, image_ok;
	/**
	 * Static, so it outlives this activity instance. rotateImage and the gallery branch put the
	 * loaded photo here, and the wallpaper button later overwrites it with the flattened layout.
	 */
	static Bitmap bitmap;
	Button pick;
	ImageView image1, textimage;
	ImageView sticker;
	LinearLayout linear_image;
	LinearLayout linear1;
	LinearLayout linear_text;
	int mDisplayHeight, mDisplayWidth;
	int heightMargin;
	int widthMargin;
	RelativeLayout main_relative;
	final String[] items = new String[] { "Select from gallery",
			"Take from Camera" };
	final Integer[] itemIcons = new Integer[] { R.drawable.gallaryicon,
			R.drawable.cameraicon };
	RelativeLayout.LayoutParams layoutParams;
	RelativeLayout.LayoutParams layoutParams1;
	RelativeLayout.LayoutParams stickerLayoutParams;
	RelativeLayout.LayoutParams textLayoutParams;
	int deviceHeight;
	int deviceWidth;
	/**
	 * Id of the view that opened the sticker dialog. It is recorded there but not read again in
	 * this class.
	 */
	int lastPressedButton;
	Typeface mFont;
	/**
	 * textcolor starts as black and is replaced by the color passed to onOk. The text bitmap is
	 * painted with it.
	 */
	int lastColor,textcolor=Color.BLACK;
	/**
	 * Display names for the font list. Index i must match the font file loaded at position i, both
	 * in the list click handler and in MyAdapter_For_Font_Style.getCustomView.
	 */
	String[] fontValues = { "Chelives", "Hawkeye", "Holidayhardcore",
			"Hominis", "Frozen" };

	/**
	 * Draws the view into a new ARGB bitmap the size of its last measure. It returns null when v
	 * is null, or when creation fails, for example because a zero width or height makes
	 * createBitmap throw.
	 */
	public static Bitmap captureScreen(View v) {
		Bitmap screenshot = null;
		try {
			if (null != v) {
				int width = v.getMeasuredWidth();
				int height = v.getMeasuredHeight();

				screenshot = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(screenshot);
				v.draw(c);
			}
		} catch (Exception e) {
			Log.d("ScreenShotActivity",
					"Failed to capture screenshot because:" + e.getMessage());
		}
		return screenshot;
	}

	/**
	 * Decodes in two passes. First it reads only the bounds to choose a power-of-two inSampleSize
	 * that brings the longer side near 1024. Then it reopens the stream for the real decode,
	 * because the first pass has consumed the stream. It returns null if the file cannot be opened
	 * or read.
	 */
	private Bitmap decodeFileFromPath(String path) {
		Bitmap decodedBitmap;

		Uri u = getImageUri(path);
		try {
			InputStream i = this.getContentResolver().openInputStream(u);
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(i, null, o);
			int scale = 1;
			i.close();
			// The scale is 2 raised to round(log2(longer side / 1024)). For 3000 px, log2(2.93) is
			// about 1.55, which rounds to 2, so the scale is 4 and the decode is 750 px. For 2048
			// px the scale is 2, giving 1024 px.
			if (o.outHeight > 1024 || o.outWidth > 1024) {
				scale = (int) Math.pow(2, (int) Math.round(Math.log(1024
						/ (double) Math.max(o.outHeight, o.outWidth))
						/ Math.log(0.5)));
			}

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			i = this.getContentResolver().openInputStream(u);
			decodedBitmap = BitmapFactory.decodeStream(i, null, o2);
			i.close();
		} catch (FileNotFoundException e) {

			e.printStackTrace();
			return null;
		} catch (IOException e) {

			e.printStackTrace();
			return null;
		}
		return decodedBitmap;

	}

	/**
	 * Item 0 picks from the gallery and any other item starts the camera, so items and itemIcons
	 * must keep this order.
	 */
	private void gallery() {

		ArrayAdapter<String> adapter = new ArrayAdapterWithIcon(getApplication(),
				items, itemIcons);
		AlertDialog.Builder builder = new AlertDialog.Builder(SingleView.this);
		builder.setTitle("Select Image");
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@SuppressLint("SimpleDateFormat")
			public void onClick(DialogInterface dialog, int item) {
				if (item == 0) {
					Intent intent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

					startActivityForResult(intent, PICK_FROM_FILE);

				}

				else {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);

					intent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());

					startActivityForResult(intent, PICK_FROM_CAMERA);
				}

			}

		});
		builder.create().show();

	}

	private Uri getImageUri(String path) {
		return Uri.fromFile(new File(path));

	}

	/**
	 * Falls back to the internal images table when external storage is not mounted.
	 */
	private Uri getUri() {
		String state = Environment.getExternalStorageState();
		if (!state.equalsIgnoreCase(Environment.MEDIA_MOUNTED))
			return MediaStore.Images.Media.INTERNAL_CONTENT_URI;

		return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	}

	/**
	 * Activity.runOnUiThread runs the runnable at once when called on the UI thread.
	 * onActivityResult calls it from there, so bitmap is already set when the caller shows it.
	 */
	private void rotateImage(final String path) {

		runOnUiThread(new Runnable() {

			public void run() {

				// If decoding returns null, the createBitmap calls below throw, and the catch for
				// Throwable swallows the error.
				bitmap = decodeFileFromPath(path);

				try {

					ExifInterface exif = new ExifInterface(path);

					int rotation = exif.getAttributeInt(
							ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL);

					Matrix matrix = new Matrix();

					// Only the three EXIF rotation values turn the image. Every other value,
					// including mirrored orientations, just copies it through the identity matrix.
					switch (rotation) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						matrix.postRotate(90);
						bitmap = Bitmap.createBitmap(bitmap, 0, 0,
								bitmap.getWidth(), bitmap.getHeight(), matrix,
								true);
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						matrix.postRotate(180);
						bitmap = Bitmap.createBitmap(bitmap, 0, 0,
								bitmap.getWidth(), bitmap.getHeight(), matrix,
								true);
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:

						matrix.postRotate(270);

						bitmap = Bitmap.createBitmap(bitmap, 0, 0,
								bitmap.getWidth(), bitmap.getHeight(), matrix,
								true);

						break;
					default:
						bitmap = Bitmap.createBitmap(bitmap, 0, 0,
								bitmap.getWidth(), bitmap.getHeight(), matrix,
								true);

						// image is already oriented properly
						break;
					}

				} catch (Throwable e) {
					e.printStackTrace();
				}

				// The oriented image is written as a new timestamp-named JPEG at quality 90, next
				// to the camera file or in the app files dir. It is then decoded back from disk,
				// so bitmap ends up being the re-compressed copy.
				FileOutputStream out = null;
				try {
					File file;
					if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

						file = new File(Environment
								.getExternalStorageDirectory()
								+ "/DCIM/", "image" + new Date().getTime()
								+ ".jpg");
					} else {
						file = new File(getFilesDir(), "image"
								+ new Date().getTime() + ".jpg");
					}
					out = new FileOutputStream(file);
					bitmap.compress(CompressFormat.JPEG, 90, out);

					bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

				}

				catch (Exception e) {
					e.printStackTrace();
				}

				finally {

					try {

						// out is still null if opening the file failed. The resulting exception is
						// ignored here, like any close failure.
						out.close();

					} catch (Throwable ignore) {
					}

				}

			}

		});

	}

	// Creating Folder and Saving Image to External Storage

	private void saveImageToExternalStorage(Bitmap finalBitmap) {
		// Writes into a fixed folder at the root of external storage, and mkdirs creates it when
		// it is missing.
		File externalStorage = Environment.getExternalStorageDirectory();
		String dirPath = externalStorage.getAbsolutePath()
				+ "/Grid Photo Collage/";
		File appFile = new File(dirPath);
		appFile.mkdirs();

		// Names are random from 0 to 9999; a number that an earlier image holds is drawn again.
		File file;
		do {
			String fname = "Image-" + new Random().nextInt(10000) + ".jpg";
			file = new File(appFile, fname);
		} while (file.exists());
		try {
			FileOutputStream out = new FileOutputStream(file);
			// JPEG at quality 90. Any failure while writing shows the failure toast instead of the
			// success toast.
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			Toast.makeText(getApplicationContext(),
					"Image is saved to My Creations", Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(),
					"Image could not be saved", Toast.LENGTH_SHORT).show();
		}
		// Asks the media scanner to index the file so galleries can list it. This runs whether or
		// not the write succeeded.
		MediaScannerConnection.scanFile(SingleView.this,
				new String[] { file.toString() }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {
						Log.i("ExternalStorage", "Scanned " + path + ":");
						Log.i("ExternalStorage", "-> uri=" + uri);
					}
				});
	}
// For Changing Color of Text

	public void colorChanged(int color) {
		// Only the preview TextView in the text dialog is recolored. The onOk callback separately
		// stores the color in textcolor for the rendered bitmap.
		alerttextview.setTextColor(color);
		

	}

	/**
	 * Resolves a content Uri to a file path through the DATA column. Before KitKat it queries the
	 * Uri itself. From KitKat on, it takes the part after the colon of the last path segment as
	 * the image _ID, for example "image:42" gives 42, and looks that up in the images table from
	 * getUri. It returns null when nothing matches.
	 */
	public String getAbsolutePath(Uri uri) {
		String[] projection = { MediaStore.MediaColumns.DATA };
		String id = "";
		String filePath = null;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

			Cursor cursor = getContentResolver().query(uri, projection, null,
					null, null);
			if (cursor != null) {
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				filePath = cursor.getString(column_index);
			}

		}

		else {

			String wholeID = uri.getLastPathSegment();

			String[] splitID = wholeID.split(":");
			id = splitID[1];

			String[] column = { MediaStore.Images.Media.DATA };

			// where id is equal to
			String sel = MediaStore.Images.Media._ID + "=?";

			Uri u = getUri();

			Cursor cursor = getContentResolver().query(u, column, sel,
					new String[] { id }, null);

			if (cursor.moveToFirst()) {

				filePath = cursor.getString(cursor
						.getColumnIndex(column[0]));
			}
		}
		
		return filePath;

	}

	/**
	 * Returns the path setImageUri stored before the camera was started. It is null if no capture
	 * has been set up.
	 */
	public String getImagePath() {
		return imgPath;
	}

	// Keeps the camera's target path when Android recreates the editor while the camera is open.
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("imgPath", imgPath);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case PICK_FROM_CAMERA:
				if (requestCode == PICK_FROM_CAMERA) {
					// The camera was given EXTRA_OUTPUT, so the photo is read from imgPath rather
					// than from data.
					rotateImage(getImagePath());
					image1.setImageBitmap(bitmap);

					pick.setVisibility(View.INVISIBLE);
				}

				break;

			case PICK_FROM_FILE:
				if (requestCode == PICK_FROM_FILE) {

					// Gallery results carry the picked image as a content Uri, and its DATA column
					// gives the file path.
					Uri uri = data.getData();

					// User had pick an image.
					Cursor cursor = managedQuery(uri,
					        new String[] { android.provider.MediaStore.Images.ImageColumns.DATA },
					        null, null, null);
					int column_index = cursor
					        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();

					// Link to the image
					String imageFilePath = cursor.getString(column_index);

					// decode image size (decode metadata only, not the whole image)
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(imageFilePath, options);

					// save width and height
					int inWidth = options.outWidth;
					int inHeight = options.outHeight;

					int requiredWidth = 200;
					int requiredHeight = 200;

					int sampleSize = 1;

					// Doubles the sample size while both halves still reach 200 px. For 1600x1200:
					// 800/600 passes, giving 2, then 400/300 passes, giving 4, then 200/150 fails.
					// So the decode uses 4 and yields 400x300.
					while(inWidth/sampleSize/2 >= requiredWidth && inHeight/sampleSize/2 >= requiredHeight){

						sampleSize *= 2;

					}

					options.inSampleSize = sampleSize;
					options.inJustDecodeBounds = false;
					bitmap = BitmapFactory.decodeFile(imageFilePath, options);
					image1.setImageBitmap(bitmap);

					pick.setVisibility(View.INVISIBLE);

				}
				break;

			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera target path first, so a result that arrives after recreation can
		// still find the captured file.
		if (savedInstanceState != null)
			imgPath = savedInstanceState.getString("imgPath");
		// Window features must be requested before setContentView, so this must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.singleview);

		// Full screen pixel size, used later to size the sticker dialog.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		deviceWidth = metrics.widthPixels;
		deviceHeight = metrics.heightPixels;

		pick = (Button) findViewById(R.id.pick0);
		setwall = (Button) findViewById(R.id.setwall0);
		share = (Button) findViewById(R.id.share0);
		save = (Button) findViewById(R.id.save0);
		stickers = (Button) findViewById(R.id.stickers0);
		text = (Button) findViewById(R.id.text0);
		text_cancel = (Button) findViewById(R.id.cancel0);
		text_ok = (Button) findViewById(R.id.ok0);
		image_cancel = (Button) findViewById(R.id.image_cancel0);
		image_ok = (Button) findViewById(R.id.image_ok0);
		image1 = (ImageView) findViewById(R.id.image01);
		linear1 = (LinearLayout) findViewById(R.id.linear10);
		linear_text = (LinearLayout) findViewById(R.id.linear_text0);
		linear_image = (LinearLayout) findViewById(R.id.linear_image0);
		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Sticker and text overlays fill main_relative, so they are drawn over the photo and
		// captured with it.
		stickerLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		textLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// MATRIX scale type draws the image through its own matrix at natural size instead of
		// fitting it to the view.
		image1.setScaleType(ImageView.ScaleType.MATRIX);
		image1.setOnTouchListener(new myTouchListener());
		main_relative = (RelativeLayout) findViewById(R.id.main_relative0);
		// The starting Intent must carry extras with "id9". Its value indexes mThumbIds, so it has
		// to be within that array.
		Bundle bundle = getIntent().getExtras();

		// Extract the data

		 int id = bundle.getInt("id9");
		 
		 ImageAdapter_child0 adapter = new ImageAdapter_child0(this);
		 ImageView img = (ImageView) findViewById(R.id.imageView0);
		 img.setImageResource(adapter.mThumbIds[id]);

		// Acts on the text view made by the last apply, so it expects apply to have run first. The
		// view is hidden, not removed.
		text_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				textimage.setVisibility(View.INVISIBLE);
				linear_text.setVisibility(View.INVISIBLE);
				linear1.setVisibility(View.VISIBLE);

			}
		});

		// Removing the touch listener fixes the text overlay where it is and returns to the main
		// toolbar.
		text_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				textimage.setOnTouchListener(null);
				linear_text.setVisibility(View.INVISIBLE);
				linear1.setVisibility(View.VISIBLE);

			}
		});

		// Opens the text editor dialog. Its buttons set the font, color, size and text on a
		// preview TextView and in the matching fields, and apply turns those into an image.
		text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(SingleView.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.text_alert);
				alerttextview = (TextView) dialog
						.findViewById(R.id.textalertview);
				Button color = (Button) dialog.findViewById(R.id.coloralert);
				Button size = (Button) dialog.findViewById(R.id.sizealert);
				Button style = (Button) dialog.findViewById(R.id.stylealert);
				Button apply = (Button) dialog.findViewById(R.id.apply);
				Button alert_text = (Button) dialog.findViewById(R.id.textalert);

				dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				style.setOnClickListener(new OnClickListener() {
					

					@SuppressLint("InflateParams")
					@Override
					public void onClick(View v) {

						final Dialog dia = new Dialog(SingleView.this);
						dia.requestWindowFeature(Window.FEATURE_NO_TITLE);

						LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
						dia.setContentView(inflater.inflate(R.layout.listalert,
								null));

						dia.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;

						dia.getWindow().setGravity(Gravity.BOTTOM);

						ListView list = (ListView) dia
								.findViewById(R.id.dialoglist);

						MyAdapter_For_Font_Style adapter = new MyAdapter_For_Font_Style(
								SingleView.this, R.layout.listtext, fontValues);
						list.setAdapter(adapter);

						list.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Each position loads the font file matching fontValues at the
								// same index. It is stored in mFont for the rendered bitmap and
								// shown on the preview.
								if (position == 0) {

									mFont = Typeface.createFromAsset(
											getAssets(), "fonts/Chelives.ttf");

									alerttextview.setTypeface(mFont);
									dia.dismiss();

								} else if (position == 1) {

									mFont = Typeface.createFromAsset(
											getAssets(), "fonts/Hawkeye.ttf");

									alerttextview.setTypeface(mFont);
									dia.dismiss();
								} else if (position == 2) {

									mFont = Typeface.createFromAsset(
											getAssets(),
											"fonts/Holidayhardcore.ttf");

									alerttextview.setTypeface(mFont);
									dia.dismiss();

								} else if (position == 3) {
																	mFont = Typeface.createFromAsset(getAssets(),
																			"fonts/Hominis.ttf");

																	alerttextview.setTypeface(mFont);
																	dia.dismiss();

																} else if (position == 4) {

																	mFont = Typeface.createFromAsset(getAssets(),
																			"fonts/frozen ice.ttf");

																	alerttextview.setTypeface(mFont);
																	dia.dismiss();
																}

															}
														});

										dia.show();
									}
								});

						// The color passed to onOk goes both to the preview and to textcolor.
						// onCancel changes nothing.
						color.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
							   new a_2(SingleView.this, lastColor,
								        new a_2.a_3() {
								            public void onOk(a_2 cp, int color) {
								                 colorChanged(color);
								                 textcolor=color;
								            }

								            public void onCancel(a_2 cp) {

								            }

								        }).c();
							}
						});

						dialog.show();

						// The seek bar starts from the stored "seek" value, 30 by default. Each
						// change resizes the preview, updates textsize and saves the value at
						// once.
						size.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								final AlertDialog.Builder builder = new AlertDialog.Builder(
										SingleView.this);
								builder.setTitle("Text size");

								final SeekBar seek = new SeekBar(
										SingleView.this);

								pref = getSharedPreferences(PREFERENCE_NAME,
										MODE_PRIVATE);
								seek.setProgress(pref.getInt("seek", 30));
								seek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

									@Override
									public void onStopTrackingTouch(
											SeekBar seekBar) {

									}

									@Override
									public void onStartTrackingTouch(
											SeekBar seekBar) {

										// Every new drag first snaps the bar back to 30, which
										// also fires onProgressChanged with 30.
										seek.setProgress(30);
									}

									@Override
									public void onProgressChanged(
											SeekBar seekBar, int progress,
											boolean fromUser) {

										alerttextview.setTextSize(progress);

										textsize = progress;

										Editor editor = pref.edit();
										editor.putInt("seek", progress);
										editor.commit();

									}
								});

								builder.setView(seek);

								builder.setPositiveButton(
										"Ok",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {

												alerttextview
														.setTextSize(textsize);

											}
										});

								builder.setNegativeButton(
										"Cancel",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										});

								AlertDialog dialog = builder.create();
								dialog.getWindow().setGravity(
										Gravity.BOTTOM);
								dialog.show();

							}
						});

						// Only Ok copies the typed text into sometext and the preview. Cancel
						// keeps the earlier text.
						alert_text.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								final AlertDialog.Builder builder = new AlertDialog.Builder(
										SingleView.this);
								builder.setTitle("Please enter any text");

								final EditText input = new EditText(
										SingleView.this);

								input.setText("Brightleaf");

								builder.setView(input);

								builder.setPositiveButton(
										"Ok",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {

												sometext = input.getText()
														.toString();
												alerttextview.setText(input
														.getText().toString());

											}
										});

								builder.setNegativeButton(
										"Cancel",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										});

								AlertDialog dialog = builder.create();
								dialog.getWindow().setGravity(Gravity.BOTTOM);
								dialog.show();

							}
						});

						apply.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								// A new overlay ImageView is added on every apply, and textimage
								// then points at the newest one. Earlier overlays stay in
								// main_relative.
								textimage = new ImageView(getApplicationContext());
								main_relative.addView(textimage);

								if (sometext.equals("")) {
									Toast.makeText(getApplicationContext(),
											"Please enter some text",
											Toast.LENGTH_SHORT).show();

									// With no text, the toolbar buttons for wallpaper and sharing
									// are shown and nothing is drawn. The dialog is still
									// dismissed below.
									setwall.setVisibility(View.VISIBLE);
									share.setVisibility(View.VISIBLE);

								} else if (!sometext.equals("")) {

									pref = getSharedPreferences(PREFERENCE_NAME,
											MODE_PRIVATE);
									// A help dialog with an animated GIF is shown until the user
									// ticks the checkbox, which stores show_dialog2 as false.
									boolean show_dialog = pref.getBoolean("show_dialog2", true);

									Editor editor = pref.edit();

									// Removing "seek" makes the next size dialog start again from
									// the default 30.
									editor.remove("seek");
									editor.commit();

									if (show_dialog) {

										AlertDialog.Builder builder = new AlertDialog.Builder(
												SingleView.this);
										LinearLayout layout = new LinearLayout(getApplicationContext());
										layout.setOrientation(LinearLayout.VERTICAL);

										GifWebView view = new GifWebView(SingleView.this, null);
										view.loadUrl("file:///android_asset/text.gif");
										layout.addView(view);

										LinearLayout checkLayout = new LinearLayout(
												getApplicationContext());
										LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
												LayoutParams.WRAP_CONTENT,
												LayoutParams.WRAP_CONTENT);
										checkLayout.setLayoutParams(param);
										checkLayout.setOrientation(LinearLayout.HORIZONTAL);
										CheckBox checkBox = new CheckBox(
												getApplicationContext());
										param.weight = 2.0f;
										checkBox.setLayoutParams(param);
										checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

											@Override
											public void onCheckedChanged(
													CompoundButton cb,
													boolean ischecked) {
												if (ischecked) {
													Editor editor = pref
															.edit();
													editor.putBoolean(
															"show_dialog2",
															false);
													editor.commit();

												}
											}
										});

										TextView checkText = new TextView(
												getApplicationContext());
										param.weight = 8.0f;
										checkText.setLayoutParams(param);
										checkText.setTextColor(Color.RED);
										checkText.setText("Don't show this again");

										checkLayout.addView(checkBox);
										checkLayout.addView(checkText);
										layout.addView(checkLayout);
										layout.setGravity(Gravity.CENTER);

										builder.setPositiveButton(
												"OK",
												new DialogInterface.OnClickListener() {

													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
													}
												});
										builder.setView(layout);
										builder.create().show();
									}

									
									// Swaps the main toolbar for the text toolbar, whose ok and
									// cancel buttons fix or hide this overlay.
									linear1.setVisibility(View.INVISIBLE);
									linear_text
											.setVisibility(View.VISIBLE);

									alerttextview.setGravity(Gravity.CENTER);

									Paint textPaint = new Paint();
									// mFont holds the font last chosen from the list. A null mFont
									// leaves Paint on its default typeface.
									textPaint.setTypeface(mFont);
									textPaint.setColor(textcolor);

									textPaint.setTextSize(textsize + 5);

									// The bitmap is sized to fit the text exactly. For example,
									// with textsize 30 the paint is 35 px. If measureText gives
									// 100.3, the width is 100. If ascent is -32.5, baseline =
									// (int)33.0 = 33. If descent is 8.6, the height is (int)(33 +
									// 8.6 + 0.5) = 42.
									int width = (int) (textPaint
											.measureText(sometext) + 0.5);
									float baseline = (int) (-textPaint.ascent() + 0.5);
									int height = (int) (baseline
											+ textPaint.descent() + 0.5);
									 image_bitmap = Bitmap
											.createBitmap(width, height,
													Bitmap.Config.ARGB_8888);

									Canvas canvas = new Canvas(
											image_bitmap);

									// Drawn at x 0 and y at the baseline, so the ascent lands at
									// the top edge of the bitmap.
									canvas.drawText(sometext, 0, baseline,
											textPaint);

									alerttextview.setVisibility(View.INVISIBLE);

									textimage.setImageBitmap(image_bitmap);
									textimage.setScaleType(ImageView.ScaleType.MATRIX);
									textimage
											.setOnTouchListener(new myTouchListener());

									textimage.setLayoutParams(textLayoutParams);

									textimage.setVisibility(View.VISIBLE);

								}

								dialog.dismiss();
							}

						});

					}
				});

		setwall.setOnClickListener(new OnClickListener() {

			@SuppressLint("InlinedApi")
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			public void onClick(View v) {

				// Flattens the current layout, with photo, frame and overlays, through the drawing
				// cache. It is copied into a new bitmap before destroyDrawingCache releases the
				// cached one.
				main_relative.setDrawingCacheEnabled(true);
				main_relative.buildDrawingCache();
				Bitmap b = main_relative.getDrawingCache();
				try {
					bitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(),
							Bitmap.Config.ARGB_8888);

					Canvas canvas = new Canvas(bitmap);
					Drawable dr = new BitmapDrawable(b);
					dr.setBounds(0, 0, b.getWidth(), b.getHeight());
					dr.draw(canvas);

					// The image is saved through MyImages and also handed to the wallpaper service
					// through its static field. Any exception here is swallowed and the wallpaper
					// intent still starts.
					MyImages.INSTANCE.saveToInternalStorage(
							getApplicationContext(), bitmap);
					Best_photo_collage_Service.bgBitmap = bitmap;
					main_relative.destroyDrawingCache();
				} catch (Exception e) {
				}

				Intent intent = new Intent();
				// From Jelly Bean on, the live wallpaper preview opens straight on this app's
				// service. Older versions open the general chooser and show a toast layout
				// instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					String packageName = Best_photo_collage_Service.class
							.getPackage().getName();
					String className = Best_photo_collage_Service.class
							.getCanonicalName();
					intent.putExtra(
							WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
							new ComponentName(packageName, className));
				} else {
					intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);

					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(
							R.layout.photo_toast,
							(ViewGroup) findViewById(R.id.custom_toast_layout));

					Toast toast = new Toast(getApplicationContext());
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.setView(layout);
					toast.show();
				}
				startActivityForResult(intent, 0);
			}

		});

		share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Posting to main_relative runs the capture after pending layout, so the measured
				// size used by captureScreen is current.
				main_relative.post(new Runnable() {

					@Override
					public void run() {

						Bitmap bitmap = captureScreen(main_relative);
						if (bitmap != null) {

							try {
								// insertImage returns the new item's Uri as a string, or null on
								// failure. A null makes Uri.parse throw, which ends in the "could
								// not be shared" toast.
								String url = MediaStore.Images.Media.insertImage(
										getContentResolver(), bitmap,
										"Best Photo Collage 2015", null);
								Uri uri = Uri.parse(url);
								Intent share = new Intent(Intent.ACTION_SEND);
								share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								share.setType("image/png");
								share.putExtra(Intent.EXTRA_SUBJECT,
										"You will definitely have Good Images");
								share.putExtra(Intent.EXTRA_STREAM, uri);
								startActivity(Intent.createChooser(share,
										"Send via"));
							} catch (Exception e) {
								Toast.makeText(getApplicationContext(),
										"Image could not be shared", Toast.LENGTH_SHORT).show();
							}
						}

					}
				});

			}
		});

		save.setOnClickListener(new OnClickListener() {

			@SuppressLint("ShowToast")
			@Override
			public void onClick(View v) {

				// Uses the same flatten-and-copy steps as the wallpaper button. The copy is saved
				// through MyImages and then to the external folder, which shows its own toast.
				main_relative.setDrawingCacheEnabled(true);
				main_relative.buildDrawingCache();
				Bitmap bm = main_relative.getDrawingCache();
				try {
					Bitmap b1 = Bitmap.createBitmap(bm.getWidth(),
							bm.getHeight(), Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(b1);
					Drawable dr = new BitmapDrawable(bm);
					dr.setBounds(0, 0, bm.getWidth(), bm.getHeight());
					dr.draw(canvas);
					MyImages.INSTANCE.saveToInternalStorage(
							getApplicationContext(), b1);
					main_relative.destroyDrawingCache();

					saveImageToExternalStorage(b1);
				} catch (Exception e) {
				}
				Toast.makeText(getApplicationContext(),
						"Image is saved to My Creations", Toast.LENGTH_SHORT);
			}

		});

		stickers.setOnClickListener(new OnClickListener() {

			@SuppressLint({ "InflateParams", "InlinedApi" })
			public void onClick(View v) {

				final Dialog dialog = new Dialog(SingleView.this,
						R.style.DialogSlideAnimationTopDown);

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

				View content = inflater.inflate(
						R.layout.gridview_for_items, null);
				dialog.setContentView(content);

				// Sizes the sticker picker to the full screen, using the metrics read in onCreate.
				dialog.getWindow().getAttributes().width = deviceWidth;
				dialog.getWindow().getAttributes().height = deviceHeight;
				dialog.getWindow().setGravity(Gravity.CENTER);
				dialog.getWindow().setBackgroundDrawableResource(
						android.R.color.holo_blue_light);

				GridView gridview = (GridView) content
						.findViewById(R.id.gridview_items);
				stickerTitle = (TextView) content.findViewById(R.id.text1);
				stickerTitle.setText("Select Sticker");
				gridview.setWillNotDraw(true);
				gridview.setFocusableInTouchMode(true);
				gridview.setClickable(true);
				gridview.setAdapter(new StickerAdapter(getApplicationContext()));
				lastPressedButton = v.getId();
				gridview.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						linear_image.setVisibility(View.VISIBLE);

						linear1.setVisibility(View.INVISIBLE);

						// Each pick adds a new overlay view, and sticker points at the newest. A
						// fresh StickerAdapter is built only to read its mThumbIds at the clicked
						// position.
						sticker = new ImageView(getApplicationContext());
						StickerAdapter adapter = new StickerAdapter(
								SingleView.this);
						sticker.setImageResource(adapter.mThumbIds[position]);
						sticker.setScaleType(ImageView.ScaleType.MATRIX);

						sticker.setOnTouchListener(new myTouchListener());

						sticker.setLayoutParams(stickerLayoutParams);

						// Detaching image1's listener sends touches to the sticker. Nothing in
						// this class reattaches it, so the photo stays where it is after the first
						// sticker.
						image1.setOnTouchListener(null);

						sticker.setVisibility(View.VISIBLE);
						main_relative.addView(sticker);

						dialog.dismiss();

					}
				});

				final ImageButton closeButton = (ImageButton) content
						.findViewById(R.id.close);
				closeButton.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				dialog.show();
			}
		});

		image_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Like the text ok button, this freezes the last sticker and restores the main
				// toolbar. Both buttons here expect a sticker to have been added first.
				sticker.setOnTouchListener(null);
				linear_image.setVisibility(View.INVISIBLE);
				linear1.setVisibility(View.VISIBLE);

			}
		});

		image_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Cancel only hides the last sticker, and the view stays in main_relative.
				sticker.setVisibility(View.INVISIBLE);
				linear_image.setVisibility(View.INVISIBLE);

				linear1.setVisibility(View.VISIBLE);

			}
		});

		pick.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				gallery();

			}
		});

	}// oncreate

	/**
	 * Picks the file the camera will write to, under DCIM when external storage is mounted and
	 * otherwise in the app files dir. It names the file with the current time in milliseconds and
	 * records it in imgPath for onActivityResult.
	 */
	public Uri setImageUri() {
		Uri imgUri;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

			File file = new File(
					Environment.getExternalStorageDirectory() + "/DCIM/",
					"image" + new Date().getTime() + ".jpg");
			imgUri = Uri.fromFile(file);

			this.imgPath = file.getAbsolutePath();
		} else {
			File file = new File(getFilesDir(), "image"
					+ new Date().getTime() + ".jpg");
			imgUri = Uri.fromFile(file);

			this.imgPath = file.getAbsolutePath();
		}

		return imgUri;
	}

	/**
	 * Shows each font name in its own typeface, both as list rows and as drop-down rows.
	 */
	public class MyAdapter_For_Font_Style extends ArrayAdapter<String> {

		public MyAdapter_For_Font_Style(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		public View getCustomView(final int position, View convertView,
				ViewGroup parent) {

			// A new row is inflated on every call, and convertView is not reused.
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.listtext, parent, false);

			TextView main_text = (TextView) row
					.findViewById(R.id.customtext);

			main_text.setText(fontValues[position]);

			// The position-to-font-file mapping must stay in step with fontValues and with the
			// list click handler in onCreate.
			if (position == 0) {

				main_text.setTypeface(Typeface.createFromAsset(getAssets(),
						"fonts/Chelives.ttf"));
			} else if (position == 1) {

				main_text.setTypeface(Typeface
						.createFromAsset(getAssets(), "fonts/Hawkeye.ttf"));
			} else if (position == 2) {

				main_text.setTypeface(Typeface.createFromAsset(getAssets(),
						"fonts/Holidayhardcore.ttf"));
			} else if (position == 3) {

				main_text.setTypeface(Typeface.createFromAsset(getAssets(),
						"fonts/Hominis.ttf"));
			} else if (position == 4) {

				main_text.setTypeface(Typeface.createFromAsset(getAssets(),
						"fonts/frozen ice.ttf"));
			}

			return row;
		}
	}

}// main
