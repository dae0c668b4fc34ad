/*
 * Draws one color swatch as a circle: a full disc of solidColor when not selected, and a smaller
 * disc inside a strokeColor ring when selected. Sizes are in pixels, with defaults of radius 10
 * and stroke 2, and the setters do not redraw, so new values show on the next draw.
 */
package hik.business.os.HikcentralHD.video.view.component.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ColorView extends View {

	private int strokeWidth = 2;
	private int radius = 10;
	private int solidColor;
	private int strokeColor;
	private Paint paint = new Paint();


	public ColorView(Context context) {
		super(context);
	}

	public ColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With radius 10 and stroke 2, the selected state fills a disc of radius 3 and centers the
		// ring on radius 8, covering 7 to 9, while the unselected disc has radius 10.
		if (isSelected()) {
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(solidColor);
			canvas.drawCircle(getHeight() / 2, getWidth() / 2, radius - strokeWidth - 5, paint);
			paint.setStrokeWidth(strokeWidth);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(strokeColor);
			canvas.drawCircle(getHeight() / 2, getWidth() / 2, radius - strokeWidth, paint);
		} else {
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(solidColor);
			canvas.drawCircle(getHeight() / 2, getWidth() / 2, radius, paint);
		}
	}


	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void setSolidColor(int solidColor) {
		this.solidColor = solidColor;
	}

	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
	}

	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
	}
}
