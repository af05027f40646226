package display

/** Whether the launcher icon shows a count of unseen calls and messages. */
object BadgeFeature {
    @JvmField var enabled = false
}
