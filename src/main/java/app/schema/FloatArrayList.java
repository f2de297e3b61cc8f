package app.schema;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;
import text.StringUtil;

/**
 * Implements the {@link java.util.List} interface based off of inlined
 * primitive {@code float} values. This implementation is not thread safe without external
 * synchronization. See {@link MutableListBase} for how mutability is controlled.
 *
 */
public final class FloatArrayList
        extends MutableListBase
        implements RandomAccess, PrimitiveList
{
    /**
     * Backing storage for all values in this list. Guaranteed to not be {@code null}.
     */
    public float[] array;

    /**
     * Tracks the number of values in this list separately from the {@link #array} length. This allows us to lazily
     * expand capacity as necessary.
     */
    public int size;

    static {
        // Creates an empty list and marks it immutable; the instance is not kept.
        new FloatArrayList(new float[0], 0).isMutable = false;
    }

    /**
     * Constructs an empty list with the default initial capacity.
     */
    public FloatArrayList() {
        // Capacity 10 with no elements; the first growth goes to 16.
        this(new float[10], 0);
    }

    /**
     * Creates a list backed by {@code array} holding {@code size} values.
     */
    public FloatArrayList(final float[] array, final int size) {
        super();

        this.array = array;
        this.size = size;
    }

    @Override
    public final ResizableList copyWithCapacity(final int size)
    {
        // Capacity below size would drop elements, so it is rejected; capacity equal to size is
        // allowed.
        if(size < this.size)
        {
            throw new IllegalArgumentException();
        }

        // The copy keeps size; its extra slots are zero and unused.
        return new FloatArrayList(Arrays.copyOf(this.array, size), this.size);
    }

    @Override
    public final void add(final int n, Object object)
    {

        // Unboxing runs before the mutability and index checks, so a null or non-Float fails first
        // with NullPointerException or ClassCastException.
        float floatValue = (Float) object;
        ensureIsMutable();

        // n == size is valid and appends.
        if(n < 0 || n > this.size) {
            throw new IndexOutOfBoundsException(this.outOfBoundsMessage(n));
        }

        // check if we need to expand our capacity.
        if(this.size < this.array.length)
        {
            // there is room to grow, so shift the needed elements over by 1
            System.arraycopy(this.array, n, this.array, n + 1, this.size - n);
        }

        else
        {
            // no room left to grow, so grow the capacity
            float newArray[] = new float[this.size * 3 / 2 + 1];
            // Growth is size * 3 / 2 + 1, for example 10 to 16 and 0 to 1. The prefix and suffix
            // are copied apart so slot n stays free.
            System.arraycopy(this.array, 0, newArray, 0, n);
            System.arraycopy(this.array, n, newArray, n + 1, this.size - n);
            this.array = newArray;
        }

        this.array[n] = floatValue;
        ++this.size;
        ++this.modCount;
    }

    @Override
    public final boolean add(Object obj) {

        // A null argument throws NullPointerException on unboxing.
        this.addFloat((Float) obj);
        return true;
    }

    public final void addFloat(float f)
    {

        this.ensureIsMutable();
        // explicitly checking for fixed capacity to avoid a call to add(int, float)
        if(this.size == this.array.length)
        {
            // we have to do a resize
            float newArray[] = new float[this.size * 3 / 2 + 1];
            // Same growth rule as add(int, Object): a full capacity of 16 grows to 25.
            System.arraycopy(this.array, 0, newArray, 0, this.size);
            this.array = newArray;
        }

        // The value is stored at the old size, then size is incremented.
        this.array[this.size++] = f;
    }

    /**
     * Grab an element from the list with bounds checking.
     *
     * @param n
     *         index to grab from
     * @return object representation of the primitive for this index
     */
    @Override
    public final Object get(final int n) {

        this.checkIndex(n);

        // The value is boxed into a Float on each call.
        return this.array[n];
    }

    @Override
    public final boolean contains(Object object)
    {

        // Uses indexOf's == comparison, so NaN is never found.
        return this.indexOf(object) != -1;
    }

    public final void checkIndex(int index)
    {

        // Valid indexes are 0 to size - 1; spare capacity beyond size is never readable.
        if(index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(this.outOfBoundsMessage(index));
        }
    }

    @Override
    public final boolean equals(Object object)
    {

        if(this == object) {
            return true;
        }

        if(!(object instanceof FloatArrayList)) {
            // Other lists are compared element by element through the superclass.
            return super.equals(object);
        }

        FloatArrayList float_array_list = ((FloatArrayList) object);

        if(this.size != float_array_list.size) {
            return false;
        }

        float array[] = float_array_list.array;

        for(int i = 0; i < this.size; ++i)
        {
            // Comparing bits makes NaN equal NaN and keeps 0.0f and -0.0f apart, unlike indexOf.
            // hashCode uses the same bits, so equal lists hash alike.
            if(Float.floatToIntBits(this.array[i]) != Float.floatToIntBits(array[i]))
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode()
    {
        int result = 1;
        for(int i = 0; i < this.size; ++i)
        {
            // Example: [1.0f] hashes to 31 + 1065353216 = 1065353247.
            result = (result * 31) + Float.floatToIntBits(this.array[i]);
        }

        return result;
    }

    @Override
    public final int indexOf(Object value)
    {

        // Null and non-Float values are never found.
        if(value instanceof Float == false)
        {
            return -1;
        }

        float toFind = (Float) value;
        int n = this.size;

        for(int i = 0; i < n; ++i)
        {
            // == here: 0.0f matches -0.0f and NaN never matches, which differs from equals.
            if(this.array[i] == toFind)
            {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final boolean addAll(Collection collection)
    {
        // We specialize when adding another FloatArrayList to avoid boxing elements.
        this.ensureIsMutable();

        // The mutability check comes first, so a list that is not mutable throws before a null
        // collection is noticed.
        Objects.requireNonNull(collection);
        if(!(collection instanceof FloatArrayList))
        {
            // Other collections are added through the superclass, element by element with boxing.
            return super.addAll(collection);
        }

        FloatArrayList otherList = (FloatArrayList)collection;

        int n = otherList.size;

        if(n == 0)
        {
            // Adding an empty list changes nothing and leaves modCount alone.
            return false;
        }

        int newSize = this.size + n;

        // The overflow check runs before any allocation; newSize is only used after it. Example:
        // size Integer.MAX_VALUE - 1 plus 2 elements throws.
        if(Integer.MAX_VALUE - this.size < n)
        {
            // The combined size would not fit in an int.
            throw new OutOfMemoryError();
        }

        float array[] = this.array;

        if(newSize > array.length)
        {
            // Grows to exactly newSize with no slack, so the next single add grows again.
            this.array = Arrays.copyOf(array, newSize);
        }

        // Only otherList.size values are copied, not its spare capacity.
        System.arraycopy(otherList.array, 0, this.array, this.size, otherList.size);
        this.size = newSize;
        ++this.modCount;

        return true;
    }

    @Override
    public final Object remove(int index)
    {

        this.ensureIsMutable();
        this.checkIndex(index);
        float array[] = this.array;
        float elementToRemove = array[index];

        // Removing the last element needs no shift.
        if(index < this.size - 1)
        {
            System.arraycopy(array, index + 1, array, index, this.size - index - 1);
        }

        // The vacated last slot keeps its old value but lies outside size.
        --this.size;
        ++this.modCount;
        return elementToRemove;
    }

    @Override
    public final Object set(int n, Object obj)
    {

        float floatValue = (Float) obj;
        this.ensureIsMutable();
        // set is not structural, so modCount is left unchanged.
        this.checkIndex(n);
        float old = this.array[n];
        this.array[n] = floatValue;
        return Float.valueOf(old);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex)
    {

        this.ensureIsMutable();
        // Only the order of the indexes is checked here. A negative fromIndex or a toIndex above
        // size makes arraycopy throw IndexOutOfBoundsException.
        if(toIndex < fromIndex)
        {
            // toIndex is the index after the element you actually want to remove. Follow the same approach as in
            // ArrayList.
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        float[] array = this.array;

        // size-toIndex = number of elements to the right of toIndex
        System.arraycopy(array, toIndex, array, fromIndex, this.size - toIndex);

        // Example: size 5 with removeRange(1, 3) leaves 3 elements.
        this.size -= toIndex - fromIndex;
        ++this.modCount;
    }

    public final String outOfBoundsMessage(int index)
    {

        return StringUtil.concat(35, "Index:", index, ", Size:", this.size);
    }

    @Override
    public final int size()
    {

        return this.size;
    }
}
