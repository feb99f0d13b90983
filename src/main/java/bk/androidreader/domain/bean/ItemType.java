/*
 * Contract for objects that expose a settable int item type.
 */
package bk.androidreader.domain.bean;

public interface ItemType
{
    void setItemType(int itemType);

    int getItemType();
}
