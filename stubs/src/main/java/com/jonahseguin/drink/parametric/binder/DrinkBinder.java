// Stand-in for the drink command framework (not the real library): the chain bind(type).annotatedWith(classifier).toProvider(provider).
package com.jonahseguin.drink.parametric.binder;

import com.jonahseguin.drink.CommandService;
import com.jonahseguin.drink.parametric.DrinkProvider;
import java.lang.annotation.Annotation;

public class DrinkBinder<T> {
    private final CommandService service;
    private final Class<T> type;
    private Class<? extends Annotation> classifier;

    public DrinkBinder(CommandService service, Class<T> type) {
        this.service = service;
        this.type = type;
    }

    public DrinkBinder<T> annotatedWith(Class<? extends Annotation> classifier) {
        this.classifier = classifier;
        return this;
    }

    public void toProvider(DrinkProvider<T> provider) {
        service.bindProvider(type, classifier, provider);
    }
}
