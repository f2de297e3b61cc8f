/*
 * Immutable holder of a Long, two kind values and four Integers copied from a SwitchingFactory.
 * EncodedRecord carries one, and the encoder configurator registers the type.
 */
package app.errors.encoding;

import injection.SwitchingFactory;

public final class SwitchArguments {
    public final Long longValue;
    public final com.google.android.gms.internal.mlkit_vision_common.g2_2 primaryKind;
    public final com.google.android.gms.internal.mlkit_vision_common.f2_2 secondaryKind;
    public final Integer firstNumber;
    public final Integer secondNumber;
    public final Integer thirdNumber;
    public final Integer fourthNumber;

    public SwitchArguments(SwitchingFactory factory) {
        // Each cast throws ClassCastException if the factory field holds another type; null fields
        // pass the cast and stay null.
        longValue = (Long) factory.longValue;
        primaryKind = (com.google.android.gms.internal.mlkit_vision_common.g2_2) factory.primaryKind;
        secondaryKind = (com.google.android.gms.internal.mlkit_vision_common.f2_2) factory.secondaryKind;
        firstNumber = (Integer) factory.firstNumber;
        secondNumber = (Integer) factory.secondNumber;
        thirdNumber = (Integer) factory.thirdNumber;
        fourthNumber = (Integer) factory.fourthNumber;
    }
}
