package bk.androidreader.domain.login;

/**
 * Work that needs a logged-in user; LoginActionManager runs it at once or after the login.
 */
public interface ISucceedAction {

    void succeed();
}
