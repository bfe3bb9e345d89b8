/*
 * A card view whose measured height equals its measured width times a fixed ratio; the height is
 * also written back into its layout params.
 */
package com.obdenia.transition;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

public class AspectRatioCardView extends CardView {
	public float aspectRatio;

	public AspectRatioCardView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet, 0);
		aspectRatio = 1.2f;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Check if the aspect ratio is valid.
		if (aspectRatio > 0) {
			// Set the dimensions based on the aspect ratio.
			int newHeight = (int)(getMeasuredWidth() * aspectRatio);
			setMeasuredDimension(getMeasuredWidth(), newHeight);
			ViewGroup.LayoutParams params = getLayoutParams();
			if (params != null) {
				params.height = newHeight;
				setLayoutParams(params);
			}
		}
	}
}
