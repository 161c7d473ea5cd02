/*
 * Draws the view's bitmap as a filled circle. onDraw takes the bitmap from a BitmapDrawable and
 * scales it so its shorter side equals the circle's diameter. It centres the result on the padded
 * content area and paints a circle through a clamped BitmapShader. The Paint and Matrix are made
 * once and reused by every draw, but the shader is rebuilt each time, so a new image needs no
 * extra step. Non-bitmap drawables and empty bitmaps fall back to ImageView's drawing, and the
 * circle path ignores scaleType and the image matrix.
 */
package com.example.wisekindergarten.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片控件（头像）
 */
public class CircleImageView extends ImageView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The bitmap is scaled to cover the largest circle that fits inside the padding, centred, and
	 * drawn through a shader; any other drawable is drawn the plain ImageView way.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		// Other drawable types, such as colours, give null here and take the fallback below.
		Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
		// A zero-size bitmap would make the scale below divide by zero, so it is drawn the plain
		// way instead.
		if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
			super.onDraw(canvas);
			return;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// A view no larger than its padding draws nothing at all, not even the fallback.
		if (width <= 0 || height <= 0) {
			return;
		}
		// 直径取内容区域宽高中较小的一个，图片按短边缩放后居中裁剪
		float diameter = Math.min(width, height);
		// Example: a 100x80 content area and a 400x200 bitmap give diameter 80 and scale 80/200 =
		// 0.4. The bitmap becomes 160x80, and its short side exactly spans the circle.
		float scale = diameter / Math.min(bitmap.getWidth(), bitmap.getHeight());
		float centerX = getPaddingLeft() + width / 2f;
		float centerY = getPaddingTop() + height / 2f;
		shaderMatrix.setScale(scale, scale);
		// Continuing the example with no padding: the centre is (50,40) and the scaled bitmap is
		// 160x80, so the offset is (50-80, 40-40) = (-30, 0). The middle of the bitmap then sits
		// under the circle's centre, and 30 pixels are cropped on each side.
		shaderMatrix.postTranslate(centerX - bitmap.getWidth() * scale / 2f,
				centerY - bitmap.getHeight() * scale / 2f);

		// CLAMP repeats the edge pixels, but the scaled bitmap always covers the whole circle, so
		// those repeats are never visible.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(shaderMatrix);
		// Replaces the previous draw's shader on the shared paint.
		paint.setShader(shader);
		canvas.drawCircle(centerX, centerY, diameter / 2f, paint);
	}
}
