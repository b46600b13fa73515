package com.mivorio.dev649829.app701290;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every grid cell the same small spacing on each side.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration
{
	private final int space;

	public SpacesItemDecoration(Context context) {
		space = context.getResources().getDimensionPixelSize(R.dimen.grid_spacing);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(space, space, space, space);
	}
}
