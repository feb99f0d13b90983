/*
 * Callback that AnimatedCallcack calls when a text-selection action mode is destroyed.
 */
package bk.androidreader.domain.face.gif;

public interface OnActionModeListener {
    void onDestroyActionMode();
}
