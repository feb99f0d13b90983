/*
 * Declares a single no-argument submit() callback for callers to implement.
 */
package bk.androidreader;

public interface CallBack {
	public void submit();
}
