package com.tbruyelle.aclas;

/**
 * Sale units of an Aclas PLU. Weight units are priced by weight, E_UNIT_PCS by piece.
 */
public enum AclasUnitType {
    E_UNIT_G,
    E_UNIT_10G,
    E_UNIT_50G,
    E_UNIT_100G,
    E_UNIT_500G,
    E_UNIT_KG,
    E_UNIT_OZ,
    E_UNIT_LB,
    E_UNIT_PCS
}
