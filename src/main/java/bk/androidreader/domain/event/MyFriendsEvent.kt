/*
 * getInstance returns a new MyFriendsEvent carrying the given id as eventId. REFRESH is 1022.
 */
package bk.androidreader.domain.event

class MyFriendsEvent : BaseEvent() {

    companion object {
        const val REFRESH = 1022
        @JvmStatic
        fun getInstance(id: Int): MyFriendsEvent {
            val instance = MyFriendsEvent()
            instance.eventId = id
            return instance
        }
    }
}
