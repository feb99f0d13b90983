/*
 * Carries a favorite flag with its favid; favid starts as the empty string rather than null, and
 * favorite starts false.
 */
package bk.androidreader.domain.bean;

public class EventThreadListFav
{
    public String getFavid()
    {
        return favid;
    }

    public void setFavid(String favid)
    {
        this.favid = favid;
    }

    private String favid = "";

    public boolean isFavorite()
    {
        return favorite;
    }

    public void setFavorite(boolean favorite)
    {
        this.favorite = favorite;
    }

    private boolean favorite;
}
