package com.galvatro.util;

import android.content.Context;
import android.graphics.Path;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * The layer over a live stream in which the like icons float up: each like gets a random size, a
 * random curved path from the bottom right corner to the top, and a random extra duration.
 */
public class LikeAnimationHelper extends RelativeLayout {

    private static final int MIN_ICON_DP = 24;
    private static final int MAX_ICON_DP = 40;
    private static final int MAX_EXTRA_DURATION_MILLIS = 2000;

    private final Random random = new Random();

    public LikeAnimationHelper(Context context) {
        super(context);
    }

    /**
     * A random icon size in pixels.
     */
    public int getRandomNumer() {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((MIN_ICON_DP + random.nextInt(MAX_ICON_DP - MIN_ICON_DP + 1)) * density);
    }

    /**
     * A random extra duration in milliseconds.
     */
    public int getRandomDuration() {
        return random.nextInt(MAX_EXTRA_DURATION_MILLIS);
    }

    /**
     * A new curved path from the bottom right corner to the top of the layer.
     */
    public Path getPath() {
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        Path path = new Path();
        path.moveTo(width * 0.8f, height);
        path.cubicTo(width * random.nextFloat(), height * (0.5f + random.nextFloat() / 2),
                width * random.nextFloat(), height * random.nextFloat() / 2,
                width * (0.5f + random.nextFloat() / 2), 0);
        return path;
    }
}
