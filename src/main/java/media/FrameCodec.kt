package media

/** The frame codec type that SipPacketCodec is; the first commit calls no member of it. */
interface FrameCodec
