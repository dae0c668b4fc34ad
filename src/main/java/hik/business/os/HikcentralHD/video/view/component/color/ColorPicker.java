/*
 * Shows a row of round swatches, one per color passed to setColorArray, keeps one of them selected
 * and reports each tapped color to the listener. Each swatch is a ColorView tied to its color
 * through colorMap, which onClick and getColor read. Radius, spacing and stroke width are read
 * only while the swatches are built, so set them before setColorArray.
 */
package hik.business.os.HikcentralHD.video.view.component.color;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class ColorPicker extends LinearLayout implements View.OnClickListener {

	/**
	 * Swatch-to-color lookup, rebuilt with the views; onClick ignores any view that is not a key
	 * here.
	 */
	private Map<ColorView, Integer> colorMap = new HashMap<>();
	private int[] colors;
	private int strokeWidth;
	private int radius;
	private int spacing;
	private ColorView selectedView;
	private OnColorPickedListener listener;

	public ColorPicker(Context context) {
		super(context);
	}

	public ColorPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Each swatch is a radius*2 square with a spacing margin on both sides, so radius 20 and
	 * spacing 5 give 40x40 swatches with 10 px between neighbours.
	 */
	private void buildColorViews() {
		removeAllViews();
		colorMap.clear();
		if (colors == null || colors.length == 0) {
			return;
		}
		for (int i = 0, length = colors.length; i < length; i++) {
			ColorView colorView = new ColorView(getContext());
			colorView.setStrokeColor(Color.WHITE);
			colorView.setSolidColor(colors[i]);
			colorView.setRadius(radius);
			colorView.setStrokeWidth(strokeWidth);
			LayoutParams params = new LayoutParams(radius * 2, radius * 2);
			params.leftMargin = spacing;
			params.rightMargin = spacing;
			addView(colorView, params);
			colorView.setOnClickListener(this);
			colorMap.put(colorView, colors[i]);
			// Every rebuild selects the first swatch without calling the listener, so getColor
			// then returns colors[0].
			if (i == 0) {
				if (selectedView != null) {
					selectedView.setSelected(false);
				}
				colorView.setSelected(true);
				selectedView = colorView;
			}
		}
	}

	public int getColor() {
		return colorMap.get(selectedView);
	}

	@Override
	public void onClick(View v) {
		Integer color = colorMap.get(v);
		if (color == null) {
			return;
		}
		if (selectedView != null) {
			selectedView.setSelected(false);
		}
		selectedView = (ColorView) v;
		selectedView.setSelected(true);
		if (listener != null) {
			listener.onColorPicked(color);
		}
	}

	/**
	 * Only this setter rebuilds the row; the radius, spacing and stroke setters alone change
	 * nothing already shown.
	 */
	public void setColorArray(int[] colors) {
		this.colors = colors;
		buildColorViews();
	}

	public void setOnColorPickedListener(OnColorPickedListener listener) {
		this.listener = listener;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	public interface OnColorPickedListener {

		void onColorPicked(int color);
	}
}
