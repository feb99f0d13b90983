/*
 * Carries a current position and the article ids on its left and right as a plain holder with no
 * checks; currentPosition reads 0 and the ids null until set.
 */
package bk.androidreader.domain.bean.article;

public class ArticleDetailIdEventBean {
	private String leftArticleId;
	private String rightArticleId;
	private int currentPosition;
	public int getCurrentPosition() {
		return currentPosition;
	}
	public String getLeftArticleId() {
		return leftArticleId;
	}
	public String getRightArticleId() {
		return rightArticleId;
	}
	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}
	public void setLeftArticleId(String leftArticleId) {
		this.leftArticleId = leftArticleId;
	}
	public void setRightArticleId(String rightArticleId) {
		this.rightArticleId = rightArticleId;
	}

	
}
