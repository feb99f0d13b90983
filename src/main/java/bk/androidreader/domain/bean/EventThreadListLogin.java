/*
 * Holds no state at all, so only its type carries meaning.
 */
package bk.androidreader.domain.bean;

public class EventThreadListLogin
{
}
