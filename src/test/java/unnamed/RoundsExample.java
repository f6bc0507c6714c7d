package unnamed;

import java.lang.reflect.Field;

/**
 * The README's example: builds a CipherState, sets some of its words, runs each round on it
 * through BlockTransform and prints a word that the round writes and one that it only reads,
 * before and after.
 */
public final class RoundsExample {

    private static long word(CipherState state, String name) throws Exception {
        final Field field = CipherState.class.getDeclaredField(name);
        return field.getLong(state);
    }

    public static void main(String[] args) throws Exception {
        final CipherState state = new CipherState();
        state.slice26 = 0x0123456789abcdefL;
        state.slice66 = 0xff00ff00ff00ff00L;
        state.w1 = 0x00ff00ff00ff00ffL;
        state.w55 = 0x0f0f0f0f0f0f0f0fL;
        state.slice29 = 0x3333333333333333L;
        state.slice45 = 0x5555555555555555L;
        state.word2 = 0x123456789abcdef0L;
        state.word3 = 0xfedcba9876543210L;

        final BlockTransform[] rounds = {new BitsliceRound2(state, (byte) 0), new BitslicedCipherRound(state, (byte) 0),
                new StateMixer(state, (byte) 0), new StatePermutation(state, (byte) 0)};
        final String[][] shown = {{"slice1", "slice26"}, {"w145", "w1"}, {"slice118", "slice29"}, {"word5", "word3"}};
        for (int i = 0; i < rounds.length; i++) {
            final long[] before = {word(state, shown[i][0]), word(state, shown[i][1])};
            rounds[i].process(null, null);
            System.out.println(rounds[i].getClass().getSimpleName() + ":");
            for (int j = 0; j < 2; j++) {
                System.out.printf("  %-8s %016x -> %016x%n", shown[i][j], before[j], word(state, shown[i][j]));
            }
        }
    }
}
