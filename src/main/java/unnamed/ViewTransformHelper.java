/*
 * Supports view transitions in two ways. The alpha methods store a view's own alpha in a tag, so a
 * transition alpha can be multiplied on top of it and read back by division. saveTransitionAlpha
 * must run first for that tag to exist, and restoreTransitionAlpha drops it. The matrix methods
 * walk up the parent chain recursively. They build the transform between a view's local
 * coordinates and the root's, or its inverse, from each view's position, its parent's scroll and
 * its own transform.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

class ViewTransformHelper {
   public void setTransitionAlpha(View view, float alpha) {
      Float alphaObj = (Float)view.getTag(androidx.transition.R.id.save_non_transition_alpha);
      if(alphaObj != null) {
         // With a saved alpha of 0.5, a transition alpha of 0.4 sets the view to 0.2, and
         // getTransitionAlpha divides that back to 0.4.
         view.setAlpha(alpha * alphaObj.floatValue());
      } else {
         view.setAlpha(alpha);
      }

   }

   public float getTransitionAlpha(View view) {
      Float savedAlpha = (Float)view.getTag(androidx.transition.R.id.save_non_transition_alpha);
      return savedAlpha != null?view.getAlpha() / savedAlpha.floatValue():view.getAlpha();
   }

   public void saveTransitionAlpha(View view) {
      // Only the first save is kept, so a later call cannot overwrite the view's own alpha with a
      // transition value.
      if(view.getTag(androidx.transition.R.id.save_non_transition_alpha) == null) {
         view.setTag(androidx.transition.R.id.save_non_transition_alpha, view.getAlpha());
      }

   }

   public void restoreTransitionAlpha(View view) {
      // 0 is View.VISIBLE; for a view that is not visible, the saved alpha stays tagged.
      if(view.getVisibility() == 0) {
         view.setTag(androidx.transition.R.id.save_non_transition_alpha, null);
      }

   }

   public void applyInverseViewMatrix(View view, Matrix matrix) {

      ViewParent parent = view.getParent();
      if(parent instanceof View) {

         View parentView = (View)parent;
         // Recursing first applies the ancestors' inverses before this view's. The finished matrix
         // maps points from root coordinates into this view's local space.
         applyInverseViewMatrix(parentView, matrix);
         matrix.postTranslate(parentView.getScrollX(), parentView.getScrollY());
      }

      matrix.postTranslate(-view.getLeft(), -view.getTop());
      Matrix viewMatrix = view.getMatrix();
      if(!viewMatrix.isIdentity()) {

         Matrix inverse = new Matrix();

         // A transform that cannot be inverted, such as one with zero scale, is skipped rather
         // than applied.
         if(viewMatrix.invert(inverse)) {
            matrix.postConcat(inverse);
         }
      }

   }

   public void applyViewMatrix(View view, Matrix matrix) {

      ViewParent parent = view.getParent();
      if(parent instanceof View) {
         
         View parentView = (View)parent;
         // Pre operations in the same top-down order give the forward mapping, from this view's
         // local points to root coordinates.
         this.applyViewMatrix(parentView, matrix);
        
         matrix.preTranslate(-((float)parentView.getScrollX()),
           -((float)parentView.getScrollY()));
      }

      matrix.preTranslate((float)view.getLeft(), (float)view.getTop());
      Matrix viewMatrix = view.getMatrix();
      
      if(!viewMatrix.isIdentity()) {
         matrix.preConcat(viewMatrix);
      }
    }

   public void setViewBounds(View view, int left, int top, int right, int bottom) {
  
      view.setLeft(left);
      view.setTop(top);
      view.setRight(right);
      view.setBottom(bottom);
   }
}
