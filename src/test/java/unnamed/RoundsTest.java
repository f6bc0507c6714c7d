/*
 * Property tests for four rounds that change a CipherState in place. States are filled, copied and
 * compared through reflection over every declared field, so the tests need no list of words.
 * check() builds each round through a factory, then asserts three things: the named words it only
 * reads stay unchanged while something changes, flipping one bit lane in the input alters only
 * that lane of the output, and running one transform twice differs from running it once.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.Function;

import org.junit.Test;

/** Each round, run through BlockTransform, against what its file states of it. */
public class RoundsTest {

    /**
     * Every declared field of CipherState; setLong and getLong in the helpers throw unless each
     * field is a long that this package can access.
     */
    private static final Field[] WORDS = CipherState.class.getDeclaredFields();

    private static CipherState random(long seed) throws Exception {
        // A fixed seed makes the state, and so each failure, reproducible.
        final Random random = new Random(seed);
        final CipherState state = new CipherState();
        for (Field word : WORDS) {
            word.setLong(state, random.nextLong());
        }
        return state;
    }

    private static CipherState copy(CipherState from) throws Exception {
        final CipherState state = new CipherState();
        for (Field word : WORDS) {
            word.setLong(state, word.getLong(from));
        }
        return state;
    }

    private static boolean same(CipherState a, CipherState b) throws Exception {
        for (Field word : WORDS) {
            if (word.getLong(a) != word.getLong(b)) {
                return false;
            }
        }
        return true;
    }

    /**
     * round builds a fresh transform bound to the given state; onlyRead names the words that must
     * come through unchanged.
     */
    private static void check(Function<CipherState, BlockTransform> round, String... onlyRead) throws Exception {
        // The words that the round only reads come back unchanged; others change.
        final CipherState state = random(1);
        final CipherState before = copy(state);
        round.apply(state).process(null, null);
        for (String name : onlyRead) {
            final Field word = CipherState.class.getDeclaredField(name);
            assertEquals(name, word.getLong(before), word.getLong(state));
        }
        // At least one word must differ, or a round that does nothing would pass.
        assertFalse(same(before, state));

        // Each bit lane is independent: states that differ in one bit position give results that
        // differ in that position alone.
        for (int bit : new int[] {0, 29, 63}) {
            final CipherState a = random(2);
            final CipherState b = copy(a);
            // Flips the lane in every second field, i.e. indices 0, 2, 4 and so on; which words
            // those are follows the order getDeclaredFields returns. For bit 29 the mask is
            // 0x20000000.
            for (int i = 0; i < WORDS.length; i += 2) {
                WORDS[i].setLong(b, WORDS[i].getLong(b) ^ (1L << bit));
            }
            round.apply(a).process(new byte[0], new byte[0]);
            round.apply(b).process(new byte[0], new byte[0]);
            for (Field word : WORDS) {
                // Clearing the flipped lane with ~(1L << bit) leaves any spill into other lanes,
                // which fails and names the word.
                assertEquals(word.getName(), 0, (word.getLong(a) ^ word.getLong(b)) & ~(1L << bit));
            }
        }

        // Two calls are not the same as one.
        final CipherState once = random(3);
        final CipherState twice = copy(once);
        round.apply(once).process(null, null);
        // The same transform object runs twice on one state, so the round must not be idempotent.
        final BlockTransform onTwice = round.apply(twice);
        onTwice.process(null, null);
        onTwice.process(null, null);
        assertFalse(same(once, twice));
    }

    @Test
    public void bitsliceRound2() throws Exception {
        // The words BitsliceRound2 reads but must leave unchanged.
        check(state -> new BitsliceRound2(state, (byte) 0), "slice26", "slice4", "slice33", "slice121", "slice2",
                "slice123", "slice140", "slice12", "slice93", "slice187", "slice30", "slice38", "slice42", "slice50");
    }

    @Test
    public void bitslicedCipherRound() throws Exception {
        check(state -> new BitslicedCipherRound(state, (byte) 0), "w0", "w1", "w14", "w24", "w25", "w28", "w32",
                "w36", "w38", "w42", "w44", "w50", "w54", "w59", "w86", "w105");
    }

    @Test
    public void stateMixer() throws Exception {
        // The words that the file reads and never assigns.
        check(state -> new StateMixer(state, (byte) 0), "slice6", "slice9", "slice11", "slice17", "slice18",
                "slice20", "slice29", "slice33", "slice35", "slice45", "slice49", "slice53", "slice61", "slice63",
                "slice121", "slice130", "slice135");
    }

    @Test
    public void statePermutation() throws Exception {
        // The words that the file reads and never assigns.
        check(state -> new StatePermutation(state, (byte) 0), "word3", "word6", "word7", "word9", "word29",
                "word30", "word32", "word37", "word46", "word47", "word49", "word54", "word57", "word68", "word70",
                "word72", "word75", "word77", "word79", "word88", "word89", "word98", "word105", "word107",
                "word108", "word113", "word115", "word117", "word127", "word130", "word131", "word135", "word136",
                "word150", "word159", "word183", "word184");
    }
}
