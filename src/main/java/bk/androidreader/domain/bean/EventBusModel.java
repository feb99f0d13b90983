/*
 * Generic holder pairing an int type code with a message of any type T; both start unset, 0 and
 * null.
 */
package bk.androidreader.domain.bean;

public class EventBusModel<T>
{
    private int type;
    private T eventMessage;

    public T getEventMessage()
    {
        return eventMessage;
    }

    public int getType()
    {
        return type;
    }

    public void setEventMessage(T eventMessage)
    {
        this.eventMessage = eventMessage;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
