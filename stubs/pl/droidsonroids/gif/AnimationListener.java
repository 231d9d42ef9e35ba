// Stand-in for android-gif-drawable: told when a loop of the animation has ended.
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted(int loopNumber);
}
