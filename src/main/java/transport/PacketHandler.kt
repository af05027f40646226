package transport

/** The packet handler type that SipPacketCodec is; the first commit calls no member of it. */
interface PacketHandler
