package os.imlive.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Pictures on the phone, as a user has them: photos the camera saved into DCIM/Camera through the phone's media
 * store, which lists them to the apps that query it, such as the album (PictureSelector). Robolectric's
 * FakeMediaProvider stands in for the system's media store; what the system reads off a saved photo (its kind,
 * size, dimensions, folder) is filled in as its scanner does.
 */
public final class PhonePictures {
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    private PhonePictures() {
    }

    /** As a user answering "allow" to each of the app's prompts: the phone grants what the manifest asks for, no more. */
    public static void allow(Context context) throws Exception {
        shadowOf((android.app.Application) context.getApplicationContext()).grantPermissions(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** The photos a run finds on the phone: -Dphone.pictures=N (none without it). */
    public static void putNamed(Context context) throws IOException {
        int count = Integer.getInteger("phone.pictures", 0);
        if (count > 0) put(context, count);
    }

    /** Saves count photos (each its own colours) onto the phone; their addresses in the media store. */
    public static Uri[] put(Context context, int count) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        Uri[] saved = new Uri[count];
        long now = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + (i + 1) + ".jpg");
            row.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            row.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
            saved[i] = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            File file;
            try (Cursor named = resolver.query(saved[i], new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
                named.moveToFirst();
                file = new File(named.getString(0));
            }
            file.getParentFile().mkdirs();
            BufferedImage photo = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = photo.createGraphics();
            g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(i * 0.3f, 0.6f, 0.9f), WIDTH, HEIGHT, Color.getHSBColor(i * 0.3f + 0.5f, 0.6f, 0.5f)));
            g.fillRect(0, 0, WIDTH, HEIGHT);
            g.dispose();
            ImageIO.write(photo, "jpg", file);
            // Each a second older than the one before, whatever second it was written or added in: the album lists
            // the newest first, so IMG_1 in its first cell, IMG_2 in the second, and so on.
            file.setLastModified(now - i * 1000L);
            ContentValues scanned = new ContentValues();
            scanned.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            scanned.put(MediaStore.MediaColumns.SIZE, file.length());
            scanned.put(MediaStore.MediaColumns.WIDTH, WIDTH);
            scanned.put(MediaStore.MediaColumns.HEIGHT, HEIGHT);
            scanned.put(MediaStore.MediaColumns.BUCKET_ID, file.getParent().toLowerCase().hashCode());
            scanned.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
            scanned.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
            resolver.update(saved[i], scanned, null, null);
            // The phone opens a picture by its address as a stream of its file (Robolectric's descriptors of
            // the media store's files need java.io opened to it).
            File picture = file;
            shadowOf(resolver).registerInputStreamSupplier(saved[i], () -> {
                try {
                    return new FileInputStream(picture);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        return saved;
    }

    /**
     * A user's taps in the album that from opens: the pictures at those places (their check where several
     * may be chosen, the picture itself where one is), then the button that ends the choice when it shows; until
     * the album hands them back and closes.
     */
    public static void pick(Activity from, int... places) {
        pick(from, null, places);
    }

    /** As above, from the screen under that controller, which stops while the album covers it. */
    public static void pick(ActivityController<?> under, int... places) {
        pick(under.get(), under, places);
    }

    private static void pick(Activity from, ActivityController<?> under, int[] places) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent asked = shadowOf(from).getNextStartedActivity();
        if (!asked.getComponent().getClassName().equals(PictureSelectorSupporterActivity.class.getName())) {
            throw new AssertionError("the album did not open: " + asked);
        }
        // The album covers the screen: the one under it stops and keeps its state, as on a phone, until it comes back.
        if (under != null) under.pause().stop().saveInstanceState(new Bundle());
        Activity album = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, asked).setup().get();
        List<View> pictures = new ArrayList<>();
        until(() -> {
            pictures.clear();
            RecyclerView grid = album.findViewById(com.luck.picture.lib.R.id.recycler);
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (grid.getChildAt(i).findViewById(com.luck.picture.lib.R.id.ivPicture) != null) pictures.add(grid.getChildAt(i));
            }
            return pictures.size() >= places.length;
        });
        for (int place : places) {
            View check = pictures.get(place).findViewById(com.luck.picture.lib.R.id.btnCheck);
            tap(check != null && check.isShown() ? check : pictures.get(place));
        }
        View done = album.findViewById(com.luck.picture.lib.R.id.ps_complete_select);
        if (!album.isFinishing() && done.isShown()) tap(done);
        until(album::isFinishing);
        if (under != null) under.restart().resume();
    }

    /** A tap, a while after the last (the album takes no second tap within 600 ms). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void until(BooleanSupplier condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
