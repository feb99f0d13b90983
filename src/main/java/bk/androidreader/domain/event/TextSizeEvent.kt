/*
 * Carries a float size that is zero until set. setSize returns the event itself, so calls can be
 * chained.
 */
package bk.androidreader.domain.event

class TextSizeEvent : BaseEvent() {
    private var size: Float = 0.toFloat()

    fun getSize(): Float {
        return size
    }

    fun setSize(size: Float): TextSizeEvent {
        this.size = size
        return this
    }
}
