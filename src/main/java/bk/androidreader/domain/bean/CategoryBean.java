/*
 * Holds a category name with its list of sub-category names; both start null, and the list is
 * stored and returned as the same reference.
 */
package bk.androidreader.domain.bean;

import java.util.List;

public class CategoryBean
{
    private String name;
    private List<String> subCategories;

    public String getName()
    {
        return name;
    }

    public List<String> getSubCategories()
    {
        return subCategories;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setSubCategories(List<String> subCategories)
    {
        this.subCategories = subCategories;
    }
}
