package datamatrix.encoder;

import encoder.AbstractEncoder;
import app.signal.SignalUtils;

/**
 * Mode 0 uses the text character set, any other mode the X12 set.
 */
public final class ModeEncoder extends AbstractEncoder {
    public final int mode;

    public ModeEncoder(final int mode) {
        super(19);
        this.mode = mode;
    }

    @Override
    public void encode(final EncoderContext context) {
        switch(this.mode) {
            case 1:
                StringBuilder buffer = new StringBuilder();

                while(context.hasMoreChars()) {
                    char c = context.readChar();
                    ++context.position;
                    this.encodeChar(buffer, c);
                    if (buffer.length() % 3 == 0) {
                        AbstractEncoder.writeNextTriplet(context, buffer);
                        int nextMode = SignalUtils.chooseEncodingMode(context.position, 3, context.input);
                        if (nextMode != 3) {
                            context.status = 0;
                            break;
                        }
                    }
                }

                this.endEncoding(context, buffer);
                break;
            default:
                super.encode(context);
        }

    }

    @Override
    public final int encodeChar(final StringBuilder buffer, final char c) {
        switch(this.mode) {
            case 0:
                if (c == 32) {
                    buffer.append('\u0003');
                    return 1;
                }

                if (c >= '0' && c <= '9') {
                    buffer.append((char)(c - 44));
                    return 1;
                }

                if (c >= 'a' && c <= 'z') {
                    buffer.append((char)(c - 83));
                    return 1;
                }

                if (c < 32) {
                    buffer.append('\u0000');
                    buffer.append(c);
                    return 2;
                }

                if (c <= 47) {
                    buffer.append('\u0001');
                    buffer.append((char)(c - 33));
                    return 2;
                }

                if (c <= 64) {
                    buffer.append('\u0001');
                    buffer.append((char)(c - 43));
                    return 2;
                }

                if (c >= '[' && c <= '_') {
                    buffer.append('\u0001');
                    buffer.append((char)(c - 69));
                    return 2;
                }

                if (c == '`') {
                    buffer.append('\u0002');
                    buffer.append((char)(c - 96));
                    return 2;
                }

                if (c <= 'Z') {
                    buffer.append('\u0002');
                    buffer.append((char)(c - 64));
                    return 2;
                }

                if (c <= 127) {
                    buffer.append('\u0002');
                    buffer.append((char)(c - 96));
                    return 2;
                }

                // characters above 127 are shifted down and prefixed
                buffer.append("\u0001\u001e");
                return 2 + this.encodeChar(buffer, (char)(c - 128));
            default:
                if (c == 13) {
                    buffer.append('\u0000');
                } else if (c == 42) {
                    buffer.append('\u0001');
                } else if (c == 62) {
                    buffer.append('\u0002');
                } else if (c == 32) {
                    buffer.append('\u0003');
                } else if (c >= '0' && c <= '9') {
                    buffer.append((char)(c - 44));
                } else if (c >= 'A' && c <= 'Z') {
                    buffer.append((char)(c - 51));
                } else {
                    SignalUtils.throwIllegalCharacter(c);
                    throw null;
                }

                return 1;
        }
    }

    @Override
    public final int getEncodingMode() {
        switch(this.mode) {
            case 0:
                return 2;
            default:
                return 3;
        }
    }

    @Override
    public void endEncoding(EncoderContext context, StringBuilder buffer) {
        switch(this.mode) {
            case 1:
                StringBuilder output = ((StringBuilder)context.buffer);
                context.updateSymbolInfo(output.length());
                int available = ((SymbolInfo)context.symbolInfo).dataCapacity - output.length();
                int pending = buffer.length();
                context.position -= pending;
                String input = context.input;
                if (input.length() - context.flags - context.position > 1 || available > 1 || input.length() - context.flags - context.position != available) {
                    context.appendChar('\u00fe');
                }

                if (context.status < 0) {
                    context.status = 0;
                }

                return;
            default:
                super.endEncoding(context, buffer);
        }



    }
}
