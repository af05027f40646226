package datamatrix.encoder;

/**
 * One encodation mode of the Data Matrix encoder: consumes characters of the context's input and
 * writes their codewords.
 */
public interface Encoder {
    void encode(EncoderContext context);
}
