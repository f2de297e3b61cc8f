/*
 * Base key holding a string, null until set; subclasses define equality.
 */
package app.hms.support;

public abstract class AbstractKey
{
    public String key;

    public AbstractKey()
    {
        key = null;
    }

    abstract public boolean equals(Object obj);
}
