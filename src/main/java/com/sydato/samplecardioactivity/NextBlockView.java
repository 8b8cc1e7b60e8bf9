/*
 * Draws the coming blocks: setNextBlocks stores the list and the next type and invalidates, and
 * onDraw paints the next block at half the view's width, each later one at quarter width below it.
 */
package com.sydato.samplecardioactivity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the coming blocks: the next one large, the ones after it smaller below.
 */
public class NextBlockView extends View {

	private final Paint paint = new Paint();
	List nextBlocks = new ArrayList();
	int nextBlockType = -1;

	public NextBlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNextBlocks(List blocks, int blockType) {
		nextBlocks = blocks;
		nextBlockType = blockType;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (nextBlockType < 0)
			return;
		float size = getWidth() / 2f;
		TetrisViewAW.drawBlock(canvas, paint, nextBlockType, 0, 0, size);
		// With width 200 the next block is 100 square at the top, and later blocks of 50 sit at
		// tops 100 and 150.
		for (int i = 0; i < nextBlocks.size(); i++)
			TetrisViewAW.drawBlock(canvas, paint, (Integer) nextBlocks.get(i), 0, size * (1 + i / 2f), size / 2);
	}
}
