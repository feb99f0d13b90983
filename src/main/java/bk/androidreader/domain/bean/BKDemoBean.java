/*
 * Test-only response type. Each setter passes the value to the BKGlobal setter and also stores it
 * in this class's own field, which the overridden getters return.
 */
package bk.androidreader.domain.bean;

//TODO: 测试用接口
public class BKDemoBean extends BKGlobal {

    String message;
    int status;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setMessage(String message) {
        super.setMessage(message);
        this.message = message;
    }

    @Override
    public void setStatus(int status) {
        super.setStatus(status);
        this.status = status;
    }
}
