package bk.androidreader.domain.login;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.ui.activity.userCenter.LoginDialogActivity;

import com.bk.sdk.common.view.BaseActivity;

/**
 * Runs an action that needs a login. The caller first sets the action with doSucceedAction, then
 * calls addValidAction: a logged-in user gets the action at once; otherwise the login screen
 * opens and LoginDialogActivity runs the action (and clears it) once the login succeeds, or clears
 * it when the user backs out. Only the last action set is kept.
 */
public class LoginActionManager {

    private static LoginActionManager instance;

    private ISucceedAction mSucceedAction;

    private LoginActionManager() {
    }

    public static synchronized LoginActionManager getInstance() {
        if (instance == null) {
            instance = new LoginActionManager();
        }
        return instance;
    }

    public LoginActionManager doSucceedAction(ISucceedAction succeedAction) {
        this.mSucceedAction = succeedAction;
        return this;
    }

    public ISucceedAction getSucceedAction() {
        return mSucceedAction;
    }

    public void setSucceedAction(ISucceedAction succeedAction) {
        this.mSucceedAction = succeedAction;
    }

    /**
     * @return true when the user is logged in and the action has run; false when the login screen
     * was opened instead
     */
    public boolean addValidAction(BaseActivity activity) {
        if (runIfLoggedIn(activity)) {
            return true;
        }
        activity.showActivity(activity, LoginDialogActivity.class);
        return false;
    }

    /**
     * As {@link #addValidAction(BaseActivity)}, but the login screen is opened for a result under
     * requestCode (RESULT_OK after a login, RESULT_CANCELED when the user backs out).
     */
    public boolean addValidAction(BaseActivity activity, int requestCode) {
        if (runIfLoggedIn(activity)) {
            return true;
        }
        activity.showActivityForResult(activity, LoginDialogActivity.class, requestCode);
        return false;
    }

    private boolean runIfLoggedIn(BaseActivity activity) {
        if (!BKConfig.getIsLogin(activity)) {
            return false;
        }
        // Cleared before running, so an action that sets a new one is not wiped afterwards.
        ISucceedAction action = mSucceedAction;
        mSucceedAction = null;
        if (action != null) {
            action.succeed();
        }
        return true;
    }
}
