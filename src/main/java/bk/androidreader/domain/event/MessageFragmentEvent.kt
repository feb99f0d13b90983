/*
 * getInstance creates a MessageFragmentEvent holding the given id as eventId. Its four codes, 1016
 * to 1019, do not overlap with any other event class shown.
 */
package bk.androidreader.domain.event

class MessageFragmentEvent : BaseEvent() {

    companion object {
        const val SWITCH_TO_PM = 1016
        const val GET_UNREAD = 1017
        const val GET_NOTICE = 1018
        const val REFRESH = 1019

        @JvmStatic
        fun getInstance(id: Int): MessageFragmentEvent {
            val instance = MessageFragmentEvent()
            instance.eventId = id
            return instance
        }
    }
}
