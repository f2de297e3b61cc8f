/*
 * Maps ids to values through weak references in a HashMap, so an entry stops resolving once its
 * value is garbage collected. The locked methods hold the shared ReentrantLock around each map
 * access, while getNoLock and putNoLock use the map directly. To make several steps act as one,
 * callers can call lock(), use the NoLock methods, then call unlock() in a finally block.
 */
package app.lock;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import scope.EntityScope;

public class WeakValueCache<T> implements EntityScope {
    public final T map;
    /**
     * Always a ReentrantLock despite the Object type; because it is reentrant, detach can call get
     * and remove while already holding it.
     */
    public final Object lock;

    public WeakValueCache() {
        this.map = (T) new HashMap();
        this.lock = new ReentrantLock();
    }

    /**
     * The passed object must be a HashMap or a subclass, because every method casts map to
     * HashMap.
     */
    public WeakValueCache(Object map) {
        this.map = (T)map;
        this.lock = new ReentrantLock();
    }

    @Override
    public void putNoLock(Object id, Object value) {
        ((HashMap) map).put(id, new WeakReference(value));
    }

    @Override
    public void removeAll(Iterable linkConfigList) {
        ((ReentrantLock) lock).lock();
        try {
            Iterator linkConfig = linkConfigList.iterator();
            while (linkConfig.hasNext()) {
                Object id = linkConfig.next();
                ((HashMap) map).remove(id);
            }
        } finally {
             ((ReentrantLock) lock).unlock();
        }
    }

    @Override
    public void clear() {
        ((ReentrantLock) lock).lock();
        try {
            ((HashMap) map).clear();
        } finally {
             ((ReentrantLock) lock).unlock();
        }
    }

    @Override
    public Object get(Object id) {
        Object o;
         ((ReentrantLock) lock).lock();
        try {
            o = ((HashMap) map).get(id);
        } finally {
             ((ReentrantLock) lock).unlock();
        }
        // Unwrapping happens after unlocking; a missing id and a collected value both give null.
        if (null != o) {
            o = ((Reference) o).get();
        }
        return o;
    }

    @Override
    public void put(Object id, Object value) {
        ((ReentrantLock) lock).lock();
        try {
            ((HashMap) map).put(id, new WeakReference(value));
        } finally {
             ((ReentrantLock) lock).unlock();
        }
    }

    @Override
    public void remove(Object id) {
        ((ReentrantLock) lock).lock();
        try {
            ((HashMap) map).remove(id);
        } finally {
             ((ReentrantLock) lock).unlock();
        }
    }

    @Override
    public boolean detach(Object id, Object value) {
        ((ReentrantLock) lock).lock();
        try {
            // Compares by identity, so an equal but distinct object is not detached, and a null
            // value never matches.
            if (this.get(id) == value && value != null) {
                this.remove(id);
                return true;
            }
        } finally {
             ((ReentrantLock) lock).unlock();
        }
        return false;
    }

    @Override
    public Object getNoLock(Object id) {
        Object o = ((HashMap) map).get(id);
        if (null != o) {
            o = ((Reference) o).get();
        }
        return o;
    }

    @Override
    public void lock() {
        ((ReentrantLock) lock).lock();
    }

    @Override
    public void unlock() {
        ((ReentrantLock) lock).unlock();
    }

    @Override
    public void reserveRoom(int count) {
    }
}
