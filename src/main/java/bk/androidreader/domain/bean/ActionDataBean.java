package bk.androidreader.domain.bean;

/**
 * A reply action offered in an HCChooseWindow: key is the action id, value its text.
 */
public class ActionDataBean extends BKChooseBean {
}
