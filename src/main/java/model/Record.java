/*
 * Mutable model pairing a name with a set of string tags.
 */
package model;

import java.util.Set;

public class Record {
    public String name;
    public Set<String> tags;
}
