/*
 * getInstance creates a HomeFragmentEvent whose eventId is the id passed in. Its three codes run
 * consecutively from 1006 to 1008.
 */
package bk.androidreader.domain.event

class HomeFragmentEvent : BaseEvent() {

    companion object {
        const val GET_AD_ID_SUCCESS = 1006
        const val GO_RECOMMEND = 1007
        const val SCROLL_TO_TOP = 1008

        @JvmStatic
        fun getInstance(id: Int): HomeFragmentEvent {
            val instance = HomeFragmentEvent()
            instance.eventId = id
            return instance
        }
    }
}
