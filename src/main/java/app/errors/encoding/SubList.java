/*
 * Cursor over an l2_2 list that passes the list size and a start index to IndexedCursor and keeps
 * the list reference.
 */
package app.errors.encoding;

public final class SubList<E> extends IndexedCursor<E> {
    public final com.google.android.gms.internal.mlkit_vision_common.l2_2<E> list;

    public SubList(com.google.android.gms.internal.mlkit_vision_common.l2_2<E> list, int fromIndex) {
        super(list.size(), fromIndex);
        this.list = list;
    }
}
