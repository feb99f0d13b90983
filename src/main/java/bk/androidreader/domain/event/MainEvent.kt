/*
 * getInstance creates a MainEvent with eventId set to the given id. Its six codes run from 1009 to
 * 1014, and no two event classes shown share a number.
 */
package bk.androidreader.domain.event

class MainEvent : BaseEvent() {

    companion object {
        const val SWITCH_TO_FORUMS = 1009
        const val SYNC_FCM_TOKEN = 1010
        const val SWITCH_TO_HOME = 1011
        const val SHOW_NEW_MSG_DOT = 1012
        const val DISMISS_NEW_MSG_DOT = 1013
        const val LOGIN_REFRESH = 1014

        @JvmStatic
        fun getInstance(id: Int): MainEvent {
            val instance = MainEvent()
            instance.eventId = id
            return instance
        }
    }
}
