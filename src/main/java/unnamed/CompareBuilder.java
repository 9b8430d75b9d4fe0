/*
 * Builds a lexicographic comparison over a chain of value pairs, yielding a negative, zero or
 * positive int in the manner of compareTo. Every compare method returns this so calls can chain,
 * and the first nonzero outcome is what getResult and build report. Objects go through
 * compareUsing, which ranks null below non-null and then sends arrays to typed array methods by
 * element type, or uses the given Comparator or the natural ordering. Array methods rank by length
 * first, then element by element in index order.
 */
package unnamed;

import java.util.Comparator;

import org.apache.commons.lang3.builder.Builder;

public class CompareBuilder implements Builder<Integer> {
    // Once a difference is recorded, later comparisons leave it unchanged.
    private int result = 0;

    /**
     * The method is picked by the runtime type of lhs alone and rhs is cast to that same type, so
     * a rhs of another array type throws ClassCastException; any array of references goes to
     * compareObjectArrays with the comparator.
     */
    private void compareArray(Object lhs, Object rhs, Comparator<?> comparator) {
        if(lhs instanceof long[]) {
            compareLongArrays((long[])lhs,(long[])rhs);
        }
        else if(lhs instanceof int[]) {
            compareIntArrays((int[])lhs,(int[])rhs);
        }
        else if(lhs instanceof short[]) {
            compareShortArrays((short[])lhs,(short[])rhs);
        }
        else if(lhs instanceof char[]) {
            compareCharArrays((char[])lhs,(char[])rhs);
        }
        else if(lhs instanceof byte[]) {
            compareByteArrays((byte[])lhs,(byte[])rhs);
        }
        else if(lhs instanceof double[]) {
            compareDoubleArrays((double[])lhs,(double[])rhs);
        }
        else if(lhs instanceof float[]) {
            compareFloatArrays((float[])lhs,(float[])rhs);
        }
        else if(lhs instanceof boolean[]) {
            compareBooleanArrays((boolean[])lhs,(boolean[])rhs);
        }
        else {
            compareObjectArrays((Object[])lhs,(Object[])rhs,comparator);
        }
    }

    public CompareBuilder compareObjects(Object lhs, Object rhs) {
        compareUsing(lhs,rhs,null);
        return this;
    }

    /**
     * Identical references, including both null, leave result at 0, while a lone null ranks lower.
     * Without a comparator lhs must implement Comparable or the cast throws. The stored value is
     * the raw compareTo or compare result, not reduced to -1, 0 or 1: comparing the strings "a"
     * and "c" stores -2.
     */
    public CompareBuilder compareUsing(Object lhs, Object rhs, Comparator<?> comparator) {
        if(result != 0) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null) {
            this.result = -1;
            return this;
        }
        if (rhs == null) {
            this.result = 1;
            return this;
        }

        // Only lhs decides the array branch; a non-array rhs then fails its cast inside
        // compareArray.
        if(lhs.getClass().isArray()) {
            compareArray(lhs,rhs,comparator);
        }
        else {
            if(comparator == null) {
                this.result = ((Comparable) lhs).compareTo(rhs);
            }
            else {
                this.result = ((Comparator) comparator).compare(lhs,rhs);
            }
        }
        return this;
    }

    public CompareBuilder compareLongs(long lhs, long rhs) {
        if(result != 0) {
            return this;
        }
        // A three-way test instead of subtraction, so pairs such as Long.MIN_VALUE and 1 cannot
        // overflow into the wrong sign.
        this.result = lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
        return this;
    }

    public CompareBuilder compareInts(int lhs, int rhs) {
        if(result != 0) {
            return this;
        }
        this.result = Integer.compare(lhs,rhs);
        return this;
    }

    public CompareBuilder compareShorts(short lhs, short rhs) {
        if(result != 0) {
            return this;
        }
        this.result = Short.compare(lhs,rhs);
        return this;
    }

    public CompareBuilder compareChars(char lhs, char rhs) {
        if(result != 0) {
            return this;
        }
        this.result = Character.compare(lhs,rhs);
        return this;
    }

    public CompareBuilder compareBytes(byte lhs, byte rhs) {
        if(result != 0) {
            return this;
        }
        this.result = Byte.compare(lhs,rhs);
        return this;
    }

    public CompareBuilder compareDoubles(double lhs, double rhs) {
        if(result != 0) {
            return this;
        }
        // Double.compare ranks NaN above every other value and -0.0 below 0.0, unlike the < and ==
        // operators.
        this.result = Double.compare(lhs,rhs);
        return this;
    }

    public CompareBuilder compareFloats(float lhs, float rhs) {
        if(result != 0) {
            return this;
        }
        // Float.compare applies the same NaN and signed-zero ordering to floats.
        this.result = Float.compare(lhs,rhs);
        return this;
    }

    public CompareBuilder compareBooleans(boolean lhs, boolean rhs) {
        if(result != 0) {
            return this;
        }
        if(lhs == rhs)
            return this;
        // false sorts before true: compareBooleans(true, false) stores 1.
        this.result = lhs?1:-1;
        return this;
    }

    public CompareBuilder compareObjectArrays(Object[] lhs, Object[] rhs, Comparator<?> comparator) {
        if(result != 0) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null) {
            this.result = -1;
            return this;
        }
        if (rhs == null) {
            this.result = 1;
            return this;
        }
        if(lhs.length != rhs.length){
            // Length decides before any element is read: {9} against {1, 2} stores -1 because the
            // left array is shorter.
            this.result = lhs.length >= rhs.length ?1:-1;
            return this;
        }

        // Stops at the first differing index; a nested array element goes back through
        // compareUsing and so through compareArray.
        for(int i=0;i<lhs.length;i++) {
            if(this.result == 0) {
                this.compareUsing(lhs[i], rhs[i], comparator);
            }
            else {
                break;
            }
        }
        return this;
    }

    /**
     * Same null, length and index-order rules as compareObjectArrays, with compareLongs applied to
     * each element.
     */
    public CompareBuilder compareLongArrays(long[] lhs, long[] rhs) {
        if(result != 0) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null) {
            this.result = -1;
            return this;
        }
        if (rhs == null) {
            this.result = 1;
            return this;
        }
        if(lhs.length != rhs.length){
            this.result = lhs.length >= rhs.length ?1:-1;
            return this;
        }
        for(int i=0;i<lhs.length;i++) {
            if(this.result == 0) {
                this.compareLongs(lhs[i], rhs[i]);
            }
            else {
                break;
            }
        }
        return this;
    }

    /**
     * The int, short, char, byte, double, float and boolean versions below repeat those rules with
     * their matching element compare.
     */
    public CompareBuilder compareIntArrays(int[] lhs, int[] rhs) {
        if(result != 0) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null) {
            this.result = -1;
            return this;
        }
        if (rhs == null) {
            this.result = 1;
            return this;
        }
        if(lhs.length != rhs.length){
            this.result = lhs.length >= rhs.length ?1:-1;
            return this;
        }
        for(int i=0;i<lhs.length;i++) {
            if(this.result == 0) {
                this.compareInts(lhs[i], rhs[i]);
            }
            else {
                break;
            }
        }
        return this;
    }

    public CompareBuilder compareShortArrays(short[] lhs, short[] rhs) {
        if(result != 0) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null) {
            this.result = -1;
            return this;
        }
        if (rhs == null) {
            this.result = 1;
            return this;
        }
        if(lhs.length != rhs.length){
            this.result = lhs.length >= rhs.length ?1:-1;
            return this;
        }
        for(int i=0;i<lhs.length;i++) {
            if(this.result == 0) {
                this.compareShorts(lhs[i], rhs[i]);
            }
            else {
                break;
            }
        }
        return this;
    }

    public CompareBuilder compareCharArrays(char[] lhs, char[] rhs) {
        if(result != 0) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null) {
            this.result = -1;
            return this;
        }
        if (rhs == null) {
            this.result = 1;
            return this;
        }
        if(lhs.length != rhs.length){
            this.result = lhs.length >= rhs.length ?1:-1;
            return this;
        }
        for(int i=0;i<lhs.length;i++) {
            if(this.result == 0) {
                this.compareChars(lhs[i], rhs[i]);
            }
            else {
                break;
            }
        }
        return this;
    }

    public CompareBuilder compareByteArrays(byte[] lhs, byte[] rhs) {
        if(result != 0) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null) {
            this.result = -1;
            return this;
        }
        if (rhs == null) {
            this.result = 1;
            return this;
        }
        if(lhs.length != rhs.length){
            this.result = lhs.length >= rhs.length ?1:-1;
            return this;
        }
        for(int i=0;i<lhs.length;i++) {
            if(this.result == 0) {
                this.compareBytes(lhs[i], rhs[i]);
            }
            else {
                break;
            }
        }
        return this;
    }

    public CompareBuilder compareDoubleArrays(double[] lhs, double[] rhs) {
        if(result != 0) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null) {
            this.result = -1;
            return this;
        }
        if (rhs == null) {
            this.result = 1;
            return this;
        }
        if(lhs.length != rhs.length){
            this.result = lhs.length >= rhs.length ?1:-1;
            return this;
        }
        for(int i=0;i<lhs.length;i++) {
            if(this.result == 0) {
                this.compareDoubles(lhs[i], rhs[i]);
            }
            else {
                break;
            }
        }
        return this;
    }

    public CompareBuilder compareFloatArrays(float[] lhs, float[] rhs) {
        if(result != 0) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null) {
            this.result = -1;
            return this;
        }
        if (rhs == null) {
            this.result = 1;
            return this;
        }
        if(lhs.length != rhs.length){
            this.result = lhs.length >= rhs.length ?1:-1;
            return this;
        }
        for(int i=0;i<lhs.length;i++) {
            if(this.result == 0) {
                this.compareFloats(lhs[i], rhs[i]);
            }
            else {
                break;
            }
        }
        return this;
    }

    public CompareBuilder compareBooleanArrays(boolean[] lhs, boolean[] rhs) {
        if(result != 0) {
            return this;
        }
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null) {
            this.result = -1;
            return this;
        }
        if (rhs == null) {
            this.result = 1;
            return this;
        }
        if(lhs.length != rhs.length){
            this.result = lhs.length >= rhs.length ?1:-1;
            return this;
        }
        for(int i=0;i<lhs.length;i++) {
            if(this.result == 0) {
                this.compareBooleans(lhs[i], rhs[i]);
            }
            else {
                break;
            }
        }
        return this;
    }

    /**
     * 0 means every compared pair was equal, or nothing has been compared yet.
     */
    public int getResult() {
        return result;
    }


    /** The Builder form of getResult. */
    @Override
    public Integer build() {
        return getResult();
    }
}
