package com.norrovex.tube2019.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.j41;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
   private final int space;

   public SpaceItemDecoration(int space) {
      this.space = space;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      j41.b(outRect, "outRect");
      j41.b(view, "view");
      j41.b(parent, "parent");
      j41.b(state, "state");
      super.getItemOffsets(outRect, view, parent, state);
      int i = this.space;
      outRect.set(i, i, i, i);
   }
}
