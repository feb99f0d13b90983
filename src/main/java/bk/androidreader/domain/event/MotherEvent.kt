/*
 * getInstance builds a MotherEvent with eventId set to the given id, such as REFRESH (1020) or
 * REFRESH_PART (1021).
 */
package bk.androidreader.domain.event

class MotherEvent : BaseEvent() {

    companion object {
        const val REFRESH = 1020
        const val REFRESH_PART = 1021

        @JvmStatic
        fun getInstance(id: Int): MotherEvent {
            val instance = MotherEvent()
            instance.eventId = id
            return instance
        }
    }
}
