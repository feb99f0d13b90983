/*
 * getInstance returns a new ForumsEvent with eventId set to the given id, such as REFRESH, which
 * is 1005.
 */
package bk.androidreader.domain.event

class ForumsEvent : BaseEvent() {

    companion object {
        const val REFRESH = 1005

        @JvmStatic
        fun getInstance(id: Int): ForumsEvent {
            val instance = ForumsEvent()
            instance.eventId = id
            return instance
        }
    }
}
