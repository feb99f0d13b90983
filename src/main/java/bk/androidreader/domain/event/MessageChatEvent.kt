/*
 * getInstance returns a new MessageChatEvent with the given id as eventId. REFRESH is 1015.
 */
package bk.androidreader.domain.event

class MessageChatEvent : BaseEvent() {

    companion object {
        const val REFRESH = 1015

        @JvmStatic
        fun getInstance(id: Int): MessageChatEvent {
            val instance = MessageChatEvent()
            instance.eventId = id
            return instance
        }
    }
}
