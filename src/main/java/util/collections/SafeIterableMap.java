/*
 * Keeps entries as a doubly linked list in insertion order and finds keys by walking from the
 * head. Removal during iteration is supported: iterator() registers each iterator in a weak-keyed
 * listener set, and remove notifies every listener before unlinking, while the removed node's
 * links still reach its neighbours.
 */
package util.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    public Node<K, V> head;
    public Node<K, V> tail;
    /**
     * Weak keys let iterators that are no longer referenced drop out without an explicit
     * unregister; only the keys matter.
     */
    public final WeakHashMap<ModificationListener<K, V>, Boolean> listeners = new WeakHashMap<>();
    public int size = 0;

    /**
     * Keeps an existing value and returns it; otherwise appends at the tail and returns null, so
     * putting a then b leaves head a and tail b.
     */
    public V putIfAbsent(K key, V value) {
        Node<K, V> current = findEntry(key);
        if (current != null) {
            return current.value;
        }
        Node<K, V> newNode = new Node<>(key, value);
        size++;
        if (tail == null) {
            head = tail = newNode;
        } else {
            tail.next = newNode;
            newNode.prev = tail;
            tail = newNode;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap map = (SafeIterableMap) obj;
        // Equality follows iteration order, so the same entries inserted in another order compare
        // unequal, while hashCode below sums and ignores order.
        if (size != map.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator<Map.Entry<K, V>> iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    /**
     * Compares with the stored key's equals, so a lookup costs a walk proportional to size and
     * returns null once it passes the tail.
     */
    public Node<K, V> findEntry(K key) {
        Node<K, V> node = head;
        while (node != null) {
            if (node.key.equals(key)) {
                break;
            }
            node = node.next;
        }
        return node;
    }

    public V remove(K key) {
        Node<K, V> toRemove = findEntry(key);
        if (toRemove == null) {
            return null;
        }
        size--;
        // Notifying first lets iterators step past the node through prev and next before those
        // links are cleared below.
        if (!listeners.isEmpty()) {
            for (ModificationListener<K, V> listener : listeners.keySet()) {
                listener.onNodeRemoved(toRemove);
            }
        }

        // A null prev means the node was the head, so head moves to its successor; a null next
        // moves tail back the same way.
        if (toRemove.prev != null) {
            toRemove.prev.next = toRemove.next;
        } else {
            head = toRemove.next;
        }

        if (toRemove.next != null) {
            toRemove.next.prev = toRemove.prev;
        } else {
            tail = toRemove.prev;
        }

        toRemove.next = null;
        toRemove.prev = null;
        return toRemove.value;
    }

    @Override
    public final int hashCode() {
        // Sums key hash xor value hash over the entries; int overflow wraps.
        int hash = 0;
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            hash += iterator.next().hashCode();
        }
        return hash;
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // Starts at head and follows next links through tail, inclusive.
        AscendingIterator<K, V> iterator = new AscendingIterator<>(head, tail);
        listeners.put(iterator, false);
        return iterator;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Walks from cursor to end inclusive, with subclasses choosing the step direction; both fields
     * are repaired when the node they point at is removed.
     */
    public abstract static class IteratorBase<K, V> implements Iterator<Map.Entry<K, V>>, ModificationListener<K, V> {
        public Node<K, V> end;
        public Node<K, V> cursor;

        public IteratorBase(Node<K, V> cursor, Node<K, V> end) {
            this.end = end;
            this.cursor = cursor;
        }

        @Override
        public final void onNodeRemoved(Node<K, V> node) {
            // Example on list a,b,c with cursor a and end c: removing c moves end to b; removing a
            // then moves cursor to b; removing b, now both cursor and end, clears both and ends
            // the walk.
            if (end == node && node == cursor) {
                end = null;
                cursor = null;
            }
            if (end == node) {
                end = stepEnd(end);
            }
            if (cursor == node) {
                cursor = cursor == end || end == null ? null : stepNext(cursor);
            }
        }

        @Override
        public final boolean hasNext() {
            return cursor != null;
        }

        /**
         * Returns the current node and advances; reaching end sets cursor to null, so callers must
         * check hasNext first.
         */
        @Override
        public final Map.Entry<K, V> next() {
            Node<K, V> result = cursor;
            cursor = cursor == end || end == null ? null : stepNext(cursor);
            return result;
        }

        public abstract Node<K, V> stepNext(Node<K, V> cursor);

        public abstract Node<K, V> stepEnd(Node<K, V> end);
    }

    /**
     * Steps along prev and, when end is removed, moves end along next; iterator() uses the other
     * subclass.
     */
    public static final class DescendingIterator<K, V> extends IteratorBase<K, V> {

        public DescendingIterator(Node<K, V> cursor, Node<K, V> end) {
            super(cursor, end);
        }

        @Override
        public final Node<K, V> stepNext(Node<K, V> cursor) {
            return cursor.prev;
        }

        @Override
        public final Node<K, V> stepEnd(Node<K, V> end) {
            return end.next;
        }
    }

    /**
     * Steps along next, head toward tail; a removed end is replaced by its prev.
     */
    public static final class AscendingIterator<K, V> extends IteratorBase<K, V> {

        public AscendingIterator(Node<K, V> cursor, Node<K, V> end) {
            super(cursor, end);
        }

        @Override
        public final Node<K, V> stepNext(Node<K, V> cursor) {
            return cursor.next;
        }

        @Override
        public final Node<K, V> stepEnd(Node<K, V> end) {
            return end.prev;
        }
    }

    public interface ModificationListener<K, V> {
        void onNodeRemoved(Node<K, V> node);
    }

    /**
     * Key and value are fixed and must be non-null for equals and hashCode, which call methods on
     * both; the links take no part in equality.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {

        public final K key;
        public final V value;
        public Node<K, V> next;
        public Node<K, V> prev;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final K getKey() {
            return key;
        }

        @Override
        public final V getValue() {
            return value;
        }

        @Override
        public final V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node entry = (Node) obj;
            return key.equals(entry.key) && value.equals(entry.value);
        }

        @Override
        public final int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }
    }

    /**
     * Walks the enclosing map from head, keeping cursor on the last node returned; onNodeRemoved
     * adjusts it only once it has been put in listeners.
     */
    public final class ModifiableIterator implements Iterator<Map.Entry<K, V>>, ModificationListener<K, V> {

        public Node<K, V> cursor;
        public boolean beforeFirst = true;

        @Override
        public final void onNodeRemoved(Node<K, V> node) {
            // Backing up to prev makes the next call return the removed node's successor; if the
            // removed node was the head, the iterator returns to its start and next yields the new
            // head.
            if (node == cursor) {
                cursor = cursor.prev;
                beforeFirst = cursor == null;
            }
        }

        @Override
        public final boolean hasNext() {
            if (beforeFirst) {
                return head != null;
            }
            return cursor != null && cursor.next != null;
        }

        @Override
        public final Map.Entry<K, V> next() {
            if (beforeFirst) {
                cursor = head;
                beforeFirst = false;
            } else {
                cursor = cursor == null ? null : cursor.next;
            }
            return cursor;
        }
    }

}
