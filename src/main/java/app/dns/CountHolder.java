/*
 * Holds one mutable int counter, which starts at zero.
 */
package app.dns;

public class CountHolder {
    public int count;

}
