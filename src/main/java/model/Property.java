/*
 * Mutable model pairing a name with a string-to-string attribute map.
 */
package model;

import java.util.Map;

public class Property {
    public String name;
    public Map<String, String> attributes;
}
