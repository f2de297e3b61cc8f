package app.module;


import app.datetime.DateLabelFormatter;
import app.datetime.RelativeDateFormatter;

import app.output.OutputProvider;

import app.resources.StringProvider;

import app.settings.SettingsProvider;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class ModuleComponent implements ParentComponent {
    /**
     * Fields are public and mutable; replacing one changes what the accessors return.
     */
    public Provider<StringProvider> resourcesProvider;
    public Provider<SettingsProvider> settingsProvider;
    public Provider<DateLabelFormatter> cacheProvider;
    public Provider<OutputProvider> outputProvider;

    public ModuleComponent(ContextModule contextModule, Builder builder) {
        ModuleProvider moduleProvider = new ModuleProvider(contextModule, 0);
        // The instanceof check keeps an existing DoubleCheck from being wrapped a second time.
        this.resourcesProvider = DoubleCheck.provider(moduleProvider);
        Provider settingsFactory = SettingsProvider::new;
        this.settingsProvider = DoubleCheck.provider(settingsFactory);
        // Must follow the resourcesProvider assignment, since this factory receives that field;
        // reordering would pass null.
        Provider<StringProvider> strings = this.resourcesProvider;
        Provider dateFormatterFactory = () -> new RelativeDateFormatter(strings.get());
        this.cacheProvider = DoubleCheck.provider(dateFormatterFactory);
        ModuleProvider moduleProvider3 = new ModuleProvider(contextModule, 1);
        this.outputProvider = DoubleCheck.provider(moduleProvider3);
    }

    @Override
    public SettingsProvider settingsProvider() {
        return this.settingsProvider.get();
    }

    @Override
    public OutputProvider outputProvider() {
        return this.outputProvider.get();
    }

    @Override
    public DateLabelFormatter cacheProvider() {
        return this.cacheProvider.get();
    }

    @Override
    public StringProvider resourcesProvider() {
        return this.resourcesProvider.get();
    }

    /** Nothing is configured through the builder; callers pass null. */
    public static final class Builder {
    }
}
