package unnamed;

/** One round over a CipherState, which it updates in place. */
public interface BlockTransform {

    /** Runs the round; the buffers are neither read nor written by the rounds of this package. */
    void process(byte[] in, byte[] out);
}
