/*
 * Tests the editor's text tool through its dialog: enterText types into an input alert, pickColour
 * sets the a_2 picker's bars, the style list picks a font, and apply renders the preview into an
 * image appended to main_relative0. The tests check colour, font and drawn pixels, and that the
 * first apply brings a help dialog whose box stores show_dialog2 false. They also check that
 * longer text makes a wider bitmap with no new help dialog, that empty text only shows a toast,
 * and that Cancel in the picker keeps the colour.
 */
package s.hd_live_wallpaper.best_photo_collage_2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

	private static Dialog openTextDialog(SingleView editor) {
		Launch.click(editor, R.id.text0);
		return ShadowDialog.getLatestDialog();
	}

	private static void clickIn(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		Launch.idle();
	}

	private static void enterText(Dialog dialog, String text) {
		clickIn(dialog, R.id.textalert);
		// The input alert's custom view is the EditText that the next line fills.
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(input).getView()).setText(text);
		input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Launch.idle();
	}

	/** Opens the colour picker a_2, sets its hue, saturation and value bars and presses button. */
	private static void pickColour(Dialog dialog, int button, int... bars) {
		clickIn(dialog, R.id.coloralert);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		LinearLayout layout = (LinearLayout) shadowOf(picker).getView();
		// Child 0 of the picker layout is the swatch, so bar i is child i + 1: hue, saturation,
		// value in that order.
		for (int i = 0; i < bars.length; i++) {
			((SeekBar) layout.getChildAt(i + 1)).setProgress(bars[i]);
		}
		picker.getButton(button).performClick();
		Launch.idle();
	}

	/** Presses apply and returns the image that it added to main_relative0. */
	private static ImageView apply(SingleView editor, Dialog dialog) {
		clickIn(dialog, R.id.apply);
		ViewGroup main = (ViewGroup) editor.findViewById(R.id.main_relative0);
		// The newest child is the one apply added, when it added one.
		return (ImageView) main.getChildAt(main.getChildCount() - 1);
	}

	private static int width(ImageView text) {
		return ((BitmapDrawable) text.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void appliedTextIsDrawnInItsColourAndFontAndTheHelpCanBeTurnedOff() throws Exception {
		SingleView editor = Launch.editor();
		Dialog dialog = openTextDialog(editor);
		TextView preview = (TextView) dialog.findViewById(R.id.textalertview);
		enterText(dialog, "Hi");
		assertEquals("Hi", preview.getText().toString());
		// Hue 120 with full saturation and value gives pure green, 0xFF00FF00.
		pickColour(dialog, AlertDialog.BUTTON_POSITIVE, 120, 100, 100);
		assertEquals(Color.GREEN, preview.getCurrentTextColor());
		clickIn(dialog, R.id.stylealert);
		Dialog fonts = ShadowDialog.getLatestDialog();
		ListView list = (ListView) fonts.findViewById(R.id.dialoglist);
		// The font list has five entries; item 1 closes the list and sets editor.mFont on the
		// preview.
		assertEquals(5, list.getAdapter().getCount());
		shadowOf(list).performItemClick(1);
		assertFalse(fonts.isShowing());
		assertSame(editor.mFont, preview.getTypeface());

		ImageView text = apply(editor, dialog);
		assertTrue(Launch.shown(text));
		assertTrue(Launch.shown(editor.findViewById(R.id.linear_text0)));
		Bitmap drawn = ((BitmapDrawable) text.getDrawable()).getBitmap();
		boolean green = false;
		for (int x = 0; x < drawn.getWidth(); x++) {
			for (int y = 0; y < drawn.getHeight(); y++) {
				// One exact green pixel is enough to show the text was drawn in the chosen colour,
				// since antialiased edges may blend.
				green |= drawn.getPixel(x, y) == Color.GREEN;
			}
		}
		assertTrue(green);

		// The help dialog comes on the first apply; ticking its box keeps it away after.
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		LinearLayout helpView = (LinearLayout) shadowOf(help).getView();
		assertTrue(helpView.getChildAt(0) instanceof GifWebView);
		((CheckBox) ((LinearLayout) helpView.getChildAt(1)).getChildAt(0)).setChecked(true);
		// Ticking the box writes show_dialog2 false at once, before the dialog is dismissed.
		assertFalse(editor.getSharedPreferences(editor.PREFERENCE_NAME, Context.MODE_PRIVATE)
				.getBoolean("show_dialog2", true));

		Launch.click(editor, R.id.ok0);
		// After ok0, linear10 shows again.
		assertTrue(Launch.shown(editor.findViewById(R.id.linear10)));
		dialog = openTextDialog(editor);
		enterText(dialog, "Hello there");
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		ImageView longer = apply(editor, dialog);
		// The latest alert is still the text input, so no help dialog followed the second apply.
		assertSame(input, ShadowAlertDialog.getLatestAlertDialog());
		// Longer text renders to a wider bitmap, so the bitmap is sized to the text.
		assertTrue(width(longer) > width(text));
	}

	@Test
	public void applyWithNoTextOnlyAsksForSome() throws Exception {
		SingleView editor = Launch.editor();
		ImageView text = apply(editor, openTextDialog(editor));
		assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
		// With no text the newest child has no drawable and linear_text0 stays hidden.
		assertNull(text.getDrawable());
		assertFalse(Launch.shown(editor.findViewById(R.id.linear_text0)));
	}

	@Test
	public void cancellingTheColourPickerKeepsTheColour() throws Exception {
		SingleView editor = Launch.editor();
		Dialog dialog = openTextDialog(editor);
		TextView preview = (TextView) dialog.findViewById(R.id.textalertview);
		int before = preview.getCurrentTextColor();
		// Hue 240 would be blue; Cancel must leave the preview colour and textcolor black.
		pickColour(dialog, AlertDialog.BUTTON_NEGATIVE, 240, 100, 100);
		assertEquals(before, preview.getCurrentTextColor());
		assertEquals(Color.BLACK, editor.textcolor);
	}
}
