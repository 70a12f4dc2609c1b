/*
 * Adds a HashMap from key to node on top of the parent's insertion-ordered list, so key lookups
 * skip the list walk. Every insert and removal updates both.
 */
package util.collections;

import java.util.HashMap;

public final class IndexedSafeMap<K, V> extends SafeIterableMap<K, V> {
    public final HashMap<K, Node<K, V>> index = new HashMap<>();

    @Override
    public final V putIfAbsent(K key, V value) {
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
        index.put(key, newNode);
        return null;
    }

    @Override
    public final Node<K, V> findEntry(K key) {
        return index.get(key);
    }

    @Override
    public final V remove(K key) {
        // Runs before the index removal because the parent finds the node through the overridden
        // findEntry.
        V removed = super.remove(key);
        index.remove(key);
        return removed;
    }
}
