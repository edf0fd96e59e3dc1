/*
 * Stand-in for the simplecropview library's CropImageView, which no registry here serves: a small
 * working replacement with only what CropActivity calls.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

	public enum CropMode {
		RATIO_FIT_IMAGE(0, 0), RATIO_1_1(1, 1), RATIO_4_3(4, 3), RATIO_3_4(3, 4), RATIO_16_9(16, 9), RATIO_9_16(9, 16), RATIO_FREE(0, 0);

		private final int w;
		private final int h;

		CropMode(int w, int h) {
			this.w = w;
			this.h = h;
		}
	}

	public enum RotateDegrees {
		ROTATE_90D
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap bitmap;
	private CropMode cropMode = CropMode.RATIO_1_1;
	private int frameColor;
	private int handleColor;
	private int guideColor;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(3);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		super.setImageBitmap(bm);
	}

	public void setFrameColor(int color) {
		frameColor = color;
	}

	public void setHandleColor(int color) {
		handleColor = color;
	}

	public void setGuideColor(int color) {
		guideColor = color;
	}

	public void setCropMode(CropMode mode) {
		cropMode = mode;
		invalidate();
	}

	/** Turns the picture a quarter turn clockwise; the frame fits the turned picture. */
	public void rotateImage(RotateDegrees degrees) {
		// The degrees argument is ignored and the turn is always 90 degrees, unlike the library,
		// which turns by the value passed.
		Matrix matrix = new Matrix();
		matrix.postRotate(90);
		setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
	}

	public Bitmap getCroppedBitmap() {
		// Here the frame is fixed by the mode and cannot be moved or resized by touch, unlike the
		// library, where the user drags the frame and its handles. RATIO_FREE therefore crops the
		// whole picture, as RATIO_FIT_IMAGE does.
		Rect frame = getFrame();
		return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
	}

	/** The largest rectangle of the mode's ratio centred on the picture, in its pixels. */
	private Rect getFrame() {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int fw = w;
		int fh = h;
		if (cropMode.w > 0) {
			fw = Math.min(w, Math.round((float) h * cropMode.w / cropMode.h));
			fh = Math.min(h, Math.round((float) w * cropMode.h / cropMode.w));
		}
		int left = (w - fw) / 2;
		int top = (h - fh) / 2;
		return new Rect(left, top, left + fw, top + fh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null) return;
		RectF frame = new RectF(getFrame());
		getImageMatrix().mapRect(frame);
		frame.offset(getPaddingLeft(), getPaddingTop());
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(guideColor);
		for (int i = 1; i < 3; i++) {
			float x = frame.left + frame.width() * i / 3;
			float y = frame.top + frame.height() * i / 3;
			canvas.drawLine(x, frame.top, x, frame.bottom, paint);
			canvas.drawLine(frame.left, y, frame.right, y, paint);
		}
		paint.setColor(frameColor);
		canvas.drawRect(frame, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(handleColor);
		for (float x : new float[] {frame.left, frame.right}) {
			for (float y : new float[] {frame.top, frame.bottom}) {
				canvas.drawCircle(x, y, 10, paint);
			}
		}
	}
}
