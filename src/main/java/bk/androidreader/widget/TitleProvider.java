package bk.androidreader.widget;

/**
 * Gives TitleFlowIndicator the title of each page of a ViewFlow.
 */
public interface TitleProvider {

	String getTitle(int position);
}
