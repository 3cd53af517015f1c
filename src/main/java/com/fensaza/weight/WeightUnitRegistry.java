/*
 * Keeps the list of known weight units, filled once by the constructor, and a default unit system
 * that starts as CHINESE. getInstance returns one shared instance created when InstanceHolder is
 * first loaded, though the public constructor still allows separate instances. getNamesForSystems
 * turns the units of the requested systems into a flat list of symbols and names in original and
 * upper case.
 */
package com.fensaza.weight;

import com.mitator.mealrecognition.config.weightunit.WeightUnitSystem;

import java.util.ArrayList;
import java.util.List;

public class WeightUnitRegistry {
    final public List<WeightUnit> units;
    /**
     * Public and writable; nothing in this class reads it after the constructor sets it.
     */
    public  WeightUnitSystem defaultSystem;

    public static WeightUnitRegistry getInstance(){
        return InstanceHolder.getInstance();
    }

    /**
     * The JVM creates instance when this holder class is first used, and class initialization runs
     * once, so every getInstance call sees the same object.
     */
    public static final class InstanceHolder{
        public static final WeightUnitRegistry instance = new WeightUnitRegistry();

        public static WeightUnitRegistry getInstance(){
            return instance;
        }
    }

    public List<String> getNamesForSystems(WeightUnitSystem ... systems){
        List<String> names = new ArrayList<>();
        // Passing no systems, or a null array, gives an empty list rather than every unit.
        if(systems == null || systems.length == 0){
            return names;
        }
        for (WeightUnit unit: units) {
            for(WeightUnitSystem system: systems){
                if(unit.getSystem() == system){
                    // Each matched unit adds four strings, so duplicates are normal. kg gives kg,
                    // KG, 千克, 千克, since upper-casing leaves Chinese text unchanged. 斤 gives "",
                    // "", 斤, 斤.
                    names.add(unit.getSymbol());
                    names.add(unit.getSymbol().toUpperCase());
                    names.add(unit.getName());
                    names.add(unit.getName().toUpperCase());
                    // Stops after the first match, so listing the same system twice does not add a
                    // unit's strings twice.
                    break;
                }
            }
        }
        return names;
    }


    public WeightUnitRegistry(){
        units = new ArrayList<WeightUnit>();
        defaultSystem = WeightUnitSystem.CHINESE;
        initUnits();
    }

    /**
     * Factors are units per kilogram: 1 kg = 1000 g = 2 斤 = 20 两 = 2.20462 lb. Another call after
     * construction appends a second copy of every unit.
     */
    public final void initUnits(){
        WeightUnitSystem system = WeightUnitSystem.SI;
        units.add(new WeightUnit("千克", "kg", system, 1.0));
        units.add(new WeightUnit("克",   "g", system, 1000.0));
        units.add(new WeightUnit("毫克","mg", system, 1000000));
        units.add(new WeightUnit("吨",   "t", system, 0.001));
        system = WeightUnitSystem.CHINESE;
        units.add(new WeightUnit("公斤", "", system, 1.0));
        units.add(new WeightUnit("斤", "", system, 2.0));
        units.add(new WeightUnit("市斤", "", system, 2.0));
        units.add(new WeightUnit("两", "", system, 20.0));
        units.add(new WeightUnit("钱", "", system, 200.0));
        units.add(new WeightUnit("担", "", system, 0.02));
        system = WeightUnitSystem.IMPERIAL;
        units.add(new WeightUnit("磅", "lb", system, 2.20462));
        units.add(new WeightUnit("盎司", "oz", system, 35.274));
        units.add(new WeightUnit("格令", "gr", system, 15432.3584));
        system = WeightUnitSystem.SPECIAL;
        units.add(new WeightUnit("克拉",  "ct", system, 5000.0));
        units.add(new WeightUnit("公担",   "q", system, 0.01));
        // 1 / 27.2155 is about 0.03674, the bushels in one kilogram.
        units.add(new WeightUnit("蒲式耳(小麦)", "bu", system, 1.0 / 27.2155));
    }

}
