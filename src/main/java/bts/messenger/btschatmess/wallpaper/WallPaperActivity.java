/*
 * Fills a grid with one cropped ImageView per drawable in Constant.wallPaper. A tap decodes that
 * drawable and hands the bitmap to WallpaperManager, with a toast on success.
 */
package bts.messenger.btschatmess.wallpaper;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import bts.messenger.btschatmess.Constant;

import com.master.btschatmess.R;
import com.valtelix.h.ViewUtilsKt;

import java.io.IOException;

/**
 * The pictures of Constant.wallPaper; tapping one makes it the phone's wallpaper.
 */
public class WallPaperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_paper);
        GridLayout gridWallpaper = findViewById(R.id.grid_wallpaper);
        // The columns share the screen's width; each picture keeps the 240:420 shape.
        int width = getResources().getDisplayMetrics().widthPixels / gridWallpaper.getColumnCount();
        for (int wallPaper : Constant.wallPaper) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(wallPaper);
            // Each listener captures its own drawable id.
            image.setOnClickListener(v -> setWallPaper(wallPaper));
            // Integer division throughout: 1080 pixels over 3 columns gives 360 wide, and 360 * 7
            // / 4 gives 630 tall.
            gridWallpaper.addView(image, width, width * 7 / 4);
        }
    }

    private void setWallPaper(int wallPaper) {
        try {
            WallpaperManager.getInstance(this).setBitmap(BitmapFactory.decodeResource(getResources(), wallPaper));
            ViewUtilsKt.toast(this, "Wallpaper set");
        } catch (IOException e) {
            Log.e("WallPaper", e.toString());
        }
    }
}
