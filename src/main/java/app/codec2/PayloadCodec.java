package app.codec2;

import java.io.ByteArrayOutputStream;

/**
 * Takes the media payload out of a DNS answer from the media server (DnsPacketReceiver). The
 * payload rides in the TXT record of the answer section; key is the session key that the receiver
 * was given with its socket. A framing chosen here (the code shows no sending side): extractField
 * returns the TXT data of the first TXT answer whose owner name starts with the label key;
 * extractPayload returns what follows key and the marker in the TXT data of the first TXT answer
 * that holds them. Both return null for anything that is not such an answer.
 */
public final class PayloadCodec {
    private static final int TYPE_TXT = 16;

    private PayloadCodec() {
    }

    public static byte[] extractField(String key, byte[] data) {
        Answers answers = new Answers(data);
        byte[] label = key == null ? null : key.getBytes();
        while (answers.next()) {
            if (answers.type == TYPE_TXT && label != null && answers.ownerStartsWith(label)) {
                return answers.txt();
            }
        }
        return null;
    }

    public static byte[] extractPayload(String marker, String key, byte[] data) {
        if (marker == null || key == null) {
            return null;
        }
        byte[] prefix = (key + marker).getBytes();
        Answers answers = new Answers(data);
        while (answers.next()) {
            if (answers.type != TYPE_TXT) {
                continue;
            }
            byte[] text = answers.txt();
            if (text == null) {
                return null;
            }
            int at = indexOf(text, prefix);
            if (at >= 0) {
                int start = at + prefix.length;
                byte[] payload = new byte[text.length - start];
                System.arraycopy(text, start, payload, 0, payload.length);
                return payload;
            }
        }
        return null;
    }

    private static int indexOf(byte[] text, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= text.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (text[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Walks the answer records of a DNS message: header, questions skipped, then each answer. */
    private static final class Answers {
        final byte[] data;
        int pos;
        int remaining;
        int ownerStart;
        int type;
        int rdataStart;
        int rdataLength;

        Answers(byte[] data) {
            this.data = data;
            if (data == null || data.length < 12) {
                remaining = 0;
                return;
            }
            int questions = u16(4);
            remaining = u16(6);
            pos = 12;
            for (int i = 0; i < questions && pos >= 0; i++) {
                pos = skipName(pos);
                pos = pos < 0 ? -1 : pos + 4;
            }
        }

        boolean next() {
            if (remaining <= 0 || pos < 0) {
                return false;
            }
            remaining--;
            ownerStart = pos;
            int after = skipName(pos);
            if (after < 0 || after + 10 > data.length) {
                pos = -1;
                return false;
            }
            type = u16(after);
            rdataLength = u16(after + 8);
            rdataStart = after + 10;
            if (rdataStart + rdataLength > data.length) {
                pos = -1;
                return false;
            }
            pos = rdataStart + rdataLength;
            return true;
        }

        /** The TXT data with the length byte of each character-string taken out. */
        byte[] txt() {
            ByteArrayOutputStream out = new ByteArrayOutputStream(rdataLength);
            int p = rdataStart;
            int end = rdataStart + rdataLength;
            while (p < end) {
                int length = data[p] & 0xff;
                if (p + 1 + length > end) {
                    return null;
                }
                out.write(data, p + 1, length);
                p += 1 + length;
            }
            return out.toByteArray();
        }

        /** Whether the owner name's first label starts with label (a compressed name is followed). */
        boolean ownerStartsWith(byte[] label) {
            int p = ownerStart;
            for (int hops = 0; hops < 16 && p >= 0 && p < data.length; hops++) {
                int length = data[p] & 0xff;
                if ((length & 0xc0) == 0xc0) {
                    if (p + 1 >= data.length) {
                        return false;
                    }
                    p = (length & 0x3f) << 8 | data[p + 1] & 0xff;
                    continue;
                }
                if (length < label.length || p + 1 + label.length > data.length) {
                    return false;
                }
                for (int i = 0; i < label.length; i++) {
                    if (data[p + 1 + i] != label[i]) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }

        /** The offset after the name at p, or -1 when it runs past the message. */
        int skipName(int p) {
            while (p >= 0 && p < data.length) {
                int length = data[p] & 0xff;
                if (length == 0) {
                    return p + 1;
                }
                if ((length & 0xc0) == 0xc0) {
                    return p + 2 <= data.length ? p + 2 : -1;
                }
                p += 1 + length;
            }
            return -1;
        }

        int u16(int p) {
            return (data[p] & 0xff) << 8 | data[p + 1] & 0xff;
        }
    }
}
