/*
 * getInstance returns a new UserTopicEvent with the given id as eventId. REFRESH is 1027.
 */
package bk.androidreader.domain.event

class UserTopicEvent : BaseEvent() {
    companion object {
        const val REFRESH = 1027

        @JvmStatic
        fun getInstance(id: Int): UserTopicEvent {
            val instance = UserTopicEvent()
            instance.eventId = id
            return instance
        }
    }
}
