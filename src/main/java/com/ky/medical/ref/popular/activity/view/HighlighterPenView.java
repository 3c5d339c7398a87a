/*
 * Lets the user draw red 4-pixel round-capped strokes with a finger; onTouchEvent paints into the
 * offscreen canvas and calls invalidate, and clearCanvasView wipes everything drawn so far.
 */
package com.ky.medical.ref.popular.activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Freehand drawing view. Strokes are painted into an offscreen bitmap the size of the screen, and
 * onDraw copies that bitmap to the screen, so marks persist across redraws.
 */
public class HighlighterPenView extends View {
	
		/**
		 * Last touch position, the start point of the next line segment; every touch event
		 * overwrites it.
		 */
		private float x = 0F ;
		private float y = 0F ;
		private Bitmap bitmap ;
		private Canvas canvas ;
		private Paint paint ;
		
		public HighlighterPenView(Context context) {
			super(context);
			bitmap = Bitmap.createBitmap(getResources().getDisplayMetrics().widthPixels,
					getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888) ;
			canvas = new Canvas();
			
			canvas.setBitmap(bitmap);
			
			paint = new Paint(Paint.DITHER_FLAG);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setAntiAlias(true);
			paint.setColor(Color.RED) ;
			paint.setStrokeWidth(4F) ;
			
		}
		@Override
		public void onDraw(Canvas canvas) {
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			
			// Each move draws a straight segment from the previous event's point to this one, so a
			// drag becomes a chain of short lines.
			if(event.getAction() == MotionEvent.ACTION_MOVE){
				canvas.drawLine(x, y, event.getX(), event.getY(), paint);
				this.invalidate() ;
			}
			
			// A press draws a single dot, so a tap with no movement still leaves a mark.
			if (event.getAction() == MotionEvent.ACTION_DOWN){
				x = event.getX() ;
				y = event.getY() ;
				canvas.drawPoint(x, y, paint);
				this.invalidate() ;
			}
			
				// Runs for every action, including up, so the next segment starts where this event
				// ended.
				x = event.getX() ;
				y = event.getY() ;
				
			return true; 
			
		}
		
		public void clearCanvasView(){
			// Clears by swapping in a new, empty bitmap of the same size and rebinding the canvas
			// to it.
			bitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888) ;
			canvas.setBitmap(bitmap);
			
			this.invalidate() ;
		}
}
