package com.lantebex.myapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.lantebex.taiwanpm25.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs MainActivity with the site stand-in, lets the download finish, prints the rows
 * that the list shows and writes a screenshot. Run by name: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {

	@Test
	public void start() throws Exception {
		MainActivity activity = startApp();
		ListView list = shownList(activity);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(activity, i);
			System.out.println("ROW " + i + ": " + text(row, R.id.textview_listview_item_name) + " | "
					+ text(row, R.id.textview_listview_item_readings) + " | "
					+ text(row, R.id.imageview_listview_item_status_text));
		}
		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's size after setup, in ARGB_8888.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// -Dscreenshot=path picks the output file; the default is target/screenshot.png.
		String file = System.getProperty("screenshot", "target/screenshot.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("SCREENSHOT: " + file);
	}
}
