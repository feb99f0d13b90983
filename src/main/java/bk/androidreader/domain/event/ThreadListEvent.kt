/*
 * getInstance creates a ThreadListEvent with the given id as eventId. DESTROY_AD is 1023 and
 * SHOW_AD is 1024.
 */
package bk.androidreader.domain.event

class ThreadListEvent : BaseEvent() {

    companion object {
        const val DESTROY_AD = 1023
        const val SHOW_AD = 1024

        @JvmStatic
        fun getInstance(id: Int): ThreadListEvent {
            val instance = ThreadListEvent()
            instance.eventId = id
            return instance
        }
    }
}
