package bk.androidreader.domain.bean;

/**
 * A report or moderation reason offered in an HCChooseWindow.
 */
public class ReasonBean extends BKChooseBean {
}
