/*
 * Annotation-shaped value object holding a protobuf field tag and an int encoding. Two instances
 * are equal when both fields match.
 */
package app.errors.encoding;

import java.lang.annotation.Annotation;

/** Tag for proto encoder. */
public final class ProtobufTag implements Annotation {

    public final int tag;
    public final com.google.firebase.encoders.proto.Protobuf.IntEncoding intEncoding;

    public ProtobufTag(int tag, com.google.firebase.encoders.proto.Protobuf.IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return ProtobufTag.class;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ProtobufTag)) {
            return false;
        }

        ProtobufTag that = (ProtobufTag) o;

        // intEncoding must not be null here or equals throws NullPointerException; the instanceof
        // check above makes the cast safe from ClassCastException.
        return (this.tag == that.tag) && this.intEncoding.equals(that.intEncoding);
    }

    @Override
    public final int hashCode() {
        // Both parts come only from the fields that equals compares, so equal tags always hash
        // alike.
        return (tag ^ 0xde0d66) + (intEncoding.hashCode() ^ 0x79ad669e);
    }

    @Override
    public final String toString() {
        // Renders the annotation-literal form with the tag and the encoding's own toString.
        return "@com.google.firebase.encoders.proto.Protobuf("
                + "tag="
                + tag
                + "intEncoding="
                + intEncoding
                + ")";
    }
}
