/*
 * Runs the app under Robolectric with native graphics and reports what the main screen shows. It
 * registers a back camera and builds MainActivity, then polls countCountries until the seeded
 * table has rows. If the picture property is set, it turns the file into a luminance frame for the
 * scanner's presenter. Finally it lays out the window at 720x1280, prints the visible views
 * through the recursive print, and saves the drawn screen as a PNG.
 */
package com.syravex.vision.qrcode.reader;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravex.vision.qrcode.reader.db.AppDatabase;
import com.syravex.vision.qrcode.reader.features.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import unnamed.DBUtil;
import unnamed.RoomSqliteQuery;
import unnamed.ScannerFragment;

/**
 * The start command: reports the countries the Application seeded, opens the launcher screen with a stand-in back camera, prints what it shows and
 * writes target/main-screen.png. With -Dpicture=FILE the camera shows that picture as its frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        CameraFrames.addBackCamera();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int countries = 0;
        // Polls up to 500 times at 20 ms, about ten seconds, and stops as soon as the count is
        // non-zero. If seeding never finishes, 0 is printed rather than the test failing.
        for (int i = 0; i < 500 && (countries = countCountries()) == 0; i++) {
            Thread.sleep(20); // the seed runs on the io scheduler
        }
        System.out.println("BarcodeCountry rows seeded: " + countries);
        String picture = System.getProperty("picture");
        if (picture != null) {
            // the picture fills the upright screen; the back camera's frames are turned 90 degrees
            Bitmap image = Bitmap.createScaledBitmap(decode(picture),
                    CameraFrames.HEIGHT, CameraFrames.WIDTH, true);
            int[] lum = new int[CameraFrames.WIDTH * CameraFrames.HEIGHT];
            // Picture pixel (x, y) goes to frame row HEIGHT-1-x, column y, a 90-degree turn. For
            // example, the picture's top-left pixel (0, 0) lands at row HEIGHT-1, column 0, the
            // frame's bottom-left corner.
            for (int y = 0; y < CameraFrames.WIDTH; y++) {
                for (int x = 0; x < CameraFrames.HEIGHT; x++) {
                    int c = image.getPixel(x, y);
                    lum[(CameraFrames.HEIGHT - 1 - x) * CameraFrames.WIDTH + y] =
                            (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                }
            }
            CameraFrames.feed(((ScannerFragment) activity.scannerFragment).presenter, lum);
        }
        View root = activity.getWindow().getDecorView();
        // Drawing needs a measured and laid-out tree. Without this the views keep zero size and
        // the PNG would come out empty.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        print(root, "");
        Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // Opening the stream throws if the target directory is missing. try-with-resources closes
        // the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/main-screen.png");
    }

    static int countCountries() {
        Cursor cursor = DBUtil.query(AppDatabase.instance,
                RoomSqliteQuery.acquire("SELECT COUNT(*) FROM BarcodeCountry", 0), false, null);
        try {
            // COUNT(*) returns one row; the moveToFirst check yields 0 if the cursor is empty
            // anyway.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    static Bitmap decode(String file) throws Exception {
        byte[] bytes = Files.readAllBytes(Paths.get(file));
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** One line per shown view that has an id of this app or a text. */
    static void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Ids whose top byte is 0x7f belong to the app's own package, and only those get an entry
        // name. Other views print only as TextViews, and every TextView prints, even with empty
        // text, because text then still holds the quotes.
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
            System.out.println(indent + view.getClass().getSimpleName() + " "
                    + view.getResources().getResourceEntryName(view.getId()) + text);
        } else if (!text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + text);
        }
        if (view instanceof ViewGroup) {
            // Each level of children is indented two more spaces.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
