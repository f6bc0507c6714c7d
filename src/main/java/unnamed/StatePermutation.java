/*
 * Runs a long fixed sequence of bitwise AND, OR, XOR and AND-NOT steps over the numbered word
 * fields of one shared CipherState and rewrites them in place. The byte arrays passed to process
 * are never touched, so all input is whatever the caller loaded into the state and all output is
 * what is left there afterwards. Only bitwise operators appear, with no shifts, constants or
 * arithmetic, so each bit position of the words is computed independently of every other. Some
 * fields serve as scratch that is overwritten before it is read. Others take a freshly computed
 * value by XOR and are then read by later steps, so the order of the statements is part of the
 * result. The class keeps nothing of its own beyond the reference to the CipherState it was built
 * with.
 */
package unnamed;

/**Bitsliced boolean network that updates the words of a CipherState in place.
 */
final class StatePermutation implements BlockTransform {
    /**Create a new permutation of the given state.
     * @param state the CipherState whose state is to be permuted.
     */
    private StatePermutation(final CipherState state) {this.state = state;}

    /**
     * This is the only non-private constructor. The byte argument is not read, and the new
     * instance just holds the given state reference, which every later process call reads and
     * writes. A null state is not checked here; process would then fail with a
     * NullPointerException on its first field access.
     */
    StatePermutation(final CipherState state, final byte unusedTag) {
        this(state);
    }

    /**Permute the given state.
     * @param block unused.
     * @param res unused.
     */
    @Override public final void process(final byte[] block,
                                             final byte[] res) {
        // Neither array parameter is dereferenced, so null arrays are accepted. The three steps
        // starting here compute word4 ^ (word3 & ~(word2 ^ word1)) in word1, and the fourth XORs
        // it into word5. word1 is then overwritten, so only this effect on word5 survives. word3
        // is only ever read in this method.
        state.word1 = state.word2 ^ state.word1;
        state.word1 = state.word3 & ~state.word1;
        state.word1 = state.word4 ^ state.word1;
        state.word5 = state.word1 ^ state.word5;
        // word1 becomes word6 | word5 with the updated word5. That value is not read again until
        // word16 is XORed into it much further down.
        state.word1 = state.word6 | state.word5;
        // word4 is overwritten only after the step above has consumed its incoming value; from
        // here it holds word7 | word5. word2 likewise has its input read before it is replaced by
        // word5 & word7 on the next line.
        state.word4 = state.word7 | state.word5;
        state.word2 = state.word5 & state.word7;
        // Since word2 was just set to word5 & word7, this gives word8 = word9 & word5 & word7.
        state.word8 = state.word9 & state.word2;
        // From here until the update of word122, words 4, 8 and 10 to 26 are rebuilt as fixed
        // combinations of word5, word7 and word9, with word21 and word122 receiving XOR updates.
        // word7 and word9 are never written in this method.
        state.word10 = state.word7 ^ state.word5;
        // With the next step, word11 = (word7 | word5) ^ (word9 & ~(word7 ^ word5)). For a bit
        // with word5=1, word7=0 and word9=1, that is 1 ^ (1 & ~1) = 1.
        state.word11 = state.word9 & ~state.word10;
        state.word11 = state.word4 ^ state.word11;
        // The pair computes word10 ^ (word9 & word10), which equals word10 & ~word9. With word10=1
        // and word9=1 it gives 1 ^ 1 = 0, and with word9=0 it keeps 1.
        state.word12 = state.word9 & state.word10;
        state.word12 = state.word10 ^ state.word12;
        state.word13 = state.word9 & ~state.word10;
        state.word14 = state.word10 ^ state.word9;
        state.word15 = state.word9 & ~state.word5;
        // word16 = (word7 | word5) ^ (word9 & word5). word4 must still hold word7 | word5 here,
        // because the next two steps replace it.
        state.word16 = state.word9 & state.word5;
        state.word16 = state.word4 ^ state.word16;
        // Together with the next step this sets word4 = (word5 & word7) ^ (word9 & word5), that is
        // word5 & (word7 ^ word9). word2 is read here before it is replaced with word5 & word6.
        state.word4 = state.word9 & state.word5;
        state.word4 = state.word2 ^ state.word4;
        state.word2 = state.word5 & state.word6;
        state.word17 = state.word7 & ~state.word5;
        state.word18 = state.word9 & ~state.word17;
        // Since word17 = word7 & ~word5, word17 | word5 reduces to word7 | word5.
        state.word19 = state.word17 | state.word5;
        state.word20 = state.word9 & state.word19;
        state.word20 = state.word17 ^ state.word20;
        // word21 keeps its incoming value and takes a computed one by XOR: here word21 ^= word7 |
        // word5.
        state.word21 = state.word19 ^ state.word21;
        // word19 is recomputed from its previous value as word10 ^ (word9 & (word7 | word5)),
        // where word10 is still word7 ^ word5.
        state.word19 = state.word9 & state.word19;
        state.word19 = state.word10 ^ state.word19;
        // word17 now equals the value word18 received above, word9 & ~(word7 & ~word5). word18 is
        // changed by the XOR with word24 a few steps below, so the two differ from then on.
        state.word17 = state.word9 & ~state.word17;
        state.word10 = state.word9 & state.word5;
        state.word10 = state.word7 ^ state.word10;
        state.word22 = state.word9 & ~state.word5;
        state.word23 = state.word5 & ~state.word7;
        // word5 & ~(word5 & ~word7) simplifies to word5 & word7. That value is XORed into both
        // word18 and the incoming word122 before word24 is reused.
        state.word24 = state.word5 & ~state.word23;
        state.word18 = state.word24 ^ state.word18;
        state.word122 = state.word24 ^ state.word122;
        // word23 ^ (word9 & ~word23) equals word23 | word9: a bit set only in word9 passes through
        // the AND-NOT and then the XOR.
        state.word24 = state.word9 & ~state.word23;
        state.word24 = state.word23 ^ state.word24;
        state.word22 = state.word23 ^ state.word22;
        state.word25 = state.word9 & ~state.word23;
        state.word25 = state.word5 ^ state.word25;
        state.word26 = state.word23 ^ state.word9;
        // A separate chain starts here. word28 is XORed into word27, which then drives the updates
        // of word33 and word36.
        state.word27 = state.word28 ^ state.word27;
        // The four steps build word32 ^ (word31 & ~(word30 ^ (word27 & word29))) in word33, whose
        // prior value is discarded. It is XORed into word34, and the updated word34 into word35,
        // so word35 absorbs both.
        state.word33 = state.word27 & state.word29;
        state.word33 = state.word30 ^ state.word33;
        state.word33 = state.word31 & ~state.word33;
        state.word33 = state.word32 ^ state.word33;
        state.word34 = state.word33 ^ state.word34;
        state.word35 = state.word34 ^ state.word35;
        // word36 becomes (word37 ^ (word31 & ~(word27 ^ word36))) & ~word38, so any bit set in
        // word38 is cleared before word40 is mixed in. word38 is read here with its incoming value
        // and is updated only much later.
        state.word36 = state.word27 ^ state.word36;
        state.word36 = state.word31 & ~state.word36;
        state.word36 = state.word37 ^ state.word36;
        state.word36 = state.word36 & ~state.word38;
        // word39 and word40 are both updated in place, with word40 absorbing the updated word39.
        // The result reaches word41 through word36, and word41 then serves as a mask in many later
        // steps.
        state.word39 = state.word27 ^ state.word39;
        state.word40 = state.word39 ^ state.word40;
        state.word36 = state.word40 ^ state.word36;
        state.word41 = state.word36 ^ state.word41;
        // word42 is masked by the incoming word43 before word43 itself is updated further down.
        // The masked word42 is read again in the word82 and word141 chains before being
        // overwritten.
        state.word42 = state.word42 & ~state.word43;
        state.word44 = state.word42 ^ state.word44;
        // word45 becomes word47 ^ (word46 & ~(word44 ^ word45)) and is XORed into word48. The new
        // word48 is the selector for most of the following steps.
        state.word45 = state.word44 ^ state.word45;
        state.word45 = state.word46 & ~state.word45;
        state.word45 = state.word47 ^ state.word45;
        state.word48 = state.word45 ^ state.word48;
        // word45 is reused for word49 ^ word48 and is next read when word73 is finished.
        state.word45 = state.word49 ^ state.word48;
        // From here many fields take the form word48 & X or word48 & ~X. They are then XORed with
        // another input, masked by word53 or forced by word59, so word48 has to be final before
        // any of them.
        state.word50 = state.word48 & ~state.word50;
        state.word51 = state.word48 & state.word51;
        state.word51 = state.word52 ^ state.word51;
        state.word51 = state.word53 & ~state.word51;
        state.word52 = state.word48 & ~state.word54;
        state.word52 = state.word55 ^ state.word52;
        state.word52 = state.word53 & state.word52;
        state.word55 = state.word48 & state.word56;
        state.word55 = state.word57 ^ state.word55;
        // With the next three steps, word58 = word59 | (word50 ^ (word53 & word48 & word58)), so
        // wherever word59 has a bit set the result bit is 1 regardless of the other inputs. word50
        // here is word48 & ~word50 from a few steps earlier.
        state.word58 = state.word48 & state.word58;
        state.word58 = state.word53 & state.word58;
        state.word58 = state.word50 ^ state.word58;
        state.word58 = state.word59 | state.word58;
        state.word60 = state.word48 & state.word60;
        state.word60 = state.word61 ^ state.word60;
        // This gives word62 = word53 & ~(word48 & word62). For a bit with word53=1 and word48=0,
        // the result is 1 whatever word62 held.
        state.word62 = state.word48 & state.word62;
        state.word62 = state.word53 & ~state.word62;
        // The five steps give word63 = word59 | (word60 ^ (word53 & ~(word49 ^ (word48 &
        // ~word63)))), using the word60 computed just above.
        state.word63 = state.word48 & ~state.word63;
        state.word63 = state.word49 ^ state.word63;
        state.word63 = state.word53 & ~state.word63;
        state.word63 = state.word60 ^ state.word63;
        state.word63 = state.word59 | state.word63;
        state.word64 = state.word48 & ~state.word64;
        state.word64 = state.word65 ^ state.word64;
        // word51 (masked by word53 above) and word64 are combined, then folded into word63 and
        // from there into word66 by XOR. The updated word66 is read at once.
        state.word51 = state.word64 ^ state.word51;
        state.word63 = state.word51 ^ state.word63;
        state.word66 = state.word63 ^ state.word66;
        // word2 still holds word5 & word6 here, so this keeps the bits of word66 where that
        // product is 0.
        state.word2 = state.word66 & ~state.word2;
        // The next five steps spread word66 and the current word35 into cases. For a bit with
        // word66=1 and word35=0, word63=1, word51=1, word64=1, word65=0 and word60=0. word63 and
        // word64 hold the same value.
        state.word63 = state.word66 & ~state.word35;
        state.word51 = state.word35 | state.word66;
        state.word64 = state.word51 & ~state.word35;
        state.word65 = state.word66 & state.word35;
        state.word60 = state.word35 & ~state.word66;
        // word67 = word68 ^ (word48 & word67) is folded into word52, which is forced to 1 by
        // word59, XORed with word69 below and finally XORed into word71.
        state.word67 = state.word48 & state.word67;
        state.word67 = state.word68 ^ state.word67;
        state.word52 = state.word67 ^ state.word52;
        state.word52 = state.word59 | state.word52;
        // This builds word69 = word55 ^ (word53 & (word70 ^ (word48 & ~word69))). word55 is the
        // value rebuilt from word57 and word56 a few steps earlier, not the incoming one.
        state.word69 = state.word48 & ~state.word69;
        state.word69 = state.word70 ^ state.word69;
        state.word69 = state.word53 & state.word69;
        state.word69 = state.word55 ^ state.word69;
        state.word52 = state.word69 ^ state.word52;
        // word71 takes word52 by XOR. It is next used to mask word122 and, later, as a selector
        // over the word4 to word26 combinations.
        state.word71 = state.word52 ^ state.word71;
        // word122 holds its incoming value XOR (word5 & word7), set near the top of the method.
        // The result keeps the word71 bits where that is 0.
        state.word122 = state.word71 & ~state.word122;
        // This builds word73 = word45 ^ (word53 & (word72 ^ (word48 & word73))), where word45 is
        // word49 ^ word48.
        state.word73 = state.word48 & state.word73;
        state.word73 = state.word72 ^ state.word73;
        state.word73 = state.word53 & state.word73;
        state.word73 = state.word45 ^ state.word73;
        state.word74 = state.word48 & ~state.word74;
        state.word74 = state.word75 ^ state.word74;
        // word76 collects word74 ^ (word53 & ~(word77 ^ (word48 & ~word76))), clears the bits set
        // in word59, adds word73 and is XORed into word78. It is then reused for word78 | word79,
        // which is read far below.
        state.word76 = state.word48 & ~state.word76;
        state.word76 = state.word77 ^ state.word76;
        state.word76 = state.word53 & ~state.word76;
        state.word76 = state.word74 ^ state.word76;
        state.word76 = state.word76 & ~state.word59;
        state.word76 = state.word73 ^ state.word76;
        state.word78 = state.word76 ^ state.word78;
        state.word76 = state.word78 | state.word79;
        // This computes word80 = word61 ^ (word80 & ~word48) with word61 as it came in. word61 is
        // replaced later by word86 & word88, after its last use as an input.
        state.word80 = state.word80 & ~state.word48;
        state.word80 = state.word61 ^ state.word80;
        state.word62 = state.word80 ^ state.word62;
        state.word58 = state.word62 ^ state.word58;
        // word81 takes word62 ^ word58 by XOR. The updated word81 is read once more further down,
        // masked by word134.
        state.word81 = state.word58 ^ state.word81;
        // This builds word82 = word84 ^ (word83 & ~(word82 & ~word42)), with word42 already masked
        // by word43. The result reaches word86 through word85.
        state.word82 = state.word82 & ~state.word42;
        state.word82 = state.word83 & ~state.word82;
        state.word82 = state.word84 ^ state.word82;
        state.word85 = state.word82 ^ state.word85;
        // word86 is updated here and then acts as the selector for the long run that follows, in
        // the forms word86 & X, word86 & ~X and word86 | X.
        state.word86 = state.word85 ^ state.word86;
        state.word85 = state.word86 & ~state.word87;
        state.word85 = state.word88 ^ state.word85;
        // word85 is split into its bits outside word92, kept in word82, and word85 forced to 1
        // where word92 is set. The old word82 has already been consumed.
        state.word82 = state.word85 & ~state.word92;
        state.word85 = state.word92 | state.word85;
        state.word84 = state.word89 ^ state.word86;
        state.word58 = state.word84 & ~state.word92;
        // word91 is updated in place with word89 ^ word86, and word84 keeps that same value for
        // further use.
        state.word91 = state.word84 ^ state.word91;
        state.word62 = state.word90 ^ state.word86;
        state.word62 = state.word62 & ~state.word92;
        // word3 appears only as a read-only selector; word86 & word3 and word86 & ~word3 recur in
        // several of the following results.
        state.word80 = state.word86 & state.word3;
        state.word80 = state.word88 ^ state.word80;
        state.word94 = state.word94 | state.word86;
        state.word94 = state.word95 ^ state.word94;
        // This builds word96 = word98 | (word97 ^ (word86 | word96)). word97 is read here with its
        // incoming value before it is reused for word99 ^ word86.
        state.word96 = state.word86 | state.word96;
        state.word96 = state.word97 ^ state.word96;
        state.word96 = state.word98 | state.word96;
        state.word97 = state.word99 ^ state.word86;
        // word100 takes word99 ^ word86 by XOR. That updated word100 is consumed by the word74
        // chain and then discarded when word100 is rebuilt.
        state.word100 = state.word97 ^ state.word100;
        state.word97 = state.word86 & ~state.word3;
        state.word97 = state.word89 ^ state.word97;
        state.word101 = state.word101 | state.word86;
        state.word101 = state.word102 ^ state.word101;
        // word95 was read with its incoming value in the word94 step above before being
        // overwritten here with word98 | word103 | word86.
        state.word95 = state.word103 | state.word86;
        state.word95 = state.word98 | state.word95;
        // word61 is overwritten only after its incoming value was used in the word60 and word80
        // steps; from here it is word86 & word88.
        state.word61 = state.word86 & state.word88;
        state.word73 = state.word61 & ~state.word92;
        // word111 ^ (word86 & word111) simplifies to word111 & ~word86.
        state.word74 = state.word86 & state.word111;
        state.word74 = state.word111 ^ state.word74;
        state.word58 = state.word74 ^ state.word58;
        state.word74 = state.word86 & ~state.word112;
        state.word74 = state.word88 ^ state.word74;
        state.word82 = state.word74 ^ state.word82;
        state.word82 = state.word120 | state.word82;
        state.word104 = state.word86 & state.word104;
        state.word104 = state.word105 ^ state.word104;
        // The six steps build word74 = word100 ^ (word109 & ~(word108 ^ ((word107 ^ (word106 &
        // ~word86)) & ~word98))). word106 is read with its incoming value and is rebuilt later
        // from word86 & ~word106.
        state.word74 = state.word106 & ~state.word86;
        state.word74 = state.word107 ^ state.word74;
        state.word74 = state.word74 & ~state.word98;
        state.word74 = state.word108 ^ state.word74;
        state.word74 = state.word109 & ~state.word74;
        state.word74 = state.word100 ^ state.word74;
        // word110 absorbs this word74 by XOR. The updated word110 serves as a mask in the later
        // word76, word109, word20, word173, word74, word14 and word118 steps.
        state.word110 = state.word74 ^ state.word110;
        state.word74 = state.word86 & state.word111;
        state.word74 = state.word74 & ~state.word92;
        // word100 is rebuilt as word113 | (word80 ^ ((word97 ^ ((word88 ^ (word86 & ~word111)) &
        // ~word92)) & ~word120)), so wherever word113 is set the result is 1.
        state.word100 = state.word86 & ~state.word111;
        state.word100 = state.word88 ^ state.word100;
        state.word100 = state.word100 & ~state.word92;
        state.word100 = state.word97 ^ state.word100;
        state.word100 = state.word100 & ~state.word120;
        state.word100 = state.word80 ^ state.word100;
        state.word100 = state.word113 | state.word100;
        // word95 is combined with word86 & word105 and masked by word109, then left until it is
        // folded into word134.
        state.word80 = state.word86 & state.word105;
        state.word95 = state.word80 ^ state.word95;
        state.word95 = state.word109 & state.word95;
        // word80 and word97 are rebuilt from word114, and word74 takes word80 by XOR. word120 and
        // word113 act as masks in the steps that follow.
        state.word80 = state.word86 & ~state.word3;
        state.word80 = state.word114 ^ state.word80;
        state.word97 = state.word92 | state.word80;
        state.word74 = state.word80 ^ state.word74;
        // This builds word123 = word94 ^ ((word115 ^ (word123 | word86)) & ~word98), using word94
        // before it is replaced by word114 ^ (word86 & word3).
        state.word123 = state.word123 | state.word86;
        state.word123 = state.word115 ^ state.word123;
        state.word123 = state.word123 & ~state.word98;
        state.word123 = state.word94 ^ state.word123;
        state.word94 = state.word86 & state.word3;
        state.word94 = state.word114 ^ state.word94;
        // word62 still holds (word90 ^ word86) & ~word92 here. The result is forced to 1 wherever
        // word113 is set.
        state.word62 = state.word94 ^ state.word62;
        state.word62 = state.word120 | state.word62;
        state.word62 = state.word58 ^ state.word62;
        state.word62 = state.word62 | state.word113;
        state.word58 = state.word86 & state.word89;
        state.word58 = state.word114 ^ state.word58;
        // word116 is updated from its incoming value and added into word96. It is then replaced by
        // word89 ^ (word86 & ~word114) and XORed into word118.
        state.word116 = state.word86 & state.word116;
        state.word116 = state.word117 ^ state.word116;
        state.word96 = state.word116 ^ state.word96;
        state.word116 = state.word86 & ~state.word114;
        state.word116 = state.word89 ^ state.word116;
        state.word118 = state.word116 ^ state.word118;
        state.word73 = state.word116 ^ state.word73;
        state.word73 = state.word73 & ~state.word120;
        // The six steps give word99 = word96 ^ (word109 & (word101 ^ (word98 | (word117 ^ (word99
        // | word86))))), which is XORed into word119. word119 is written only here in this method.
        state.word99 = state.word99 | state.word86;
        state.word99 = state.word117 ^ state.word99;
        state.word99 = state.word98 | state.word99;
        state.word99 = state.word101 ^ state.word99;
        state.word99 = state.word109 & state.word99;
        state.word99 = state.word96 ^ state.word99;
        state.word119 = state.word99 ^ state.word119;
        // word99 is reused as word112 ^ (word86 & word111) and feeds the rebuild of word112, which
        // reads its incoming value here before replacement.
        state.word99 = state.word86 & state.word111;
        state.word99 = state.word112 ^ state.word99;
        state.word112 = state.word92 & ~state.word99;
        state.word112 = state.word116 ^ state.word112;
        state.word112 = state.word112 & ~state.word120;
        state.word112 = state.word74 ^ state.word112;
        state.word112 = state.word113 | state.word112;
        // word99 becomes (word118 ^ (word120 | (word61 ^ (word92 | word99)))) & ~word113, clearing
        // every bit set in word113. word61 is now word86 & word88.
        state.word99 = state.word92 | state.word99;
        state.word99 = state.word61 ^ state.word99;
        state.word99 = state.word120 | state.word99;
        state.word99 = state.word118 ^ state.word99;
        state.word99 = state.word99 & ~state.word113;
        // word118 is rebuilt from word58 and word87. Through word82 and word100, the sum is XORed
        // into word124.
        state.word118 = state.word86 & ~state.word87;
        state.word118 = state.word92 | state.word118;
        state.word118 = state.word58 ^ state.word118;
        state.word82 = state.word118 ^ state.word82;
        state.word100 = state.word82 ^ state.word100;
        state.word124 = state.word100 ^ state.word124;
        // After word124 is updated, these steps spread word124, word79 and word7 into scratch
        // values: word100 = word124 ^ word79, word118 and word61 both word79 & ~word124, and
        // word74 = word124 & ~word79. With word124=1 and word79=0 that gives word100=1, word118=0
        // and word74=1.
        state.word100 = state.word124 ^ state.word79;
        state.word82 = state.word100 & ~state.word7;
        state.word118 = state.word79 & ~state.word124;
        state.word58 = state.word118 & state.word7;
        state.word61 = state.word79 & ~state.word124;
        state.word74 = state.word79 & state.word124;
        state.word74 = state.word124 ^ state.word74;
        state.word82 = state.word74 ^ state.word82;
        // This gives word82 = word41 & ~(word74 ^ (word100 & ~word7)), so a bit can be set only
        // where word41 is set.
        state.word82 = state.word41 & ~state.word82;
        // This builds word106 = word123 ^ (word109 & ~(word104 ^ (word98 | (word105 ^ (word86 &
        // ~word106))))), where word104 was updated from word105 above. The result goes into
        // word125 by XOR.
        state.word106 = state.word86 & ~state.word106;
        state.word106 = state.word105 ^ state.word106;
        state.word106 = state.word98 | state.word106;
        state.word106 = state.word104 ^ state.word106;
        state.word106 = state.word109 & ~state.word106;
        state.word106 = state.word123 ^ state.word106;
        state.word125 = state.word106 ^ state.word125;
        // This block combines the word4 to word26 values prepared from word5, word7 and word9 with
        // the new word125, masks with word71 and then word41, and XORs the result into word126.
        // word4 here is word5 & (word7 ^ word9).
        state.word4 = state.word4 & state.word125;
        state.word4 = state.word11 ^ state.word4;
        state.word4 = state.word71 & ~state.word4;
        // word17 = word11 ^ (word125 | word17) is added into word122, which at this point holds
        // the word71 & ~word122 value from above.
        state.word17 = state.word125 | state.word17;
        state.word17 = state.word11 ^ state.word17;
        state.word122 = state.word17 ^ state.word122;
        state.word15 = state.word15 & ~state.word125;
        state.word15 = state.word21 ^ state.word15;
        state.word15 = state.word71 & state.word15;
        // word17 is reused for word13 ^ (word18 & word125) and combined with the word71-masked
        // word4 before the word41 mask; the word122 sum is added last.
        state.word17 = state.word18 & state.word125;
        state.word17 = state.word13 ^ state.word17;
        state.word4 = state.word17 ^ state.word4;
        state.word4 = state.word41 & ~state.word4;
        state.word4 = state.word122 ^ state.word4;
        state.word126 = state.word4 ^ state.word126;
        // A second selection of the same kind starts here. word21 now holds its incoming value XOR
        // (word7 | word5).
        state.word4 = state.word125 & state.word21;
        state.word4 = state.word7 ^ state.word4;
        // word26, still word23 ^ word9 with word23 = word5 & ~word7, is selected by word125, mixed
        // with word127 and masked by word71.
        state.word26 = state.word125 & ~state.word26;
        state.word26 = state.word127 ^ state.word26;
        state.word26 = state.word71 & ~state.word26;
        // word23 is updated only after word26 has read it. The chain ends in word4 ^ (word71 &
        // ~(word20 ^ (word23 & word125))), where word4 is word7 ^ (word125 & word21).
        state.word23 = state.word23 & state.word125;
        state.word23 = state.word20 ^ state.word23;
        state.word23 = state.word71 & ~state.word23;
        state.word23 = state.word4 ^ state.word23;
        state.word4 = state.word22 & state.word125;
        state.word4 = state.word24 ^ state.word4;
        state.word4 = state.word71 & state.word4;
        // word24 is reused for word14 ^ (word125 | word7), where word14 is still word7 ^ word5 ^
        // word9 from the top.
        state.word24 = state.word125 | state.word7;
        state.word24 = state.word14 ^ state.word24;
        state.word20 = state.word125 & ~state.word14;
        state.word20 = state.word10 ^ state.word20;
        state.word20 = state.word71 & state.word20;
        state.word20 = state.word24 ^ state.word20;
        // This gives word25 = word21 ^ (word25 & ~word125), which is reused below in the word22
        // chain.
        state.word25 = state.word25 & ~state.word125;
        state.word25 = state.word21 ^ state.word25;
        // word18 = word7 ^ (word125 & ~word18) completes the word26 sum, which is masked by word41
        // and combined with word20.
        state.word18 = state.word125 & ~state.word18;
        state.word18 = state.word7 ^ state.word18;
        state.word26 = state.word18 ^ state.word26;
        state.word26 = state.word41 & ~state.word26;
        state.word26 = state.word20 ^ state.word26;
        // word26 takes word109 by XOR instead of its own earlier value, and is then read against
        // word140 and word167.
        state.word26 = state.word26 ^ state.word109;
        state.word16 = state.word125 & ~state.word16;
        state.word16 = state.word14 ^ state.word16;
        state.word15 = state.word16 ^ state.word15;
        // This gives word8 = word12 ^ (word8 & word125), where word12 is (word7 ^ word5) & ~word9
        // and word8 still holds word9 & word5 & word7. The total goes into word128.
        state.word8 = state.word8 & state.word125;
        state.word8 = state.word12 ^ state.word8;
        state.word4 = state.word8 ^ state.word4;
        state.word4 = state.word41 & ~state.word4;
        state.word4 = state.word23 ^ state.word4;
        state.word128 = state.word4 ^ state.word128;
        // word22 is reused here with word19 and word25, masked by word71 and then word41, added to
        // word15 and XORed into word59. word59 was read with its old value above and is read with
        // this new value in all later steps.
        state.word22 = state.word22 & state.word125;
        state.word22 = state.word19 ^ state.word22;
        state.word22 = state.word71 & ~state.word22;
        state.word22 = state.word25 ^ state.word22;
        state.word22 = state.word41 & state.word22;
        state.word22 = state.word15 ^ state.word22;
        state.word59 = state.word22 ^ state.word59;
        // word102 is rebuilt as (word103 ^ (word86 & ~word102)) & ~word98 while word103 still
        // holds its incoming value; word103 is replaced on the following steps.
        state.word102 = state.word86 & ~state.word102;
        state.word102 = state.word103 ^ state.word102;
        state.word102 = state.word102 & ~state.word98;
        state.word103 = state.word86 & ~state.word111;
        state.word103 = state.word114 ^ state.word103;
        state.word103 = state.word103 & state.word92;
        state.word103 = state.word84 ^ state.word103;
        // word84, word97, word73 and word99 are chained by XOR, and the total goes into word43. So
        // word43 was read with its old value by the word42 mask and is read with this new value
        // from here on.
        state.word84 = state.word86 & ~state.word3;
        state.word84 = state.word90 ^ state.word84;
        state.word97 = state.word84 ^ state.word97;
        state.word73 = state.word97 ^ state.word73;
        state.word99 = state.word73 ^ state.word99;
        state.word43 = state.word99 ^ state.word43;
        // word90 is rebuilt from its incoming value and folded with word112 into word129. word112
        // and word90 are then reused for word129 | word130 and word131 & ~word129.
        state.word90 = state.word86 & state.word90;
        state.word90 = state.word111 ^ state.word90;
        state.word90 = state.word92 | state.word90;
        state.word90 = state.word80 ^ state.word90;
        state.word90 = state.word90 & ~state.word120;
        state.word90 = state.word103 ^ state.word90;
        state.word112 = state.word90 ^ state.word112;
        state.word129 = state.word112 ^ state.word129;
        state.word112 = state.word129 | state.word130;
        state.word90 = state.word131 & ~state.word129;
        // word87 is rebuilt from word132 and added into word85, which then reaches word133 through
        // word62.
        state.word87 = state.word86 & ~state.word87;
        state.word87 = state.word132 ^ state.word87;
        state.word85 = state.word87 ^ state.word85;
        state.word85 = state.word120 | state.word85;
        state.word85 = state.word91 ^ state.word85;
        state.word62 = state.word85 ^ state.word62;
        // The updated word133 is spread over word66, word65, word35, word5 and word6 into many
        // scratch values. Here word65 is word66 & word35 and word60 is word35 & ~word66.
        state.word133 = state.word62 ^ state.word133;
        state.word62 = state.word133 & ~state.word66;
        state.word85 = state.word133 & state.word66;
        state.word85 = state.word35 ^ state.word85;
        state.word91 = state.word133 & state.word65;
        state.word87 = state.word133 & state.word66;
        state.word87 = state.word51 ^ state.word87;
        // word5, changed once at the top, is read here and in the next few cases. word84 = word133
        // | word5, and word114 = word84 & ~word5, which is word133 & ~word5.
        state.word132 = state.word5 & ~state.word133;
        state.word103 = state.word133 & ~state.word6;
        state.word80 = state.word133 & state.word60;
        state.word80 = state.word65 ^ state.word80;
        state.word99 = state.word133 & ~state.word66;
        state.word99 = state.word65 ^ state.word99;
        state.word73 = state.word133 & ~state.word35;
        state.word73 = state.word51 ^ state.word73;
        state.word97 = state.word64 ^ state.word133;
        state.word84 = state.word133 | state.word5;
        state.word114 = state.word84 & ~state.word5;
        state.word22 = state.word6 | state.word84;
        state.word15 = state.word84 & ~state.word6;
        // word25 = word133 & word5, and word19 = word5 & ~word25, which equals word5 & ~word133.
        state.word25 = state.word133 & state.word5;
        state.word19 = state.word5 & ~state.word25;
        state.word4 = state.word19 & ~state.word6;
        state.word23 = state.word6 | state.word19;
        state.word8 = state.word51 ^ state.word133;
        state.word12 = state.word133 & state.word66;
        state.word16 = state.word133 ^ state.word5;
        state.word14 = state.word133 & ~state.word65;
        state.word14 = state.word66 ^ state.word14;
        state.word64 = state.word133 & ~state.word64;
        state.word64 = state.word35 ^ state.word64;
        state.word20 = state.word133 & state.word60;
        state.word20 = state.word66 ^ state.word20;
        state.word18 = state.word133 & ~state.word5;
        state.word18 = state.word18 & ~state.word6;
        state.word21 = state.word133 & state.word63;
        state.word21 = state.word65 ^ state.word21;
        state.word24 = state.word133 & state.word66;
        state.word24 = state.word65 ^ state.word24;
        // word65 is replaced only after its last read above. The new chain from word108 runs
        // through word102 and word95 into word134.
        state.word65 = state.word86 & ~state.word111;
        state.word65 = state.word108 ^ state.word65;
        state.word102 = state.word65 ^ state.word102;
        state.word95 = state.word102 ^ state.word95;
        state.word134 = state.word95 ^ state.word134;
        // word134, word135 and word136 now act as masks. Values are combined with word134, then
        // cleared where word135 is set or forced to 1 with word135 |. They are then masked by
        // word136 and XORed into word137, word138, word139 and word140.
        state.word95 = state.word134 & ~state.word66;
        state.word95 = state.word85 ^ state.word95;
        state.word20 = state.word20 & ~state.word134;
        state.word20 = state.word8 ^ state.word20;
        state.word8 = state.word91 & ~state.word134;
        state.word8 = state.word35 ^ state.word8;
        state.word8 = state.word8 & ~state.word135;
        state.word21 = state.word21 & ~state.word134;
        state.word21 = state.word12 ^ state.word21;
        state.word51 = state.word51 | state.word134;
        state.word51 = state.word87 ^ state.word51;
        state.word51 = state.word51 & ~state.word135;
        state.word87 = state.word24 & ~state.word134;
        state.word87 = state.word60 ^ state.word87;
        state.word87 = state.word87 & ~state.word135;
        state.word60 = state.word63 & ~state.word134;
        state.word60 = state.word24 ^ state.word60;
        state.word60 = state.word60 & ~state.word135;
        state.word60 = state.word21 ^ state.word60;
        state.word60 = state.word136 & ~state.word60;
        state.word21 = state.word134 & ~state.word66;
        state.word21 = state.word63 ^ state.word21;
        state.word63 = state.word80 & ~state.word134;
        state.word63 = state.word64 ^ state.word63;
        state.word87 = state.word63 ^ state.word87;
        state.word87 = state.word136 & ~state.word87;
        state.word63 = state.word81 & ~state.word134;
        state.word64 = state.word134 | state.word97;
        state.word64 = state.word64 & ~state.word135;
        state.word73 = state.word73 | state.word134;
        state.word73 = state.word99 ^ state.word73;
        state.word73 = state.word135 | state.word73;
        state.word73 = state.word95 ^ state.word73;
        state.word60 = state.word73 ^ state.word60;
        // word137 takes word73 ^ word60 by XOR. word60 was masked by word136, so only bits set in
        // word136 can come from that part.
        state.word137 = state.word60 ^ state.word137;
        state.word60 = state.word134 & state.word62;
        state.word60 = state.word60 & ~state.word135;
        state.word60 = state.word21 ^ state.word60;
        state.word60 = state.word136 & ~state.word60;
        state.word21 = state.word14 & ~state.word134;
        state.word21 = state.word85 ^ state.word21;
        state.word64 = state.word21 ^ state.word64;
        state.word87 = state.word64 ^ state.word87;
        // word138 is updated with word64 ^ word87, part of which is masked by word136. word138 is
        // later read against word38 and word120.
        state.word138 = state.word87 ^ state.word138;
        state.word91 = state.word134 & ~state.word91;
        state.word91 = state.word14 ^ state.word91;
        state.word8 = state.word91 ^ state.word8;
        state.word97 = state.word134 & ~state.word97;
        state.word97 = state.word85 ^ state.word97;
        state.word51 = state.word97 ^ state.word51;
        state.word51 = state.word136 & ~state.word51;
        state.word51 = state.word8 ^ state.word51;
        // word139 takes word8 ^ (word136 & ~(word97 ^ word51)) by XOR.
        state.word139 = state.word51 ^ state.word139;
        state.word62 = state.word134 & state.word62;
        state.word62 = state.word80 ^ state.word62;
        state.word62 = state.word135 | state.word62;
        state.word62 = state.word20 ^ state.word62;
        state.word60 = state.word62 ^ state.word60;
        state.word140 = state.word60 ^ state.word140;
        // After word140 is updated, the next steps split word26 and word140 into cases. With
        // word26=1 and word140=0: word60=1, word62=1, word20=1, word80=1, word51=0, word8=0 and
        // word97=0.
        state.word60 = state.word26 | state.word140;
        state.word62 = state.word26 ^ state.word140;
        state.word20 = state.word26 & ~state.word140;
        state.word80 = state.word20 | state.word140;
        state.word51 = state.word140 & ~state.word26;
        state.word8 = state.word140 & ~state.word51;
        state.word97 = state.word140 & state.word26;
        // A new chain starts from word141, word142 and the masked word42. word143 and word144
        // absorb it in turn, and the updated word144 drives the following cases with word98 and
        // word145.
        state.word141 = state.word42 ^ state.word141;
        state.word142 = state.word141 ^ state.word142;
        state.word142 = state.word83 & ~state.word142;
        state.word142 = state.word146 ^ state.word142;
        state.word143 = state.word142 ^ state.word143;
        state.word144 = state.word143 ^ state.word144;
        // word142 and word143 receive the same value, word144 & ~word98 & ~word145. word143 is
        // changed further before word142 is read again.
        state.word143 = state.word144 & ~state.word98;
        state.word142 = state.word143 & ~state.word145;
        state.word143 = state.word143 & ~state.word145;
        // word146 is overwritten here after its incoming value was read only once, in the word142
        // step above. This value, word98 | word144, is read through the rest of this branch.
        state.word146 = state.word98 | state.word144;
        state.word141 = state.word145 | state.word146;
        state.word141 = state.word146 ^ state.word141;
        state.word147 = state.word141 ^ state.word147;
        state.word147 = state.word148 | state.word147;
        state.word141 = state.word146 & ~state.word98;
        state.word141 = state.word145 | state.word141;
        state.word143 = state.word146 ^ state.word143;
        state.word143 = state.word109 & ~state.word143;
        state.word143 = state.word98 ^ state.word143;
        // word149 is forced to 1 wherever word150 is set. In this branch word148 forces word147,
        // word151, word152, word153, word154 and word14 in the same way.
        state.word149 = state.word143 ^ state.word149;
        state.word149 = state.word150 | state.word149;
        state.word143 = state.word98 & ~state.word144;
        state.word151 = state.word143 ^ state.word151;
        state.word151 = state.word109 & state.word151;
        state.word147 = state.word151 ^ state.word147;
        state.word147 = state.word147 & ~state.word150;
        state.word151 = state.word143 & ~state.word145;
        state.word151 = state.word151 & ~state.word109;
        state.word151 = state.word148 | state.word151;
        state.word143 = state.word143 & ~state.word145;
        state.word143 = state.word146 ^ state.word143;
        state.word152 = state.word143 ^ state.word152;
        state.word152 = state.word148 | state.word152;
        // word143 is reused for word144 ^ word98. word42 is overwritten here, after its last read
        // in the word141 step, as word146 ^ (word145 | word143).
        state.word143 = state.word144 ^ state.word98;
        state.word42 = state.word145 | state.word143;
        state.word42 = state.word146 ^ state.word42;
        state.word85 = state.word109 & ~state.word42;
        state.word142 = state.word143 ^ state.word142;
        state.word142 = state.word109 | state.word142;
        state.word91 = state.word144 & state.word98;
        state.word153 = state.word91 ^ state.word153;
        state.word153 = state.word148 | state.word153;
        state.word14 = state.word91 & ~state.word145;
        state.word14 = state.word146 ^ state.word14;
        state.word14 = state.word148 | state.word14;
        state.word87 = state.word145 | state.word91;
        state.word87 = state.word91 ^ state.word87;
        state.word154 = state.word87 ^ state.word154;
        state.word154 = state.word148 | state.word154;
        state.word87 = state.word91 & state.word109;
        state.word64 = state.word145 | state.word91;
        state.word64 = state.word143 ^ state.word64;
        state.word87 = state.word64 ^ state.word87;
        state.word151 = state.word87 ^ state.word151;
        state.word87 = state.word98 & ~state.word91;
        state.word64 = state.word145 | state.word87;
        state.word64 = state.word109 & ~state.word64;
        state.word21 = state.word145 | state.word87;
        state.word21 = state.word146 ^ state.word21;
        state.word64 = state.word21 ^ state.word64;
        state.word14 = state.word64 ^ state.word14;
        state.word14 = state.word14 & ~state.word150;
        state.word141 = state.word87 ^ state.word141;
        // word155 and word153 gather the branch results and word149 adds them before word156 is
        // updated by XOR. word156 is then read against word114, word6, word25, word84, word16 and
        // word133.
        state.word155 = state.word141 ^ state.word155;
        state.word153 = state.word155 ^ state.word153;
        state.word149 = state.word153 ^ state.word149;
        state.word156 = state.word149 ^ state.word156;
        // word114 here is word133 & ~word5 from the word133 spread. word149 = word114 ^ word156
        // then feeds word153 and word155.
        state.word149 = state.word114 ^ state.word156;
        state.word153 = state.word6 | state.word149;
        state.word155 = state.word149 & state.word6;
        state.word155 = state.word149 ^ state.word155;
        state.word155 = state.word66 & ~state.word155;
        state.word149 = state.word156 & ~state.word25;
        state.word149 = state.word84 ^ state.word149;
        state.word103 = state.word149 ^ state.word103;
        state.word103 = state.word66 & ~state.word103;
        state.word87 = state.word156 & state.word16;
        state.word87 = state.word84 ^ state.word87;
        state.word87 = state.word6 | state.word87;
        state.word64 = state.word156 & ~state.word84;
        state.word64 = state.word132 ^ state.word64;
        state.word153 = state.word64 ^ state.word153;
        state.word153 = state.word66 & ~state.word153;
        state.word64 = state.word156 & state.word133;
        state.word87 = state.word64 ^ state.word87;
        state.word153 = state.word87 ^ state.word153;
        // word153 is masked by word9 and only returns in the sum XORed into word92.
        state.word153 = state.word9 & state.word153;
        state.word87 = state.word156 & ~state.word25;
        state.word87 = state.word132 ^ state.word87;
        state.word18 = state.word87 ^ state.word18;
        state.word103 = state.word18 ^ state.word103;
        state.word103 = state.word9 & state.word103;
        state.word18 = state.word156 & state.word133;
        state.word18 = state.word5 ^ state.word18;
        state.word4 = state.word18 ^ state.word4;
        state.word4 = state.word66 & state.word4;
        state.word18 = state.word156 & ~state.word84;
        state.word18 = state.word114 ^ state.word18;
        state.word4 = state.word18 ^ state.word4;
        state.word4 = state.word9 & ~state.word4;
        state.word16 = state.word156 & ~state.word16;
        state.word16 = state.word25 ^ state.word16;
        state.word15 = state.word16 ^ state.word15;
        state.word16 = state.word156 & state.word84;
        state.word16 = state.word19 ^ state.word16;
        state.word23 = state.word16 ^ state.word23;
        state.word23 = state.word66 & state.word23;
        // word1, last set near the top as word6 | word5, is read here for the first time since.
        // Its sum with word16 and word2 enters word4, which then takes word145 by XOR instead of
        // its own old value.
        state.word1 = state.word16 ^ state.word1;
        state.word2 = state.word1 ^ state.word2;
        state.word4 = state.word2 ^ state.word4;
        state.word4 = state.word4 ^ state.word145;
        state.word2 = state.word156 & state.word133;
        state.word2 = state.word133 ^ state.word2;
        state.word2 = state.word2 & state.word6;
        state.word2 = state.word66 & ~state.word2;
        state.word2 = state.word15 ^ state.word2;
        state.word15 = state.word156 & ~state.word84;
        state.word15 = state.word84 ^ state.word15;
        state.word22 = state.word15 ^ state.word22;
        state.word22 = state.word66 & state.word22;
        state.word22 = state.word9 & ~state.word22;
        state.word22 = state.word2 ^ state.word22;
        // word38 is updated here; its old value was read above as a mask for word36. The new value
        // is split against word138 right after, and word22, word2 and word15 all get word38 &
        // ~word138.
        state.word38 = state.word22 ^ state.word38;
        state.word22 = state.word38 & ~state.word138;
        state.word2 = state.word38 & ~state.word138;
        state.word15 = state.word38 & ~state.word138;
        state.word84 = state.word138 | state.word38;
        // word38 ^ (word138 | word38) reduces to word138 & ~word38.
        state.word84 = state.word38 ^ state.word84;
        state.word1 = state.word138 | state.word38;
        state.word16 = state.word156 & ~state.word133;
        state.word16 = state.word114 ^ state.word16;
        state.word114 = state.word16 ^ state.word6;
        state.word23 = state.word114 ^ state.word23;
        state.word103 = state.word23 ^ state.word103;
        state.word56 = state.word103 ^ state.word56;
        // After word56 is updated, the next steps split it against word139. With word56=1 and
        // word139=0: word103=1, word23=0, word114=1, word19=0, word25=0, word18=1 and word87=1.
        state.word103 = state.word139 | state.word56;
        state.word23 = state.word56 & state.word139;
        state.word114 = state.word56 ^ state.word139;
        state.word19 = state.word139 & ~state.word56;
        state.word25 = state.word139 & ~state.word19;
        state.word18 = state.word56 & ~state.word139;
        state.word87 = state.word139 | state.word18;
        state.word16 = state.word6 | state.word16;
        state.word16 = state.word149 ^ state.word16;
        state.word155 = state.word16 ^ state.word155;
        state.word153 = state.word155 ^ state.word153;
        // word92 takes its update only now, after being read as a mask throughout the word86 chain
        // above.
        state.word92 = state.word153 ^ state.word92;
        state.word141 = state.word109 | state.word141;
        state.word141 = state.word42 ^ state.word141;
        state.word141 = state.word141 & ~state.word148;
        state.word91 = state.word109 | state.word91;
        state.word154 = state.word91 ^ state.word154;
        state.word154 = state.word150 | state.word154;
        state.word154 = state.word151 ^ state.word154;
        // word83 is updated with the word154 chain. From here it is combined with word79, word78,
        // word183 and word184 into many cases, and word43 masks several branch values.
        state.word83 = state.word154 ^ state.word83;
        state.word154 = state.word83 & ~state.word79;
        state.word151 = state.word154 & ~state.word183;
        state.word151 = state.word83 ^ state.word151;
        state.word91 = state.word78 | state.word151;
        state.word91 = state.word83 ^ state.word91;
        state.word91 = state.word184 | state.word91;
        // word109 and word42 both become word154 & ~word78, where word154 is word83 & ~word79.
        state.word109 = state.word154 & ~state.word78;
        state.word42 = state.word154 & ~state.word78;
        state.word157 = state.word83 & ~state.word157;
        state.word157 = state.word158 ^ state.word157;
        state.word158 = state.word43 & state.word157;
        // This builds word153 = word157 ^ ((word83 | word159) & ~word43), where word157 is word158
        // ^ (word83 & ~word157).
        state.word153 = state.word83 | state.word159;
        state.word153 = state.word153 & ~state.word43;
        state.word153 = state.word157 ^ state.word153;
        state.word157 = state.word79 & ~state.word83;
        state.word155 = state.word157 & ~state.word183;
        state.word16 = state.word155 & ~state.word78;
        state.word155 = state.word78 | state.word155;
        state.word160 = state.word83 | state.word160;
        state.word160 = state.word161 ^ state.word160;
        state.word158 = state.word160 ^ state.word158;
        // word160 is reused for word79 | word83. word64, word21 and word95 all start as word160 &
        // ~word183.
        state.word160 = state.word79 | state.word83;
        state.word149 = state.word183 | state.word160;
        state.word132 = state.word78 | state.word160;
        state.word132 = state.word160 ^ state.word132;
        state.word64 = state.word160 & ~state.word183;
        state.word64 = state.word79 ^ state.word64;
        state.word42 = state.word64 ^ state.word42;
        state.word42 = state.word184 | state.word42;
        state.word64 = state.word160 & ~state.word183;
        state.word21 = state.word160 & ~state.word183;
        state.word146 = state.word160 & ~state.word83;
        state.word73 = state.word183 | state.word146;
        state.word73 = state.word154 ^ state.word73;
        state.word95 = state.word160 & ~state.word183;
        state.word95 = state.word78 | state.word95;
        state.word162 = state.word83 & state.word162;
        state.word162 = state.word43 & ~state.word162;
        // word99 = word79 & word83, so word102 below, word83 & ~word99, equals word83 & ~word79.
        state.word99 = state.word79 & state.word83;
        state.word24 = state.word99 & ~state.word183;
        state.word24 = state.word83 ^ state.word24;
        state.word12 = state.word78 | state.word24;
        state.word24 = state.word24 & state.word78;
        state.word24 = state.word83 ^ state.word24;
        state.word24 = state.word184 | state.word24;
        state.word102 = state.word83 & ~state.word99;
        state.word65 = state.word183 | state.word102;
        state.word65 = state.word160 ^ state.word65;
        state.word155 = state.word65 ^ state.word155;
        state.word91 = state.word155 ^ state.word91;
        state.word21 = state.word102 ^ state.word21;
        // word76 here holds word78 | word79 from above. With word21 it is masked by word184 and
        // word110, later added to word42, and XORed into word167.
        state.word76 = state.word21 ^ state.word76;
        state.word76 = state.word76 & ~state.word184;
        state.word76 = state.word132 ^ state.word76;
        state.word76 = state.word110 & ~state.word76;
        state.word16 = state.word99 ^ state.word16;
        state.word132 = state.word99 & ~state.word183;
        state.word132 = state.word157 ^ state.word132;
        state.word157 = state.word183 | state.word83;
        state.word157 = state.word160 ^ state.word157;
        state.word157 = state.word78 & ~state.word157;
        state.word157 = state.word83 ^ state.word157;
        state.word157 = state.word157 & ~state.word184;
        state.word163 = state.word163 & ~state.word83;
        state.word164 = state.word83 & state.word164;
        state.word164 = state.word165 ^ state.word164;
        state.word164 = state.word43 & state.word164;
        state.word164 = state.word166 ^ state.word164;
        state.word164 = state.word78 | state.word164;
        state.word164 = state.word158 ^ state.word164;
        // word48 takes its second update here. Values built from word48 above use its first
        // update, and the steps below use this one.
        state.word48 = state.word164 ^ state.word48;
        state.word164 = state.word48 & ~state.word25;
        state.word164 = state.word56 ^ state.word164;
        state.word164 = state.word59 | state.word164;
        state.word158 = state.word48 & ~state.word18;
        // word166 = word79 ^ word83 feeds three sums: word24 through word165 and word12, word42
        // through word149 and word95, and word20 further down.
        state.word166 = state.word79 ^ state.word83;
        state.word165 = state.word166 & ~state.word183;
        state.word165 = state.word99 ^ state.word165;
        state.word12 = state.word165 ^ state.word12;
        state.word24 = state.word12 ^ state.word24;
        state.word149 = state.word166 ^ state.word149;
        state.word95 = state.word149 ^ state.word95;
        state.word42 = state.word95 ^ state.word42;
        state.word76 = state.word42 ^ state.word76;
        // word167 is updated, and the next steps spread it against word26, word140 and the
        // word26/word140 cases prepared above.
        state.word167 = state.word76 ^ state.word167;
        state.word76 = state.word167 & state.word26;
        state.word76 = state.word26 ^ state.word76;
        state.word42 = state.word60 ^ state.word167;
        state.word95 = state.word167 & state.word26;
        state.word95 = state.word140 ^ state.word95;
        state.word149 = state.word167 & state.word51;
        state.word12 = state.word167 & ~state.word26;
        state.word12 = state.word26 ^ state.word12;
        state.word165 = state.word167 & state.word140;
        state.word165 = state.word51 ^ state.word165;
        state.word99 = state.word167 & state.word20;
        state.word99 = state.word80 ^ state.word99;
        state.word80 = state.word167 & state.word80;
        state.word80 = state.word97 ^ state.word80;
        state.word160 = state.word167 & ~state.word62;
        state.word160 = state.word51 ^ state.word160;
        state.word21 = state.word167 & ~state.word26;
        state.word21 = state.word140 ^ state.word21;
        state.word102 = state.word167 & ~state.word26;
        state.word102 = state.word20 ^ state.word102;
        state.word155 = state.word167 & state.word62;
        state.word155 = state.word62 ^ state.word155;
        state.word65 = state.word167 & ~state.word60;
        state.word65 = state.word97 ^ state.word65;
        state.word97 = state.word167 & state.word26;
        state.word97 = state.word20 ^ state.word97;
        // word109 here is word154 & ~word78. The combination is masked by word184 and word110,
        // then joined with word157 and word64 and XORed into word148.
        state.word20 = state.word166 & ~state.word183;
        state.word20 = state.word154 ^ state.word20;
        state.word109 = state.word20 ^ state.word109;
        state.word109 = state.word109 & ~state.word184;
        state.word109 = state.word110 & ~state.word109;
        state.word20 = state.word78 | state.word166;
        state.word20 = state.word151 ^ state.word20;
        state.word20 = state.word20 & ~state.word184;
        state.word20 = state.word16 ^ state.word20;
        state.word20 = state.word110 & state.word20;
        state.word20 = state.word91 ^ state.word20;
        // word168 takes the word20 chain by XOR; word168 is written only here in this method.
        state.word168 = state.word20 ^ state.word168;
        state.word64 = state.word166 ^ state.word64;
        state.word64 = state.word78 | state.word64;
        state.word64 = state.word73 ^ state.word64;
        state.word157 = state.word64 ^ state.word157;
        state.word109 = state.word157 ^ state.word109;
        // word148 is updated only after its old value was used to force several branch values,
        // among them word147, word151, word152 and word154.
        state.word148 = state.word109 ^ state.word148;
        // word169, word170, word171 and word173 are built as word83-selected values, with word43
        // as a mask. word173 goes into word86 by XOR.
        state.word169 = state.word169 & ~state.word83;
        state.word170 = state.word83 & state.word170;
        state.word170 = state.word43 & state.word170;
        state.word171 = state.word83 & ~state.word171;
        state.word171 = state.word172 ^ state.word171;
        state.word171 = state.word43 & state.word171;
        state.word171 = state.word163 ^ state.word171;
        state.word171 = state.word78 | state.word171;
        state.word173 = state.word83 & state.word173;
        state.word173 = state.word174 ^ state.word173;
        state.word173 = state.word43 & state.word173;
        state.word173 = state.word169 ^ state.word173;
        state.word173 = state.word78 | state.word173;
        state.word173 = state.word153 ^ state.word173;
        // word86 takes its update only here, after the long run above used its earlier value as a
        // selector.
        state.word86 = state.word173 ^ state.word86;
        state.word173 = state.word78 | state.word83;
        state.word173 = state.word132 ^ state.word173;
        state.word173 = state.word184 | state.word173;
        state.word175 = state.word83 & ~state.word175;
        state.word175 = state.word176 ^ state.word175;
        state.word176 = state.word183 | state.word83;
        state.word176 = state.word78 | state.word176;
        state.word176 = state.word146 ^ state.word176;
        state.word173 = state.word176 ^ state.word173;
        state.word173 = state.word110 & ~state.word173;
        state.word173 = state.word24 ^ state.word173;
        // word120 is updated and then split against word38 and word138 into the case values that
        // are read once word28 is updated.
        state.word120 = state.word173 ^ state.word120;
        state.word173 = state.word38 | state.word120;
        state.word24 = state.word138 | state.word173;
        state.word173 = state.word138 | state.word173;
        state.word173 = state.word120 ^ state.word173;
        state.word176 = state.word120 ^ state.word38;
        state.word146 = state.word138 | state.word176;
        state.word132 = state.word176 & ~state.word138;
        state.word153 = state.word176 ^ state.word138;
        state.word169 = state.word38 & ~state.word120;
        state.word174 = state.word38 & ~state.word169;
        state.word174 = state.word138 | state.word174;
        state.word174 = state.word169 ^ state.word174;
        state.word22 = state.word169 ^ state.word22;
        state.word132 = state.word169 ^ state.word132;
        state.word163 = state.word120 & state.word38;
        state.word163 = state.word163 ^ state.word138;
        state.word172 = state.word120 & ~state.word38;
        state.word109 = state.word38 | state.word172;
        state.word146 = state.word109 ^ state.word146;
        state.word109 = state.word109 & ~state.word138;
        state.word109 = state.word120 ^ state.word109;
        state.word157 = state.word138 | state.word172;
        state.word157 = state.word176 ^ state.word157;
        state.word176 = state.word172 & ~state.word138;
        state.word15 = state.word172 ^ state.word15;
        state.word177 = state.word83 & ~state.word177;
        state.word177 = state.word131 ^ state.word177;
        state.word177 = state.word43 & ~state.word177;
        state.word177 = state.word175 ^ state.word177;
        state.word171 = state.word177 ^ state.word171;
        // word28 takes word171 by XOR. The cases prepared from word38, word120 and word138 are now
        // selected by word28 and masked by word126.
        state.word28 = state.word171 ^ state.word28;
        state.word173 = state.word173 & ~state.word28;
        state.word173 = state.word153 ^ state.word173;
        state.word171 = state.word84 & state.word28;
        state.word171 = state.word1 ^ state.word171;
        state.word171 = state.word126 & ~state.word171;
        state.word109 = state.word28 | state.word109;
        state.word2 = state.word28 & ~state.word2;
        state.word2 = state.word146 ^ state.word2;
        state.word84 = state.word84 & state.word28;
        state.word84 = state.word24 ^ state.word84;
        state.word171 = state.word84 ^ state.word171;
        state.word84 = state.word169 & ~state.word28;
        state.word84 = state.word169 ^ state.word84;
        state.word84 = state.word126 & ~state.word84;
        state.word84 = state.word2 ^ state.word84;
        state.word157 = state.word28 & ~state.word157;
        state.word157 = state.word153 ^ state.word157;
        state.word1 = state.word28 & ~state.word1;
        state.word1 = state.word132 ^ state.word1;
        state.word1 = state.word126 & ~state.word1;
        state.word1 = state.word109 ^ state.word1;
        state.word169 = state.word28 & ~state.word169;
        state.word169 = state.word120 ^ state.word169;
        state.word169 = state.word126 & ~state.word169;
        state.word169 = state.word173 ^ state.word169;
        state.word174 = state.word174 ^ state.word28;
        state.word173 = state.word28 & ~state.word163;
        state.word173 = state.word120 ^ state.word173;
        state.word173 = state.word173 & state.word126;
        state.word173 = state.word174 ^ state.word173;
        state.word163 = state.word28 | state.word163;
        state.word163 = state.word153 ^ state.word163;
        state.word163 = state.word126 & ~state.word163;
        state.word153 = state.word38 | state.word28;
        state.word15 = state.word15 & state.word28;
        state.word15 = state.word22 ^ state.word15;
        state.word15 = state.word126 & ~state.word15;
        state.word15 = state.word157 ^ state.word15;
        state.word157 = state.word28 & ~state.word38;
        state.word176 = state.word176 & state.word28;
        state.word176 = state.word38 ^ state.word176;
        state.word163 = state.word176 ^ state.word163;
        state.word176 = state.word28 & ~state.word38;
        // The word178 and word161 chains are joined into word170, and then word144 is XORed in. No
        // step for any other field reads word170.
        state.word178 = state.word83 & state.word178;
        state.word178 = state.word179 ^ state.word178;
        state.word170 = state.word178 ^ state.word170;
        state.word170 = state.word170 & ~state.word78;
        state.word161 = state.word83 & ~state.word161;
        state.word161 = state.word180 ^ state.word161;
        state.word162 = state.word161 ^ state.word162;
        state.word170 = state.word162 ^ state.word170;
        state.word170 = state.word170 ^ state.word144;
        // word145 is overwritten only here, after every step above used its incoming value. The
        // chain ends in word181.
        state.word145 = state.word144 & ~state.word145;
        state.word145 = state.word143 ^ state.word145;
        state.word142 = state.word145 ^ state.word142;
        state.word141 = state.word142 ^ state.word141;
        state.word14 = state.word141 ^ state.word14;
        state.word181 = state.word14 ^ state.word181;
        // word14 = word124 & ~word181 and word142 = word181 & word124 start a run of cases over
        // word181, word124, word79 and word7. That run ends in word111, word31, word182 and
        // word53.
        state.word14 = state.word124 & ~state.word181;
        state.word141 = state.word79 & state.word14;
        state.word142 = state.word181 & state.word124;
        state.word143 = state.word79 & state.word142;
        state.word143 = state.word14 ^ state.word143;
        state.word143 = state.word7 | state.word143;
        state.word14 = state.word124 | state.word181;
        state.word14 = state.word79 & ~state.word14;
        state.word14 = state.word14 & state.word7;
        state.word14 = state.word100 ^ state.word14;
        state.word100 = state.word181 & ~state.word124;
        state.word144 = state.word79 & state.word100;
        state.word144 = state.word100 ^ state.word144;
        state.word144 = state.word144 & state.word7;
        state.word141 = state.word100 ^ state.word141;
        state.word162 = state.word7 | state.word141;
        state.word141 = state.word141 & state.word7;
        state.word100 = state.word124 | state.word100;
        state.word161 = state.word79 & state.word100;
        state.word161 = state.word142 ^ state.word161;
        state.word141 = state.word161 ^ state.word141;
        state.word100 = state.word100 ^ state.word79;
        state.word100 = state.word7 & state.word100;
        state.word100 = state.word74 ^ state.word100;
        state.word100 = state.word41 & ~state.word100;
        state.word74 = state.word181 & ~state.word7;
        state.word74 = state.word118 ^ state.word74;
        state.word74 = state.word41 & ~state.word74;
        state.word74 = state.word141 ^ state.word74;
        state.word74 = state.word74 & ~state.word110;
        state.word141 = state.word181 ^ state.word124;
        state.word58 = state.word141 ^ state.word58;
        state.word58 = state.word41 & state.word58;
        state.word58 = state.word14 ^ state.word58;
        state.word14 = state.word79 & ~state.word141;
        state.word14 = state.word124 ^ state.word14;
        state.word118 = state.word7 | state.word14;
        state.word14 = state.word7 | state.word14;
        state.word161 = state.word79 & ~state.word141;
        state.word161 = state.word181 ^ state.word161;
        state.word14 = state.word161 ^ state.word14;
        state.word14 = state.word41 & ~state.word14;
        state.word14 = state.word162 ^ state.word14;
        state.word14 = state.word14 & ~state.word110;
        state.word162 = state.word79 & ~state.word141;
        state.word162 = state.word7 | state.word162;
        state.word142 = state.word79 & ~state.word181;
        state.word142 = state.word141 ^ state.word142;
        state.word142 = state.word142 ^ state.word7;
        state.word61 = state.word181 ^ state.word61;
        state.word143 = state.word61 ^ state.word143;
        state.word82 = state.word143 ^ state.word82;
        state.word14 = state.word82 ^ state.word14;
        // word111 takes its update only here. word95, built from word167 and word26, is then
        // cleared wherever word111 is set.
        state.word111 = state.word14 ^ state.word111;
        state.word95 = state.word95 & ~state.word111;
        state.word14 = state.word41 & state.word61;
        state.word14 = state.word142 ^ state.word14;
        state.word74 = state.word14 ^ state.word74;
        // word31 is updated and then split against word28 and word38. With word31=1, word28=0 and
        // word38=0: word74=1, word142=1, word82=1 and word180=1.
        state.word31 = state.word74 ^ state.word31;
        state.word74 = state.word31 ^ state.word28;
        state.word14 = state.word38 | state.word31;
        state.word14 = state.word74 ^ state.word14;
        state.word142 = state.word31 & ~state.word28;
        state.word82 = state.word142 & ~state.word38;
        state.word143 = state.word142 & ~state.word38;
        state.word180 = state.word28 | state.word142;
        state.word178 = state.word180 & ~state.word38;
        state.word179 = state.word180 & ~state.word38;
        state.word179 = state.word28 ^ state.word179;
        state.word176 = state.word142 ^ state.word176;
        state.word22 = state.word142 & ~state.word38;
        state.word22 = state.word28 ^ state.word22;
        state.word174 = state.word31 | state.word28;
        state.word153 = state.word174 ^ state.word153;
        state.word174 = state.word31 & ~state.word38;
        state.word109 = state.word28 & ~state.word31;
        state.word143 = state.word109 ^ state.word143;
        state.word132 = state.word28 & ~state.word109;
        state.word178 = state.word132 ^ state.word178;
        state.word2 = state.word38 | state.word132;
        state.word2 = state.word109 ^ state.word2;
        state.word24 = state.word109 & ~state.word38;
        state.word24 = state.word180 ^ state.word24;
        state.word180 = state.word109 ^ state.word38;
        state.word146 = state.word31 & ~state.word38;
        state.word146 = state.word31 ^ state.word146;
        state.word177 = state.word31 & state.word28;
        state.word177 = state.word177 & ~state.word38;
        state.word177 = state.word132 ^ state.word177;
        state.word118 = state.word61 ^ state.word118;
        state.word118 = state.word41 & state.word118;
        state.word162 = state.word61 ^ state.word162;
        state.word118 = state.word162 ^ state.word118;
        state.word118 = state.word118 | state.word110;
        state.word118 = state.word58 ^ state.word118;
        // word182 takes the word118 chain by XOR; word182 is written only here in this method.
        state.word182 = state.word118 ^ state.word182;
        state.word118 = state.word79 & state.word181;
        state.word118 = state.word141 ^ state.word118;
        state.word141 = state.word7 & state.word118;
        state.word141 = state.word61 ^ state.word141;
        state.word100 = state.word141 ^ state.word100;
        state.word118 = state.word7 & ~state.word118;
        state.word118 = state.word161 ^ state.word118;
        state.word118 = state.word41 & state.word118;
        state.word118 = state.word144 ^ state.word118;
        state.word118 = state.word110 | state.word118;
        state.word118 = state.word100 ^ state.word118;
        // word53 takes its update. The final steps split it against word139, word48, word18,
        // word19, word56 and word114, clear bits with word59 where needed, and end in word164.
        state.word53 = state.word118 ^ state.word53;
        state.word118 = state.word53 & state.word139;
        state.word118 = state.word139 ^ state.word118;
        state.word118 = state.word48 & ~state.word118;
        state.word100 = state.word53 & state.word18;
        state.word100 = state.word139 ^ state.word100;
        state.word144 = state.word48 & ~state.word100;
        state.word100 = state.word48 & ~state.word100;
        // This gives word161 = word48 & ~(word139 ^ word53). With word139=1, word53=1 and
        // word48=1, the result is 1.
        state.word161 = state.word139 ^ state.word53;
        state.word161 = state.word48 & ~state.word161;
        state.word141 = state.word53 & state.word114;
        state.word141 = state.word114 ^ state.word141;
        state.word61 = state.word48 & ~state.word53;
        state.word58 = state.word53 & state.word139;
        state.word58 = state.word25 ^ state.word58;
        state.word58 = state.word48 & ~state.word58;
        state.word162 = state.word53 & ~state.word18;
        state.word162 = state.word19 ^ state.word162;
        state.word61 = state.word162 ^ state.word61;
        state.word118 = state.word162 ^ state.word118;
        state.word118 = state.word118 & ~state.word59;
        // word19 is word139 & ~word56 here, so word162 = word48 & (word19 ^ (word53 & ~word139)).
        state.word162 = state.word53 & ~state.word139;
        state.word162 = state.word19 ^ state.word162;
        state.word162 = state.word48 & state.word162;
        state.word132 = state.word53 & state.word19;
        state.word132 = state.word19 ^ state.word132;
        state.word175 = state.word53 & ~state.word19;
        state.word175 = state.word56 ^ state.word175;
        state.word161 = state.word175 ^ state.word161;
        state.word161 = state.word161 & ~state.word59;
        // word103 is still word139 | word56. The result is forced to 1 where word59 is set and
        // then XORed with word61, as rebuilt just above from word48 & ~word53.
        state.word103 = state.word53 & ~state.word103;
        state.word103 = state.word103 & ~state.word48;
        state.word103 = state.word59 | state.word103;
        state.word103 = state.word61 ^ state.word103;
        state.word61 = state.word53 & state.word56;
        state.word61 = state.word25 ^ state.word61;
        state.word61 = state.word48 & ~state.word61;
        state.word175 = state.word53 & state.word139;
        state.word175 = state.word48 & ~state.word175;
        state.word175 = state.word141 ^ state.word175;
        state.word175 = state.word175 & ~state.word59;
        // word172 = word139 ^ (word53 & ~word19) is added to word158 = word48 & ~word18, taken
        // after word48's second update. The sum is XORed into word164, which here holds word59 |
        // (word56 ^ (word48 & ~word25)).
        state.word172 = state.word53 & ~state.word19;
        state.word172 = state.word139 ^ state.word172;
        state.word158 = state.word172 ^ state.word158;
        // This is the last step of process. Every field changed above stays in the CipherState for
        // the caller, and a second call starts from these values.
        state.word164 = state.word158 ^ state.word164;
    }

    /**Reference to the permuted state.*/
    private final CipherState state;
}
