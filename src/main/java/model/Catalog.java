/*
 * Mutable catalog model: a title, properties keyed by string, and a record list.
 */
package model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Catalog {
    public String title;
    public final Map<String, Property> properties = new HashMap<>(16);
    public List<Record> records = new ArrayList<>(16);
}
