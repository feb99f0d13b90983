/*
 * getInstance builds a ShareEvent with the given id as eventId and the share target string stored
 * in data. CALLBACK is 1028.
 */
package bk.androidreader.domain.event

class ShareEvent : BaseEvent() {
    companion object {
        const val CALLBACK = 1028

        @JvmStatic
        fun getInstance(id: Int, shareTo: String): ShareEvent {
            val instance = ShareEvent()
            instance.eventId = id
            instance.data = shareTo
            return instance
        }
    }
}
