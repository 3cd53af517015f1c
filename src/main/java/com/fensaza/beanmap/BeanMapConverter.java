package com.fensaza.beanmap;

import com.fensaza.helper.FragmentNavigator;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;

import java.util.Map;

/**
 * A weight reading as the display shows it: "weight", "weightUnit" and "weightUnitDes" in the
 * chosen unit (FragmentNavigator.buildWeightInfo).
 */
public class BeanMapConverter {

    public static Map<String, String> toMap(SFScaleWeightInfo weightInfo) {
        return FragmentNavigator.buildWeightInfo(weightInfo);
    }
}
