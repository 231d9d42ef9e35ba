// Stand-in for android-gif-drawable: plays a GIF by its frame delays (read from the GIF's own
// bytes) on the main looper, showing its first frame, and tells listeners when each loop ends.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads the GIF's bytes once to get its size, each frame's delay and its loop count, then steps a
 * frame counter on the main looper by those delays. Listeners are told as each loop ends, and the
 * counter stops after loopCount loops, where 0 means never stopping. Unlike android-gif-drawable,
 * which draws the current frame as it plays, draw here always paints only the first decoded frame
 * and never invalidates itself.
 */
public class GifDrawable extends Drawable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<Integer> delays = new ArrayList<>();
    private final Bitmap firstFrame;
    private int width, height;
    /** 0 plays forever; a GIF without a NETSCAPE2.0 loop block plays once. */
    private int loopCount = 1;
    private int frame, loopsDone;
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (++frame == delays.size()) {
                frame = 0;
                loopsDone++;
                for (AnimationListener listener : listeners) {
                    listener.onAnimationCompleted(loopsDone - 1);
                }
                if (loopCount != 0 && loopsDone >= loopCount) {
                    return;
                }
            }
            handler.postDelayed(this, delays.get(frame));
        }
    };

    public GifDrawable(Resources res, int id) throws IOException {
        byte[] bytes;
        try (InputStream in = res.openRawResource(id)) {
            bytes = in.readAllBytes();
        }
        parse(bytes);
        firstFrame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        handler.postDelayed(advance, delays.get(0));
    }

    /** Reads the size, the loop count and each image's delay (graphic control extension). */
    private void parse(byte[] b) throws IOException {
        if (b.length < 13 || b[0] != 'G' || b[1] != 'I' || b[2] != 'F') {
            throw new IOException("Not a GIF");
        }
        width = u16(b, 6);
        height = u16(b, 8);
        int pos = 13 + colorTable(b[10]);
        int delay = 0;
        while (pos < b.length && b[pos] != 0x3B) {
            if (b[pos] == 0x21) {
                int label = b[pos + 1] & 0xFF;
                if (label == 0xF9) {
                    delay = u16(b, pos + 4) * 10;
                } else if (label == 0xFF && new String(b, pos + 3, 11).equals("NETSCAPE2.0")) {
                    loopCount = u16(b, pos + 16);
                }
                pos = skipBlocks(b, pos + 2);
            } else if (b[pos] == 0x2C) {
                delays.add(delay > 0 ? delay : 100);
                delay = 0;
                pos = skipBlocks(b, pos + 10 + colorTable(b[pos + 9]) + 1);
            } else {
                throw new IOException("Bad GIF block at " + pos);
            }
        }
        if (delays.isEmpty()) {
            throw new IOException("GIF has no frames");
        }
    }

    private static int colorTable(byte packed) {
        return (packed & 0x80) != 0 ? 3 << ((packed & 7) + 1) : 0;
    }

    private static int skipBlocks(byte[] b, int pos) {
        while (pos < b.length && b[pos] != 0) {
            pos += (b[pos] & 0xFF) + 1;
        }
        return pos + 1;
    }

    private static int u16(byte[] b, int pos) {
        return (b[pos] & 0xFF) | (b[pos + 1] & 0xFF) << 8;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void draw(Canvas canvas) {
        if (firstFrame != null) {
            canvas.drawBitmap(firstFrame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
