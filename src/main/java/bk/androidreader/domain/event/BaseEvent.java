/*
 * Holds an integer event id and an untyped data payload; setEventId returns this, so an event can
 * be built and tagged in one chained expression.
 */
package bk.androidreader.domain.event;

public class BaseEvent {

    private Object data;
    private int eventId;

    public Object getData() {
        return data;
    }

    public int getEventId() {
        return eventId;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public BaseEvent setEventId(int eventId) {
        this.eventId = eventId;
        return this;
    }
}
