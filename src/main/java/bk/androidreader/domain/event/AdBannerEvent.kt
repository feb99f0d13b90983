/*
 * getInstance stores any given id as eventId. The ad codes defined here are 1000 and 1001.
 */
package bk.androidreader.domain.event

class AdBannerEvent : BaseEvent() {

    companion object {
        const val SPLASH_AD_CLOSE = 1000
        const val EXPANDABLE_BANNER_SHOWN = 1001

        @JvmStatic
        fun getInstance(id: Int): AdBannerEvent {
            val instance = AdBannerEvent()
            instance.eventId = id
            return instance
        }
    }
}
