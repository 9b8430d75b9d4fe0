/*
 * Gives every RecyclerView item the same offset on all four sides, using the pixel value passed to
 * the constructor.
 */
package com.norrovex.tube2019.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
   private final int space;

   public SpaceItemDecoration(int space) {
      this.space = space;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      Intrinsics.checkParameterIsNotNull(outRect, "outRect");
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      Intrinsics.checkParameterIsNotNull(state, "state");
      super.getItemOffsets(outRect, view, parent, state);
      int i = this.space;
      // Equal offsets add up between neighbours: with space 8, adjacent items sit 16 px apart
      // while the outer edges get 8 px.
      outRect.set(i, i, i, i);
   }
}
