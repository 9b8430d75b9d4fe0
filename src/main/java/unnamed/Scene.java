/*
 * Records the current Scene on a view as a tag, and runs a scene's exit action only while it is
 * still that current scene.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class Scene {

  private ViewGroup sceneRoot;
  private Runnable exitAction;

  public Scene(ViewGroup sceneRoot, Runnable exitAction) {
    this.sceneRoot = sceneRoot;
    this.exitAction = exitAction;
  }

  public void exit() {
    // Identity check: a scene that was replaced in the tag, or never set, does nothing on exit.
    if (getCurrentScene(sceneRoot) == this) {
      if (exitAction != null) {
        exitAction.run();
      }
    }
  }

  static void setCurrentScene(View view, Scene scene) {
    view.setTag(androidx.transition.R.id.transition_current_scene, scene);
  }

  static Scene getCurrentScene(View view) {
    return (Scene) view.getTag(androidx.transition.R.id.transition_current_scene);
  }
}
