/*
 * getInstance returns a new UserReplyFragmentEvent with the given id as eventId. REFRESH is 1026.
 */
package bk.androidreader.domain.event

class UserReplyFragmentEvent : BaseEvent() {

    companion object {
        const val REFRESH = 1026

        @JvmStatic
        fun getInstance(id: Int): UserReplyFragmentEvent {
            val instance = UserReplyFragmentEvent()
            instance.eventId = id
            return instance
        }
    }
}
