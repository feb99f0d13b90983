package bk.androidreader.domain.bean;

/**
 * Posted when a thread category is picked; index is its position in the forum's thread types.
 */
public class EventThreadListType
{
    private int index;

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }
}
