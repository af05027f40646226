package com.solnetro.base.im.theWindow.mention

/** The numbers already mentioned in the message being written, which the member picker leaves out. */
object MentionedMembers {
    private val numbers = HashSet<String>()

    @JvmStatic
    fun contains(number: String): Boolean = synchronized(numbers) { numbers.contains(number) }
}
