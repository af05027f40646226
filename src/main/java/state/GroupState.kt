package state

/**
 * Whether a group transfer is under way while MessageSender builds the logs of a forwarded file.
 * MessageSender only reads it; it starts false.
 */
object GroupState {
    @JvmField
    var isActive: Boolean = false
}
