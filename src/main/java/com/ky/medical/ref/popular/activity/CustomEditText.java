/*
 * An EditText that runs a callback when a touch is released over its right-hand compound drawable.
 * Every other touch goes to the normal text handling.
 */
package com.ky.medical.ref.popular.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText whose right-hand drawable acts as a button.
 */
public class CustomEditText extends EditText {

	public interface RightDrawablesDownEvent {
		void execute();
	}

	private RightDrawablesDownEvent rightDrawablesDownEvent;

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRightDrawablesDownEvent(RightDrawablesDownEvent event) {
		this.rightDrawablesDownEvent = event;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Compound drawables come in left, top, right, bottom order, so index 2 is the right one.
		Drawable right = getCompoundDrawables()[2];
		// With width 400, right padding 10 and a drawable 40 wide, a release at x 350 or more
		// counts. Returning true keeps that release from the text field.
		if (event.getAction() == MotionEvent.ACTION_UP && right != null && rightDrawablesDownEvent != null
				&& event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
			rightDrawablesDownEvent.execute();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
