/*
 * Immutable record of one weight unit: display name, optional symbol, unit system and conversion
 * factor.
 */
package com.fensaza.weight;

import com.mitator.mealrecognition.config.weightunit.WeightUnitSystem;

public class WeightUnit {
    final public String name;
    final public String symbol;
    final public WeightUnitSystem system;
    /**
     * Judging by the registry's values, the count of this unit in one kilogram: kg 1.0, g 1000.0,
     * 斤 2.0.
     */
    final public double factor;

    public WeightUnit(String name, String symbol, WeightUnitSystem system, double factor) {
        this.name = name;
        this.symbol = symbol;
        this.system = system;
        this.factor = factor;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public WeightUnitSystem getSystem() {
        return system;
    }

    @Override
    public String toString() {
        // An empty symbol prints only the name, e.g. 斤; otherwise kg prints as 千克(kg).
        return this.symbol.isEmpty() ? this.name : this.name + "(" + this.symbol + ")" ;
    }
}
