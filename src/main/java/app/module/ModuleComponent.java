package app.module;

import androidx.appcompat.app.r_2;
import androidx.appcompat.widget.n_2;

import app.datetime.DateLabelFormatter;

import app.output.OutputProvider;

import app.resources.StringProvider;

import app.settings.SettingsProvider;

import mi.Provider;

import yg.DoubleCheck;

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
        Object uninitialized = DoubleCheck.UNINITIALIZED;
        // The instanceof check keeps an existing DoubleCheck from being wrapped a second time.
        this.resourcesProvider = moduleProvider instanceof DoubleCheck ? moduleProvider : new DoubleCheck(moduleProvider);
        Provider settingsFactory = new r_2(contextModule);
        this.settingsProvider = settingsFactory instanceof DoubleCheck ? settingsFactory : new DoubleCheck(settingsFactory);
        // Must follow the resourcesProvider assignment, since this factory receives that field;
        // reordering would pass null.
        Provider dateFormatterFactory = new n_2(contextModule, this.resourcesProvider);
        this.cacheProvider = dateFormatterFactory instanceof DoubleCheck ? dateFormatterFactory : new DoubleCheck(dateFormatterFactory);
        ModuleProvider moduleProvider3 = new ModuleProvider(contextModule, 1);
        this.outputProvider = moduleProvider3 instanceof DoubleCheck ? moduleProvider3 : new DoubleCheck(moduleProvider3);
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
}
