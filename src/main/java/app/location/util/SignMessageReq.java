/*
 * Describes a signing request by method, payload, url and tid, and formats these fields as text.
 */
package app.location.util;

public class SignMessageReq
{
    public String method;

    public String payload;

    public String url;

    public String tid;

    public SignMessageReq(SignMessageReq$Builder builder)
    {
    }

    @Override
    public String toString()
    {
        // Each value is wrapped in single quotes, and a null field prints as the word null.
        return "SignMessageReq{" +
                "method='" + method + '\'' +
                ", query='" + null + '\'' +
                ", payload='" + payload + '\'' +
                ", url='" + url + '\'' +
                ", tid='" + tid + '\'' +
                '}';
    }
}
