/*
 * getInstance returns a new FavoriteForumFragmentEvent with the given id as eventId. REFRESH is
 * 1002.
 */
package bk.androidreader.domain.event

class FavoriteForumFragmentEvent : BaseEvent() {

    companion object {
        const val REFRESH = 1002

        @JvmStatic
        fun getInstance(id: Int): FavoriteForumFragmentEvent {
            val instance = FavoriteForumFragmentEvent()
            instance.eventId = id
            return instance
        }
    }
}
