/*
 * Wires four objects behind the ParentComponent accessors: string resources, money formatting,
 * relative date labels and output. Each factory is wrapped in DoubleCheck, so it builds its object
 * on the first get call and returns that same instance afterwards. The date formatter's factory
 * reads the string provider, so the strings binding must be set up before it.
 */
package app.module;


import app.datetime.DateLabelFormatter;
import app.datetime.RelativeDateFormatter;

import app.output.OutputProvider;

import app.resources.StringProvider;

import app.settings.MoneyFormatter;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class ModuleComponent implements ParentComponent {
    public Provider<StringProvider> resourcesProvider;
    public Provider<MoneyFormatter> moneyFormatterProvider;
    public Provider<DateLabelFormatter> dateLabelFormatterProvider;
    public Provider<OutputProvider> outputProvider;

    public ModuleComponent(ContextModule contextModule, Builder builder) {
        // Kind 0 makes ModuleProvider build a ResourceStringProvider from the context's resources.
        ModuleProvider stringsModuleProvider = new ModuleProvider(contextModule, 0);
        this.resourcesProvider = DoubleCheck.provider(stringsModuleProvider);
        Provider moneyFormatterFactory = MoneyFormatter::new;
        this.moneyFormatterProvider = DoubleCheck.provider(moneyFormatterFactory);
        // Copies the cached provider into a local, so the date formatter gets the same
        // StringProvider instance that stringProvider() returns.
        Provider<StringProvider> strings = this.resourcesProvider;
        Provider dateFormatterFactory = () -> new RelativeDateFormatter(strings.get());
        this.dateLabelFormatterProvider = DoubleCheck.provider(dateFormatterFactory);
        // Any kind other than 0 yields an OutputProviderImpl; DoubleCheck keeps a single one.
        ModuleProvider outputModuleProvider = new ModuleProvider(contextModule, 1);
        this.outputProvider = DoubleCheck.provider(outputModuleProvider);
    }

    @Override
    public MoneyFormatter moneyFormatter() {
        return this.moneyFormatterProvider.get();
    }

    @Override
    public OutputProvider outputProvider() {
        return this.outputProvider.get();
    }

    @Override
    public DateLabelFormatter dateLabelFormatter() {
        return this.dateLabelFormatterProvider.get();
    }

    @Override
    public StringProvider stringProvider() {
        return this.resourcesProvider.get();
    }

    /** Nothing is configured through the builder; callers pass null. */
    public static final class Builder {
    }
}
