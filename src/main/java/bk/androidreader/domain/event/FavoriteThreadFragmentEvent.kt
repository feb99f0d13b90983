/*
 * getInstance returns a fresh FavoriteThreadFragmentEvent carrying the given id as eventId. Its
 * codes are 1003 and 1004.
 */
package bk.androidreader.domain.event

class FavoriteThreadFragmentEvent : BaseEvent() {

    companion object {
        const val REFRESH = 1003
        const val DELETE_THREAD = 1004

        @JvmStatic
        fun getInstance(id: Int): FavoriteThreadFragmentEvent {
            val instance = FavoriteThreadFragmentEvent()
            instance.eventId = id
            return instance
        }
    }
}
