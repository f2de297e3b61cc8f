package app.dns;

import com.huawei.hms.network.embedded.w0_2;
import com.huawei.hms.network.embedded.z_2;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/**
 * Fixed-size random-access list view of the items array; size and get read the array directly.
 */
public final class TrieEncoder extends AbstractList implements RandomAccess {

    public static final int EMPTY_FLAG = 0;

    public final w0_2[] items;

    public TrieEncoder(w0_2[] items, int[] top) {
        this.items = items;
    }

    @Override public final int size() {
        return items.length;
    }

    @Override public Object get(int index) {
        return items[index];
    }

    /**
     * Encodes variants[low, high) into stringNodes. Every item in the range must be at least
     * offsetInBytes long. The range must be sorted so that items sharing a byte are next to each
     * other. Positions are counted from longsWritten plus b / 4 of the buffer being written.
     */
    public static void encodeTrie(long longsWritten, z_2 stringNodes, int offsetInBytes,
            List<w0_2> variants, int low, int high, List<Integer> tokenTypes) {
        if (low >= high) {
            throw new AssertionError();
        }
        for (int i = low; i < high; i++) {
            if (variants.get(i).s() < offsetInBytes) {
                throw new AssertionError();
            }
        }

        // Approach: if our first and last item match, we have a prefix list.
        // Otherwise, we have a node.
        w0_2 lo = variants.get(low);
        w0_2 hi = variants.get(high - 1);
        // -1 when no item ends exactly at this offset.
        int emojiTokenType = -1;
        // Only the first item is checked, so an item ending exactly here must sort before the
        // longer ones.
        if (offsetInBytes == lo.s()) {
            emojiTokenType = (tokenTypes.get(low));
            low++;
            lo = variants.get(low);
        }

        // In sorted order, if the first and last items share this byte, every item in between does
        // too.
        if (lo.a(offsetInBytes) == hi.a(offsetInBytes)) {
            // Search for the longest substring repeated by both lo and hi.
            int prefixLength = 0;
            int maxPrefixLength = Math.min(lo.s(), hi.s());
            for (int i = offsetInBytes; i < maxPrefixLength; i++) {
                if (lo.a(i) != hi.a(i)) {
                    break;
                }
                prefixLength++;
            }

            // Compute the buffer cursor where the child will be written.
            long childPos = longsWritten + (int) (stringNodes.b / 4) + 2 + prefixLength + 1;

            // Write the coded prefix length. The negative length indicates that a prefix follows.
            stringNodes.m0(-prefixLength);
            stringNodes.m0(emojiTokenType);
            int end = offsetInBytes + prefixLength;
            for (int i = offsetInBytes; i < end; i++) {
                stringNodes.m0(lo.a(i) & 0xff);
            }

            if (low + 1 == high) {
                // Only one item is left and it ends with the prefix, so its value follows.
                if (end != variants.get(low).s()) {
                    throw new AssertionError();
                }
                stringNodes.m0(tokenTypes.get(low));
                return;
            }

            // The next entry is the negated offset of the child.
            z_2 children = new z_2();
            stringNodes.m0((int) (((int) (children.b / 4) + childPos) * -1));
            encodeTrie(childPos, children, end, variants, low, high, tokenTypes);
            // The child is appended after this node's entries, which is where childPos points.
            stringNodes.L0(children, children.b);
            return;
        }

        // Write the coded options length; coded list follows.
        int count = 1;
        // Counts the distinct bytes at this offset; for bytes a, a, b, c, count is 3.
        for (int i = low + 1; i < high; i++) {
            if (variants.get(i - 1).a(offsetInBytes) != variants.get(i).a(offsetInBytes)) {
                count++;
            }
        }

        // Compute the buffer cursor where the child nodes will be written.
        long childNodesPos = longsWritten +
                (int) (stringNodes.b / 4)
                + 2 + (count * 2); // count and value, then one byte and one child entry per option

        // Write the number of byte matches in this node
        stringNodes.m0(count);
        // Write the value of the item ending at this offset, or -1
        stringNodes.m0(emojiTokenType);
        // Write the byte values at this node
        for (int i = low; i < high; i++) {
            byte byteAtI = variants.get(i).a(offsetInBytes);
            if (i == low || byteAtI != variants.get(i - 1).a(offsetInBytes)) {
                stringNodes.m0(byteAtI & 0xff);
            }
        }

        // Write the child element offsets. Start by skipping over the child offsets.
        z_2 grandchildNodes = new z_2();
        // Child entries are written in the same group order as the bytes above, so byte i pairs
        // with entry i.
        int childCursor = low;
        while (childCursor < high) {
            byte byteAtCursor = variants.get(childCursor).a(offsetInBytes);

            // Advance cursor to the end of children for this entry.
            int childLimit = childCursor + 1;
            while (childLimit < high && byteAtCursor == variants.get(childLimit).a(offsetInBytes)) {
                childLimit++;
            }

            // A group of exactly one item that ends after this byte gets its value written
            // directly, with no child node.
            if (childCursor == childLimit - 1
                    && offsetInBytes + 1 == variants.get(childCursor).s()) {
                // A single item ends right after this byte, so its value is written directly.
                stringNodes.m0(tokenTypes.get(childCursor));
            } else {
                // The next entry is the negated offset of the child.
                stringNodes.m0((int) (((int) (grandchildNodes.b / 4)
                        + childNodesPos)
                        * -1));
                // The offset is computed before the recursion appends to grandchildNodes, so each
                // sibling points past the ones written earlier.
                encodeTrie(childNodesPos, grandchildNodes, offsetInBytes + 1, variants,
                        childCursor, childLimit, tokenTypes);
            }
            childCursor = childLimit;
        }

        // All children follow this node's byte and child entries, matching childNodesPos.
        stringNodes.L0(grandchildNodes, grandchildNodes.b);
    }
}
