/*
 * getInstance returns a new UserCenterFragmentEvent whose eventId is the given id.
 * REFRESH_USER_INFO is 1025.
 */
package bk.androidreader.domain.event

class UserCenterFragmentEvent : BaseEvent() {

    companion object {
        const val REFRESH_USER_INFO = 1025

        @JvmStatic
        fun getInstance(id: Int): UserCenterFragmentEvent {
            val instance = UserCenterFragmentEvent()
            instance.eventId = id
            return instance
        }
    }
}
