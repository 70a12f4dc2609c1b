/*
 * Picasso transformation that copies a picture into a new ARGB_8888 bitmap of the same size,
 * filled through a shader inside a rounded rectangle and outlined with a stroke of borderColor.
 * The source is recycled once it is copied. key() includes the radius and the color, so Picasso's
 * cache keeps results drawn with different settings apart.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

// Picasso transformation: the picture with rounded corners (radius in pixels, a circle at half the
// size or more) and a thin border of borderColor.
public final class CircleBorderTransform implements Transformation {
    private final int radius;
    private final int borderColor;

    public CircleBorderTransform(int radius, int borderColor) {
        this.radius = radius;
        this.borderColor = borderColor;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The corner never goes past half the shorter side: a 200x100 picture with radius 80 gets
        // corner 50, which makes its short ends full half circles.
        float corner = Math.min(radius, Math.min(width, height) / 2f);
        // The stroke grows with the picture but is at least 2px: a 600px shorter side gives 10px,
        // and a 60px one gives 1, raised to 2.
        float border = Math.max(2f, Math.min(width, height) / 60f);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The rectangle is inset by half the stroke, so the stroke, which is centered on this
        // edge, stays inside the bitmap.
        RectF rect = new RectF(border / 2, border / 2, width - border / 2, height - border / 2);
        canvas.drawRoundRect(rect, corner, corner, paint);
        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(border);
        stroke.setColor(borderColor);
        canvas.drawRoundRect(rect, corner, corner, stroke);
        if (output != source) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        return "circleBorder(" + radius + "," + borderColor + ")";
    }
}
